/*
 * Exercises RootActivity against the test server: tab switching, the fifth tab's label across
 * login and logout, the upgrade dialog with its download and install intent, version comparison
 * with a forced upgrade, and the timed newsflash refresh. root() builds the activity and waits
 * until the visible fragment is HomeFragment with its pager adapter set, so each test starts from
 * a loaded home screen. Several tests set BaseApp static fields to null and then wait for them to
 * be filled, treating that as the sign that a request has completed. close destroys the controller
 * after each test.
 */
package org.dorretia.xhfincal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.component.RootActivity;
import org.dorretia.xhfincal.component.activity.NewActivityFragment;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.home.HomeFragment;
import org.dorretia.xhfincal.component.mine.MineFragment;
import org.dorretia.xhfincal.component.mine.SettingsActivity;
import org.dorretia.xhfincal.component.video.LiveTabFragment;
import org.dorretia.xhfincal.component.video.VideoTabFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** RootActivity's tabs, the fifth tab's label, the upgrade prompt and download, the newsflash refresh. */
@RunWith(RobolectricTestRunner.class)
public class RootTest {

    private ActivityController<RootActivity> controller;

    private RootActivity root() {
        Host.server();
        controller = Robolectric.buildActivity(RootActivity.class, new Intent(RuntimeEnvironment.getApplication(), RootActivity.class)).setup();
        RootActivity root = controller.get();
        // Checking the adapter, not just the view, waits out the home fragment's asynchronous
        // setup.
        Host.waitFor(() -> shown(root) instanceof HomeFragment && shown(root).getView().findViewById(R.id.view_pager) != null
                && ((androidx.viewpager.widget.ViewPager) shown(root).getView().findViewById(R.id.view_pager)).getAdapter() != null);
        return root;
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static Fragment shown(RootActivity root) {
        for (Fragment f : root.getSupportFragmentManager().getFragments()) {
            // Returns the first visible fragment in the manager's order; with one tab shown at a
            // time that is the current tab.
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    private static void logIn(Activity login) {
        Host.waitFor(() -> login.findViewById(R.id.btn_login) != null);
        login.findViewById(R.id.tv_loginType).performClick();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pw)).setText("123456");
        login.findViewById(R.id.iv_allow_protocol).performClick();
        login.findViewById(R.id.btn_login).performClick();
        Host.waitFor(login::isFinishing);
    }

    @Test
    public void theFiveTabsSwitch() {
        RootActivity root = root();
        // Starts at the second tab so the first click really switches away from home, and ends on
        // tab 1 so home must be shown again.
        int[] tabs = {R.id.ll_root_2, R.id.ll_root_3, R.id.ll_root_4, R.id.ll_root_5, R.id.ll_root_1};
        Class<?>[] pages = {VideoTabFragment.class, LiveTabFragment.class, NewActivityFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            Class<?> page = pages[i];
            root.findViewById(tabs[i]).performClick();
            Host.waitFor(() -> page.isInstance(shown(root)));
        }
    }

    @Test
    public void theFifthTabFollowsLoginAndLogout() {
        RootActivity root = root();
        TextView label = root.findViewById(R.id.tv_root_5);
        Host.waitFor(() -> "未登录".equals(label.getText().toString()));
        // With no login this starts the login activity, which Host.next then hands to logIn.
        SPKeys.checkLoginState(root);
        logIn(Host.next(root));
        // Once logIn returns, the label already reads as logged in, without a further wait.
        assertEquals("我的", label.getText().toString());
        Activity settings = Host.start(new Intent(root, SettingsActivity.class));
        settings.findViewById(R.id.tv_logout).performClick();
        Host.waitFor(() -> "未登录".equals(label.getText().toString()));
        // Logging out from settings clears the login flag and brings back the logged-out label.
        assertTrue(!SPKeys.isLogin());
    }

    @Test
    public void theUpgradeDownloadsThePackageAndInstallsItThroughTheFileProvider() {
        // Granted before root() so the download can write the package without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RootActivity root = root();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(prompt.getWindow().getDecorView()).toString().contains("首页频道全新改版"));
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.iv_close).getVisibility());
        // BaseApp.ORIGINAL holds the value the version check stored for this server's data.
        assertEquals("2.0.0,2.1.0,2.2.0", BaseApp.ORIGINAL);
        prompt.findViewById(R.id.btn_add).performClick();
        Host.waitFor(() -> {
            Intent next = shadowOf(root).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = shadowOf(root).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        assertEquals("org.dorretia.xhfincal.fileprovider", install.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The package is written under the external Pictures files directory and must not be
        // empty.
        File apk = new File(root.getExternalFilesDir("Pictures"), "newVersion.apk");
        assertTrue(apk.length() > 0);
        assertTrue(!prompt.isShowing());
    }

    @Test
    public void versionsCompareByTheirPartsAndAForcedUpgradeCannotBeClosed() {
        try {
            // A version with only two parts must still rank above the installed one, and flag 1
            // marks the upgrade as forced, which hides the close button.
            Host.server().publishVersion("2.3", "1");
            // Cleared so the wait below ends only once this launch's version check has stored a
            // new value.
            BaseApp.ORIGINAL = null;
            root();
            Host.waitFor(() -> BaseApp.ORIGINAL != null);
            Dialog forced = ShadowDialog.getLatestDialog();
            assertTrue(forced != null && forced.isShowing());
            assertEquals(View.GONE, forced.findViewById(R.id.iv_close).getVisibility());
            // Destroys the first activity before root() replaces the controller for the second
            // launch.
            close();

            Host.server().publishVersion("2.2.6", "0");
            BaseApp.ORIGINAL = null;
            // Clears the dialog from the first launch so the null check reflects only this one.
            ShadowDialog.reset();
            root();
            Host.waitFor(() -> BaseApp.ORIGINAL != null);
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            // Restores a non-forced default so later tests see the ordinary prompt.
            Host.server().publishVersion("2.3.0", "0");
        }
    }

    @Test
    public void theNewsflashRefreshesEveryMinuteWhileResumedOnly() {
        // Cleared so a non-null value shows that this launch's newsflash request has returned.
        BaseApp.CHANNEL_BEAN_LIST = null;
        root();
        Host.waitFor(() -> BaseApp.CHANNEL_BEAN_LIST != null);
        assertTrue(BaseApp.CHANNEL_BEAN_LIST.get(0).getContent().startsWith("【央行：下调存款准备金率"));
        BaseApp.CHANNEL_BEAN_LIST = null;
        // Advancing the main looper's clock by one minute fires the periodic refresh, which fills
        // the list again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Host.waitFor(() -> BaseApp.CHANNEL_BEAN_LIST != null);

        controller.pause();
        BaseApp.CHANNEL_BEAN_LIST = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Beyond the 61 seconds, a further 1.5 s of uptime gives any stray request time to land;
        // the list must stay null while paused.
        long end = SystemClock.uptimeMillis() + 1500;
        Host.waitFor(() -> SystemClock.uptimeMillis() >= end);
        assertNull(BaseApp.CHANNEL_BEAN_LIST);
        // Resumed again so close can pause, stop and destroy from the resumed state.
        controller.resume();
    }
}
