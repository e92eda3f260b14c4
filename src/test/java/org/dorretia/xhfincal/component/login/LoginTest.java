/*
 * Tests the login tab of LoginActivity. Covers SMS-code login, which needs the image captcha
 * before a code is sent; password login, which shows the server's message and survives a request
 * failure; the agreement links; and a 401 answer that clears the token. Also holds helpers the
 * other login tests import: freshPhone makes a phone number unlikely to be registered, type fills
 * an EditText, and captchaOf reads a screen's captcha uuid by reflection and asks the test server
 * for its answer.
 */
package org.dorretia.xhfincal.component.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.dorretia.xhfincal.Host;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.RootActivity;
import org.dorretia.xhfincal.component.base.MyBaseWebActivity;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** LoginActivity's login tab: SMS-code login behind the image captcha, password login, the agreement. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Each test starts the server and clears stored user info, so every test begins logged out.
     */
    @Before
    public void setUp() {
        Host.server();
        SPKeys.removeUserInfo();
    }

    @Test
    public void aLoginGatedTapOpensLoginAndTheSmsCodeLogsIn() {
        RootActivity root = Host.start(new Intent(RuntimeEnvironment.getApplication(), RootActivity.class));
        // The fifth bottom tab leads to the Mine header, which opens login when tapped while
        // logged out.
        root.findViewById(R.id.ll_root_5).performClick();
        Host.waitFor(() -> root.findViewById(R.id.rl_header) != null);
        root.findViewById(R.id.rl_header).performClick();
        LoginActivity login = Host.next(root);
        View page = login.loginFragment.getView();
        String phone = freshPhone("139");
        type(page, R.id.et_mobile, phone);
        type(page, R.id.et_captcha, captchaOf(login.loginFragment));
        TextView timing = page.findViewById(R.id.tb_code);
        // Sending the code disables tb_code and shows the countdown text.
        timing.performClick();
        Host.waitFor(() -> !timing.isEnabled());
        assertTrue(timing.getText().toString().endsWith("秒后重新获取"));
        type(page, R.id.et_code, Host.server().lastSmsCode(phone));
        // The agreement must be accepted or login stops with a toast.
        page.findViewById(R.id.iv_allow_protocol).performClick();
        page.findViewById(R.id.btn_login).performClick();
        Host.waitFor(login::isFinishing);
        assertTrue(SPKeys.isLogin());
        // After login the fifth tab label reads 我的.
        assertEquals("我的", ((TextView) root.findViewById(R.id.tv_root_5)).getText().toString());
    }

    @Test
    public void codeLoginRefusesMissingAgreementEmptyFieldsAWrongCaptchaAndAWrongCode() {
        LoginActivity login = open();
        View page = login.loginFragment.getView();
        String phone = "13800000001";
        type(page, R.id.et_mobile, phone);
        // Checks run in order: the agreement first, then the image captcha, then the SMS code.
        page.findViewById(R.id.btn_login).performClick();
        assertEquals("请同意服务协议", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.iv_allow_protocol).performClick();
        page.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入图形验证码", ShadowToast.getTextOfLatestToast());

        TextView timing = page.findViewById(R.id.tb_code);
        String captcha = captchaOf(login.loginFragment);
        // Picks a captcha answer guaranteed to be wrong; the failed send leaves tb_code enabled so
        // the user can try again.
        type(page, R.id.et_captcha, captcha.equals("0000") ? "1111" : "0000");
        timing.performClick();
        Host.waitFor(() -> "获取验证码失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(timing.isEnabled());

        // Refreshing the captcha may change the screen's uuid; captchaOf reads the field again, so
        // it answers the new one.
        page.findViewById(R.id.iv_mobile_captcha).performClick();
        type(page, R.id.et_captcha, captchaOf(login.loginFragment));
        page.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        timing.performClick();
        Host.waitFor(() -> !timing.isEnabled());
        String code = Host.server().lastSmsCode(phone);
        // A six-digit code guaranteed to differ from the one sent.
        type(page, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        page.findViewById(R.id.btn_login).performClick();
        Host.waitFor(() -> "登录失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SPKeys.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void passwordLoginShowsTheServersAnswerSurvivesANetworkErrorAndLogsIn() {
        LoginActivity login = open();
        View page = login.loginFragment.getView();
        // Switches to password mode, which shows the password field and hides the code field.
        page.findViewById(R.id.tv_loginType).performClick();
        assertTrue(page.findViewById(R.id.et_pw).isShown());
        assertFalse(page.findViewById(R.id.et_code).isShown());
        page.findViewById(R.id.iv_allow_protocol).performClick();
        type(page, R.id.et_mobile, "13800000001");
        page.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_pw, "654321");
        page.findViewById(R.id.btn_login).performClick();
        // A wrong password shows the server's message in the toast.
        Host.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SPKeys.isLogin());

        // A token no header can carry makes the request fail before it is sent, as a network error does.
        SPKeys.saveUserToken("坏\n");
        page.findViewById(R.id.btn_login).performClick();
        Host.waitFor(() -> "网络出错了！".equals(ShadowToast.getTextOfLatestToast()));
        // The bad token is removed so the next attempt can be sent.
        SPKeys.removeUserInfo();

        type(page, R.id.et_pw, "123456");
        page.findViewById(R.id.btn_login).performClick();
        Host.waitFor(login::isFinishing);
        assertTrue(SPKeys.isLogin());
    }

    @Test
    public void theAgreementAndPrivacyLinksOpenTheProtocolPage() {
        LoginActivity login = open();
        TextView agreement = login.loginFragment.getView().findViewById(R.id.tv_allow_protocol);
        Spanned text = (Spanned) agreement.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two clickable spans are expected, in the same order as the titles below.
        assertEquals(2, links.length);
        String[] titles = {"服务协议", "隐私政策"};
        for (int i = 0; i < 2; i++) {
            // Each span is invoked directly; it starts MyBaseWebActivity with the title as extra,
            // and that page renders it.
            links[i].onClick(agreement);
            Intent intent = shadowOf(login).getNextStartedActivity();
            assertEquals(MyBaseWebActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(titles[i], intent.getStringExtra("extra_title"));
            Activity web = Host.start(intent);
            assertTrue(Host.texts(web.getWindow().getDecorView()).contains(titles[i]));
        }
    }

    @Test
    public void anAnswerOf401ClearsTheTokenAndOpensLogin() {
        // The server answers 401 for this token, which should log the user out once the Mine tab
        // makes a request.
        SPKeys.saveUserToken("expired");
        RootActivity root = Host.start(new Intent(RuntimeEnvironment.getApplication(), RootActivity.class));
        root.findViewById(R.id.ll_root_5).performClick();
        Host.waitFor(() -> !SPKeys.isLogin());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips any other activities the application started until the LoginActivity intent turns
        // up, or none is left.
        while (intent != null && !intent.getComponent().getClassName().equals(LoginActivity.class.getName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotEquals(null, intent);
        // The login screen is started from the application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(Host.start(intent) instanceof LoginActivity);
    }

    private static LoginActivity open() {
        return Host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /**
     * Appends eight digits from nanoTime, zero padded: a nanoTime of 123456789012 gives 56789012,
     * so prefix 139 yields 13956789012.
     */
    static String freshPhone(String prefix) {
        return prefix + String.format("%08d", Math.abs(System.nanoTime()) % 100000000L);
    }

    /**
     * The view must be an EditText, otherwise the cast throws.
     */
    static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** Waits for the image captcha the screen asked for under its uuid and answers it. */
    static String captchaOf(Object screen) {
        try {
            // getDeclaredField sees only fields declared on the screen's own class, so the field
            // must be declared there and not inherited.
            Field field = screen.getClass().getDeclaredField("mobileUUID");
            field.setAccessible(true);
            // A one-element array lets the lambda pass its result out, since lambdas cannot assign
            // local variables.
            String[] text = new String[1];
            // Polls until the server holds a captcha for the screen's current uuid, reading the
            // field again on each poll.
            Host.waitFor(() -> {
                try {
                    text[0] = Host.server().captchaText((String) field.get(screen));
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
                return text[0] != null;
            });
            return text[0];
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }
}
