/*
 * Tests the forgotten-password flow: the activity that asks for phone and captcha, the code-check
 * screen and the reset screen. Accounts are registered directly through LoginService, so each test
 * knows the old password, and results are checked by password logins made through that service.
 * The code screen has no submit button: the tests only set its text and wait for the next activity
 * or a toast. The second test also moves the main looper clock forward to get past the resend
 * countdown.
 */
package org.dorretia.xhfincal.component.login;

import static org.dorretia.xhfincal.component.login.LoginTest.captchaOf;
import static org.dorretia.xhfincal.component.login.LoginTest.freshPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.dorretia.xhfincal.Host;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.model.beans.login.LoginBean;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.LoginService;
import org.dorretia.xhfincal.widget.CommonEditText2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** 忘记密码: ForgetPwdActivity, CheckCodeActivity (RECETPWD), ResetPwdActivity. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    /**
     * Each test starts the server and clears stored user info, so no login state carries over
     * between tests.
     */
    @Before
    public void setUp() {
        Host.server();
        SPKeys.removeUserInfo();
    }

    @Test
    public void aForgottenPasswordIsResetThroughTheSmsCodeAndTheThreeScreensClose() {
        String phone = freshPhone("135");
        register(phone, "old123");
        LoginActivity login = Host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // The forget-password link sits on the login fragment, which is why LoginActivity is
        // opened first.
        login.loginFragment.getView().findViewById(R.id.tv_forget_pwd).performClick();
        ForgetPwdActivity forget = Host.next(login);
        ((CommonEditText2) forget.findViewById(R.id.cet_phone)).setText(phone);
        ((CommonEditText2) forget.findViewById(R.id.cet_mobile_captcha)).setText(captchaOf(forget));
        click(forget.findViewById(R.id.tv_get_code));
        Host.waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
        CheckCodeActivity check = Host.next(forget);
        assertTrue(Host.texts(check.getWindow().getDecorView()).contains("忘记密码"));
        // Sending the code starts the countdown shown on the retry label.
        assertTrue(check.tvRetryGetCode.getText().toString().endsWith("秒后重新获取"));

        String code = Host.server().lastSmsCode(phone);
        // Typing the last SMS code the server sent for this phone is enough to move on to
        // ResetPwdActivity.
        check.verificationCode.setText(code);
        Host.waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        ResetPwdActivity reset = Host.next(check);
        CommonEditText2 pwd = reset.findViewById(R.id.cet_pwd);
        CommonEditText2 again = reset.findViewById(R.id.cet_pwd_retry);
        pwd.setText("new123");
        // A confirmation that differs keeps tvLogin unclickable; matching passwords make it
        // clickable.
        again.setText("new124");
        assertFalse(reset.tvLogin.isClickable());
        again.setText("new123");
        assertTrue(reset.tvLogin.isClickable());
        click(reset.tvLogin);
        // Resetting finishes all three flow screens but leaves the login screen open; the service
        // then accepts only the new password.
        Host.waitFor(reset::isFinishing);
        assertTrue(check.isFinishing());
        assertTrue(forget.isFinishing());
        assertFalse(login.isFinishing());
        assertEquals(200, pwdLogin(phone, "new123"));
        assertNotEquals(200, pwdLogin(phone, "old123"));
    }

    @Test
    public void theCodeIsCheckedAtSixDigitsAndResentOnlyAfterTheCountdown() {
        String phone = freshPhone("134");
        register(phone, "old123");
        ForgetPwdActivity forget = Host.start(new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class));
        TextView getCode = forget.findViewById(R.id.tv_get_code);
        // Get-code stays unclickable until a phone number has been entered.
        assertFalse(getCode.isClickable());
        ((CommonEditText2) forget.findViewById(R.id.cet_phone)).setText(phone);
        assertTrue(getCode.isClickable());
        // With an empty captcha the request is refused locally with a toast.
        click(getCode);
        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());
        ((CommonEditText2) forget.findViewById(R.id.cet_mobile_captcha)).setText(captchaOf(forget));
        click(getCode);
        Host.waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
        CheckCodeActivity check = Host.next(forget);
        String first = Host.server().lastSmsCode(phone);
        // Picks a six-digit code guaranteed to differ from the real one: 000000, or 111111 when
        // the real code happens to be 000000.
        String wrong = first.equals("000000") ? "111111" : "000000";

        // Five digits plus half a second of real time must produce no toast, showing the code is
        // only checked once six digits are in.
        int toasts = ShadowToast.shownToastCount();
        check.verificationCode.setText(wrong.substring(0, 5));
        long end = System.currentTimeMillis() + 500;
        Host.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(toasts, ShadowToast.shownToastCount());
        check.verificationCode.setText(wrong);
        Host.waitFor(() -> "验证失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(check).peekNextStartedActivity());

        // The retry label is disabled while the countdown runs; 61 seconds of main-looper time
        // carry it past the end.
        assertFalse(check.tvRetryGetCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(check.tvRetryGetCode.isEnabled());
        assertEquals("重新获取验证码", check.tvRetryGetCode.getText().toString());
        // Resending restarts the countdown, and the newly sent code is accepted.
        click(check.tvRetryGetCode);
        Host.waitFor(() -> !check.tvRetryGetCode.isEnabled());
        String second = Host.server().lastSmsCode(phone);
        check.verificationCode.setText(second);
        Host.waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        assertEquals(ResetPwdActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }

    /** Butter Knife's click listeners let one click through per main-looper turn. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the server's code for a password login made directly through the service, with no UI
     * involved.
     */
    private static int pwdLogin(String phone, String password) {
        LoginBean bean = new LoginBean();
        bean.setMobile(phone);
        bean.setPassword(password);
        return HttpEngine.getLoginService().loginWithPwd(bean).blockingFirst().code;
    }

    /** An account of the test's own, registered through the app's LoginService. */
    static void register(String phone, String password) {
        LoginService service = HttpEngine.getLoginService();
        // The captcha uuid is derived from the phone, e.g. test-13512345678.
        String uuid = "test-" + phone;
        // Requesting the image first creates a captcha under this uuid on the server, which
        // captchaText can then read.
        service.getCaptchaImage(uuid).blockingFirst();
        assertEquals(200, service.sendSmsCode(phone, uuid, Host.server().captchaText(uuid)).blockingFirst().code);
        LoginBean bean = new LoginBean();
        bean.setMobile(phone);
        // Registration takes the SMS code the server just sent to this phone.
        bean.setCaptcha(Host.server().lastSmsCode(phone));
        bean.setPassword(password);
        assertEquals(200, service.register(bean).blockingFirst().code);
    }
}
