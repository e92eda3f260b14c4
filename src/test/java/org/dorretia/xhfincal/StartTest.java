/*
 * Checks the launch path end to end: the launcher opens WelcomeActivity, agreeing to the protocol
 * lets the chain of started activities run, and RootActivity ends up showing channel names from
 * the server.
 */
package org.dorretia.xhfincal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.dorretia.xhfincal.component.RootActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program starts from the manifest's launcher and reaches RootActivity's home tab with the
 * stand-in's channels.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesTheHomeTabWithTheServersChannels() {
        Host.server();
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Host.start(launcher);
        assertTrue(activity instanceof WelcomeActivity);
        // A fresh run has no stored agreement, so the dialog is expected here and its agree button
        // is clicked directly. A null dialog would fail on this line.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_done).performClick();
        while (!(activity instanceof RootActivity)) {
            Activity from = activity;
            Host.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
            activity = Host.next(from);
        }
        Activity root = activity;
        // Waits on one channel name and only then checks a second, so the assertion runs after the
        // channel list has arrived.
        Host.waitFor(() -> Host.texts(root.getWindow().getDecorView()).contains("宏观"));
        assertTrue(Host.texts(root.getWindow().getDecorView()).contains("推荐"));
    }
}
