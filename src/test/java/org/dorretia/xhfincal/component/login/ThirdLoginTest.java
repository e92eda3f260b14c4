/*
 * Tests third-party sign-in from LoginActivity, using identities set on UMShareAPI for each
 * platform. An identity the server has not seen leads to BindPhoneActivity, then
 * CheckCodeActivity; the right SMS code signs in and closes all three screens, after which the
 * same identity signs in with no binding step. The second test checks the refusals: no agreement,
 * no identity, a wrong captcha and a wrong SMS code. Each click idles the main looper so posted
 * work finishes before the checks.
 */
package org.dorretia.xhfincal.component.login;

import static org.dorretia.xhfincal.component.login.LoginTest.captchaOf;
import static org.dorretia.xhfincal.component.login.LoginTest.freshPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.dorretia.xhfincal.Host;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.mine.BindPhoneActivity;
import org.dorretia.xhfincal.widget.CommonEditText2;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** QQ/WeChat sign-in through the UMeng stand-in, and binding a phone when the server answers 402. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {

    /**
     * Each test starts the server and clears stored user info.
     */
    @Before
    public void setUp() {
        Host.server();
        SPKeys.removeUserInfo();
    }

    /**
     * Clears both identities, so the next test starts without one; with none set, a sign-in
     * reports a cancel.
     */
    @After
    public void tearDown() {
        UMShareAPI.setTestIdentity(SHARE_MEDIA.QQ, null);
        UMShareAPI.setTestIdentity(SHARE_MEDIA.WEIXIN, null);
    }

    @Test
    public void anUnboundQqAccountBindsAPhoneThenSignsInDirectly() {
        // The uid is built from a fresh phone, so the server has not seen it and asks for a phone
        // to be bound.
        String phone = freshPhone("133");
        identity(SHARE_MEDIA.QQ, "qq-" + phone);
        LoginActivity login = open();
        click(login.findViewById(R.id.iv_login_with_qq));
        Host.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        BindPhoneActivity bind = Host.next(login);
        ((CommonEditText2) bind.findViewById(R.id.cet_phone)).setText(phone);
        ((CommonEditText2) bind.findViewById(R.id.cet_mobile_captcha)).setText(captchaOf(bind));
        // With the phone and the right captcha, get-code opens the code screen, titled for code
        // verification here.
        click(bind.findViewById(R.id.tv_get_code));
        Host.waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        CheckCodeActivity check = Host.next(bind);
        assertTrue(Host.texts(check.getWindow().getDecorView()).contains("验证验证码"));
        check.verificationCode.setText(Host.server().lastSmsCode(phone));
        // The correct code signs in and finishes the login, bind and check screens.
        Host.waitFor(login::isFinishing);
        assertTrue(bind.isFinishing());
        assertTrue(check.isFinishing());
        assertTrue(SPKeys.isLogin());

        // Logged out again, the same identity now signs in directly and starts no other screen.
        SPKeys.removeUserInfo();
        LoginActivity again = open();
        click(again.findViewById(R.id.iv_login_with_qq));
        Host.waitFor(again::isFinishing);
        assertTrue(SPKeys.isLogin());
        assertNull(shadowOf(again).peekNextStartedActivity());
    }

    @Test
    public void thirdSignInNeedsTheAgreementAnIdentityTheCaptchaAndTheRightCode() {
        LoginActivity login = Host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // Without the agreement the tap stops at a toast.
        click(login.findViewById(R.id.iv_login_with_wechat));
        assertEquals("请同意服务协议和隐私政策！", ShadowToast.getTextOfLatestToast());
        click(login.loginFragment.getView().findViewById(R.id.iv_allow_protocol));
        click(login.findViewById(R.id.iv_login_with_wechat));
        // With the agreement but no identity set, the sign-in reports a cancel.
        assertEquals("微信登陆取消", ShadowToast.getTextOfLatestToast());

        String phone = freshPhone("132");
        identity(SHARE_MEDIA.WEIXIN, "wx-" + phone);
        click(login.findViewById(R.id.iv_login_with_wechat));
        Host.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        BindPhoneActivity bind = Host.next(login);
        ((CommonEditText2) bind.findViewById(R.id.cet_phone)).setText(phone);
        String captcha = captchaOf(bind);
        ((CommonEditText2) bind.findViewById(R.id.cet_mobile_captcha)).setText(captcha.equals("0000") ? "1111" : "0000");
        click(bind.findViewById(R.id.tv_get_code));
        Host.waitFor(() -> "获取验证码失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(bind).peekNextStartedActivity());

        // Refreshing the captcha and answering the new one lets the code screen open.
        click(bind.findViewById(R.id.iv_mobile_captcha));
        ((CommonEditText2) bind.findViewById(R.id.cet_mobile_captcha)).setText(captchaOf(bind));
        click(bind.findViewById(R.id.tv_get_code));
        Host.waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        CheckCodeActivity check = Host.next(bind);
        String code = Host.server().lastSmsCode(phone);
        // A wrong six-digit code fails the sign-in and leaves the code screen open.
        check.verificationCode.setText(code.equals("000000") ? "111111" : "000000");
        Host.waitFor(() -> "登录失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SPKeys.isLogin());
        assertFalse(check.isFinishing());
    }

    /**
     * Opens the login screen with the agreement already accepted.
     */
    private static LoginActivity open() {
        LoginActivity login = Host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        click(login.loginFragment.getView().findViewById(R.id.iv_allow_protocol));
        return login;
    }

    /**
     * The display name is derived from the uid, so each identity is self-consistent.
     */
    private static void identity(SHARE_MEDIA platform, String uid) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("name", "昵称" + uid);
        UMShareAPI.setTestIdentity(platform, data);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
