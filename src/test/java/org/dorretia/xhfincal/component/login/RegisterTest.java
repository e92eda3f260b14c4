/*
 * Tests the register tab of LoginActivity. A successful registration goes captcha, SMS code,
 * password and agreement, then the activity finishes and the user is logged in. A password login
 * through the service confirms the password was stored. The second test checks the local refusals
 * in the order the fragment applies them, then a server refusal for a wrong code.
 */
package org.dorretia.xhfincal.component.login;

import static org.dorretia.xhfincal.component.login.LoginTest.captchaOf;
import static org.dorretia.xhfincal.component.login.LoginTest.freshPhone;
import static org.dorretia.xhfincal.component.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.dorretia.xhfincal.Host;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.model.beans.login.LoginBean;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** LoginActivity's 注册 tab (RegisterFragment). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Each test starts the server and clears stored user info, so every test begins logged out.
     */
    @Before
    public void setUp() {
        Host.server();
        SPKeys.removeUserInfo();
    }

    @Test
    public void registeringWithCaptchaSmsCodeAndPasswordLogsIn() {
        LoginActivity login = Host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // The register fragment is page 1 of the login pager.
        login.vpLogin.setCurrentItem(1);
        View page = login.registerFragment.getView();
        String phone = freshPhone("137");
        type(page, R.id.et_mobile, phone);
        // captchaOf reads the uuid from the register fragment, which holds its own captcha.
        type(page, R.id.et_captcha, captchaOf(login.registerFragment));
        TextView timing = page.findViewById(R.id.tb_code);
        timing.performClick();
        Host.waitFor(() -> !timing.isEnabled());
        type(page, R.id.et_code, Host.server().lastSmsCode(phone));
        type(page, R.id.et_pw, "abc123");
        page.findViewById(R.id.iv_allow_protocol).performClick();
        page.findViewById(R.id.btn_login).performClick();
        Host.waitFor(login::isFinishing);
        // A finished activity, the success toast and a stored login show that registration also
        // signed the user in.
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(SPKeys.isLogin());
        // Logging in directly with the same phone and password proves the server stored them.
        LoginBean bean = new LoginBean();
        bean.setMobile(phone);
        bean.setPassword("abc123");
        assertEquals(200, HttpEngine.getLoginService().loginWithPwd(bean).blockingFirst().code);
    }

    @Test
    public void registerRefusesMissingAgreementEmptyCodeShortPasswordAndAWrongCode() {
        LoginActivity login = Host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.vpLogin.setCurrentItem(1);
        View page = login.registerFragment.getView();
        String phone = freshPhone("136");
        type(page, R.id.et_mobile, phone);
        type(page, R.id.et_captcha, captchaOf(login.registerFragment));
        // Without the agreement the fragment refuses first; after it, the empty SMS code is
        // refused.
        page.findViewById(R.id.btn_login).performClick();
        assertEquals("请同意服务协议", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.iv_allow_protocol).performClick();
        page.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        TextView timing = page.findViewById(R.id.tb_code);
        timing.performClick();
        Host.waitFor(() -> !timing.isEnabled());
        String code = Host.server().lastSmsCode(phone);
        type(page, R.id.et_code, code);
        // A five-character password is refused locally, while six characters pass.
        type(page, R.id.et_pw, "12345");
        page.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入正确密码", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_pw, "123456");
        // A six-digit code guaranteed to differ from the one sent makes the server refuse; the
        // user stays logged out and the activity stays open.
        type(page, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        page.findViewById(R.id.btn_login).performClick();
        Host.waitFor(() -> "注册失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SPKeys.isLogin());
        assertFalse(login.isFinishing());
    }
}
