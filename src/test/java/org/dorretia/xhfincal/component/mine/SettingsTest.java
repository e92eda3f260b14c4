/*
 * Tests the settings screen's account actions against the test server. The test instance registers
 * with EventBus in the tests that count LogoutSuccessEvent posts, and tearDown unregisters it
 * after each test. login() creates an account and saves its profile locally the way the app does
 * after login. open() starts the screen, and pref and token read saved values. Each action is
 * checked on the device (login state, toast, finished screen) and then on the server through a
 * follow-up HttpEngine call.
 */
package org.dorretia.xhfincal.component.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.dorretia.xhfincal.Host;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.event.LogoutSuccessEvent;
import org.dorretia.xhfincal.component.model.beans.login.LoginBean;
import org.dorretia.xhfincal.component.model.beans.login.UserInfoResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.LoginService;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: log out, set a password, cancel the account; the account rows only when logged in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Counts LogoutSuccessEvent posts while registered; JUnit makes a new instance for each test,
     * so it starts at zero.
     */
    private int logouts;

    @Subscribe
    public void onLogout(LogoutSuccessEvent event) {
        logouts++;
    }

    @After
    public void tearDown() {
        // Only two tests register, so the check skips unregistering in the others.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Test
    public void logoutEndsTheSessionClearsTheUserAndTellsTheTabs() {
        login();
        // Saved before logout so the old token can be offered to the server afterwards.
        String token = token();
        EventBus.getDefault().register(this);
        SettingsActivity settings = open();
        settings.findViewById(R.id.tv_logout).performClick();
        Host.waitFor(settings::isFinishing);
        assertFalse(SPKeys.isLogin());
        // pref returns an empty string for a missing key too, so this passes whether the nickname
        // was blanked or removed.
        assertEquals("", pref(SPKeys.KEY_USER_NICKNAME));
        // Exactly one event: the tabs are told once, not zero or several times.
        assertEquals(1, logouts);
        SPKeys.saveUserToken(token);
        // With the old token restored on the device, a 401 shows that the server ended the
        // session, not just the app.
        assertEquals(401, HttpEngine.getLoginService().getUserInfo().blockingFirst().code);
    }

    @Test
    public void loggedOutShowsNoAccountRows() {
        Host.server();
        SettingsActivity settings = open();
        // isShown is false when the view or any ancestor is hidden, so each account row counts as
        // absent either way.
        assertFalse(settings.findViewById(R.id.tv_logout).isShown());
        assertFalse(settings.findViewById(R.id.cti_set_pwd).isShown());
        assertFalse(settings.findViewById(R.id.cti_cancel_account).isShown());
    }

    @Test
    public void setPasswordNeedsSixCharactersThenLogsInWithIt() {
        String phone = login();
        SettingsActivity settings = open();
        settings.findViewById(R.id.cti_set_pwd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText("abc");
        dialog.findViewById(R.id.tv_done).performClick();
        assertEquals("请输入正确的密码！", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText("newpass8");
        dialog.findViewById(R.id.tv_done).performClick();
        Host.waitFor(() -> !dialog.isShowing());
        assertEquals("密码设置成功！", ShadowToast.getTextOfLatestToast());
        LoginBean bean = new LoginBean();
        bean.setMobile(phone);
        bean.setPassword("newpass8");
        // A 200 login with the new password shows that the server stored it.
        assertEquals(200, HttpEngine.getLoginService().loginWithPwd(bean).blockingFirst().code);
    }

    @Test
    public void cancelAccountAsksFirstThenRemovesTheAccount() {
        String phone = login();
        EventBus.getDefault().register(this);
        SettingsActivity settings = open();
        settings.findViewById(R.id.cti_cancel_account).performClick();
        // Dismissing the confirmation must leave the account and the login untouched.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        Host.waitFor(() -> true);
        assertTrue(SPKeys.isLogin());
        settings.findViewById(R.id.cti_cancel_account).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_done).performClick();
        Host.waitFor(settings::isFinishing);
        assertFalse(SPKeys.isLogin());
        // Cancelling the account also posts LogoutSuccessEvent exactly once.
        assertEquals(1, logouts);
        LoginBean bean = new LoginBean();
        bean.setMobile(phone);
        bean.setPassword("123456");
        // The test expects the server to answer 500 for this mobile once the account is gone.
        assertEquals(500, HttpEngine.getLoginService().loginWithPwd(bean).blockingFirst().code);
    }

    private static SettingsActivity open() {
        SettingsActivity settings = Host.start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        // A non-null title bar confirms the layout was inflated before any rows are used.
        assertNotNull(settings.findViewById(R.id.bar_title));
        return settings;
    }

    private static String pref(String key) {
        // Reads through the same SharedPreferences wrapper the app uses, with an empty string for
        // a missing key.
        return org.dorretia.basecore.utils.SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getString(key, "");
    }

    private static String token() {
        return pref(SPKeys.KEY_USER_TOKEN);
    }

    /** A fresh account, logged in, with its profile kept as the program keeps it. */
    private static String login() {
        String phone = Host.login("137");
        LoginService s = HttpEngine.getLoginService();
        // The profile is fetched from the server and saved with SPKeys.saveUserInfo, so screens
        // that read local user info see this account.
        UserInfoResult u = s.getUserInfo().blockingFirst().data;
        SPKeys.saveUserInfo(u.getId(), u.getName(), u.getHeadImg(), u.getMeno(), u.getMobile(), u.getWxInfo(), u.getQqInfo());
        return phone;
    }
}
