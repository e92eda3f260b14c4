/*
 * Covers WelcomeActivity's branches: the first-start protocol dialog with agree and cancel, and
 * the 2 s wait that ends in WelcomeAdActivity or, with ad1 off on the server, in RootActivity. It
 * also covers a tap that skips the wait, an xhfincal deep link, and a launch brought to the front.
 * Times come from SystemClock.uptimeMillis, and nextName only peeks at the next started intent, so
 * it can be polled repeatedly.
 */
package org.dorretia.xhfincal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.SystemClock;

import org.dorretia.basecore.utils.SharedPreferencesUtil;
import org.dorretia.xhfincal.component.RootActivity;
import org.dorretia.xhfincal.component.base.MyBaseWebActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The first start (protocol dialog), the ad or the 2 s way to RootActivity, the tap, the deep link. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    private static Intent launcher() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * Writes the same key that the dialog's agree button sets, so a following start shows no
     * dialog.
     */
    private static void agreedEarlier() {
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).setBoolean("key_has_show_protocol", true);
    }

    /**
     * Lets the app clock run for the given span so that any timer due within it can fire. It is
     * used to show that nothing follows.
     */
    private static void idle(long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        Host.waitFor(() -> SystemClock.uptimeMillis() >= end);
    }

    /**
     * Peeks rather than takes the next started intent, so polling leaves it in place. Returns null
     * while nothing has been started.
     */
    private static String nextName(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstStartAgreesThenTheAdAfterTwoSecondsThenRoot() {
        Host.server();
        Activity welcome = Host.start(launcher());
        Dialog protocol = ShadowDialog.getLatestDialog();
        assertTrue(protocol.isShowing());
        assertTrue(Host.texts(protocol.getWindow().getDecorView()).contains("同意"));
        // The timestamp is taken before the click, so the check below measures from the agreement.
        // A next start after 1999 ms would fail it.
        long agreed = SystemClock.uptimeMillis();
        protocol.findViewById(R.id.tv_done).performClick();
        assertTrue(SharedPreferencesUtil.getInstance(welcome).getBoolean("key_has_show_protocol", false));
        Host.waitFor(() -> nextName(welcome) != null);
        assertTrue(SystemClock.uptimeMillis() - agreed >= 2000);
        assertEquals(WelcomeAdActivity.class.getName(), nextName(welcome));
        assertTrue(welcome.isFinishing());
        Activity ad = Host.next(welcome);
        // The ad shows 跳过 3 at its start. With no tap, it then starts RootActivity by itself.
        assertTrue(Host.texts(ad.getWindow().getDecorView()).contains("跳过 3"));
        Host.waitFor(() -> nextName(ad) != null);
        assertEquals(RootActivity.class.getName(), nextName(ad));
    }

    @Test
    public void cancelClosesTheAppAndALaterStartAsksNoMore() {
        Host.server();
        Activity welcome = Host.start(launcher());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(welcome.isFinishing());
        // 2500 ms is past the 2 s delay, so any start still pending after cancel would have shown
        // by now.
        idle(2500);
        assertNull(nextName(welcome));
        assertFalse(SharedPreferencesUtil.getInstance(welcome).getBoolean("key_has_show_protocol", false));

        agreedEarlier();
        // Clears Robolectric's record of dialogs, so the null check below sees only dialogs from
        // the second start.
        ShadowDialog.reset();
        Activity again = Host.start(launcher());
        assertNull(ShadowDialog.getLatestDialog());
        Host.waitFor(() -> nextName(again) != null);
    }

    @Test
    public void withoutAnAdRootFollowsAfterTwoSecondsAndATapGoesAtOnce() {
        // Ad status 0 for ad1 leads straight to RootActivity. The finally block restores 1 for the
        // tap case below and for later tests.
        Host.server().setAdStatus("ad1", 0);
        try {
            agreedEarlier();
            // before the start: the answer may already come in while the activity is set up
            long start = SystemClock.uptimeMillis();
            Activity welcome = Host.start(launcher());
            Host.waitFor(() -> nextName(welcome) != null);
            assertTrue(SystemClock.uptimeMillis() - start >= 2000);
            assertEquals(RootActivity.class.getName(), nextName(welcome));
        } finally {
            Host.server().setAdStatus("ad1", 1);
        }
        Activity tapped = Host.start(launcher());
        // The tap starts RootActivity at once, so the intent is checked with no wait.
        tapped.findViewById(R.id.welcome).performClick();
        assertEquals(RootActivity.class.getName(), nextName(tapped));
        assertTrue(tapped.isFinishing());
        idle(100);
    }

    @Test
    public void interactiveWakeLinkOpensItsPageAndStops() {
        Host.server();
        agreedEarlier();
        // The params travel as URL-encoded JSON in the query. Their url and title come back as the
        // extra_url and extra_title extras.
        String params = "{\"url\":\"https://m.example/activity/act1\",\"title\":\"财富管理论坛\"}";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhfincal://interactivewake?params=" + Uri.encode(params)));
        // Resolving through the package manager proves that the manifest routes the xhfincal link
        // to WelcomeActivity. The resolved class is then set on the intent.
        ActivityInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
        assertEquals(WelcomeActivity.class.getName(), found.name);
        Activity welcome = Host.start(link.setClassName(found.packageName, found.name));
        // The page is already started when Host.start returns, so getNextStartedActivity needs no
        // wait.
        Intent page = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MyBaseWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.example/activity/act1", page.getStringExtra("extra_url"));
        assertEquals("财富管理论坛", page.getStringExtra("extra_title"));
        // After the link, the usual 2 s way onward must not run.
        idle(2500);
        assertNull(nextName(welcome));
    }

    @Test
    public void aWelcomeBroughtToFrontFinishesAndGoesNoFurther() {
        Host.server();
        // With FLAG_ACTIVITY_BROUGHT_TO_FRONT the welcome finishes at once, shows no dialog, and
        // starts nothing later, whether or not an agreement was stored.
        Activity first = Host.start(launcher().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        assertTrue(first.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        agreedEarlier();
        Activity later = Host.start(launcher().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        assertTrue(later.isFinishing());
        idle(2500);
        assertNull(nextName(later));
    }
}
