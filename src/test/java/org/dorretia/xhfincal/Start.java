/*
 * Drives the app from its launcher intent through each activity it starts until RootActivity
 * appears, printing the visible texts at each step and saving a PNG of RootActivity's window. It
 * is written as a JUnit test so that Robolectric hosts it. Native graphics mode is set so that
 * drawing the decor view into a bitmap gives real pixels.
 */
package org.dorretia.xhfincal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.dorretia.xhfincal.component.RootActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: runs the program as Robolectric hosts it, from the manifest's launcher to RootActivity
 * against the stand-in server, then prints the visible texts and writes target/start.png.
 * Run with the README's start command (it is no test of the normal run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Host.server() is called before the first activity starts, as in every test here, so it
        // exists before any request the activity sends.
        System.out.println("stand-in server: " + Host.server().getBaseUrl());
        Context app = RuntimeEnvironment.getApplication();
        // The launcher is resolved from the manifest rather than named, so the run begins wherever
        // the manifest's launcher entry points.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Host.start(launcher);
        Dialog protocol = ShadowDialog.getLatestDialog();
        // The dialog appears only while no agreement is stored. A null dialog or one already
        // dismissed skips the tap.
        if (protocol != null && protocol.isShowing()) {
            System.out.println("first start, the protocol dialog: " + Host.texts(protocol.getWindow().getDecorView()));
            System.out.println("tapping 同意");
            // tv_done is the agree button. Clicking it saves key_has_show_protocol and starts the
            // 2 s way onward, as WelcomeTest checks.
            protocol.findViewById(R.id.tv_done).performClick();
        }
        // Follows started activities one at a time. Each step waits until the current activity has
        // queued its next start, prints what it showed, then moves on through Host.next.
        while (!(activity instanceof RootActivity)) {
            Activity from = activity;
            Host.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
            System.out.println(from.getClass().getSimpleName() + " shows: " + Host.texts(from.getWindow().getDecorView()));
            activity = Host.next(from);
        }
        View root = activity.getWindow().getDecorView();
        // The deadline is fixed once, outside the lambda, so the wait gives the home tab 3 s of
        // wall-clock time before the texts and the screenshot are taken.
        long settle = System.currentTimeMillis() + 3000;
        Host.waitFor(() -> System.currentTimeMillis() > settle);
        System.out.println("RootActivity shows: " + Host.texts(root));
        // The bitmap takes the decor view's laid-out size. A width or height of 0 would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target directory must exist there,
        // or FileOutputStream throws.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("the window: target/start.png");
    }
}
