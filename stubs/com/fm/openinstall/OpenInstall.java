// Stand-in for OpenInstall (com.fm.openinstall), install attribution. There is no attribution service:
// getInstall answers with empty data (no channel, no bound data) and getWakeUp answers nothing, unless a
// test has set data with setTestInstall / setTestWakeUp. reportRegister reports to no one. Answers come on
// the main thread.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    private static volatile AppData testInstall;
    private static volatile AppData testWakeUp;

    public static void setTestInstall(AppData data) {
        testInstall = data;
    }

    public static void setTestWakeUp(AppData data) {
        testWakeUp = data;
    }

    public static void init(Context context) {
    }

    public static void getInstall(final AppInstallListener listener) {
        final AppData data = testInstall != null ? testInstall : new AppData("", "");
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstallFinish(data, null));
    }

    public static void getWakeUp(Intent intent, final AppWakeUpAdapter adapter) {
        final AppData data = testWakeUp;
        if (data == null || adapter == null) return;
        new Handler(Looper.getMainLooper()).post(() -> adapter.onWakeUp(data));
    }

    public static void reportRegister() {
    }
}
