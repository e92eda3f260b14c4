/*
 * Abstracts an app-link service behind init, install-data and wake-up queries and two callback
 * setters; every method returns void, so results reach callers only through the registered
 * callbacks.
 */
package org.dorretia.applinkutil;

import android.app.Activity;
import android.content.Context;

import org.dorretia.applinkutil.callback.OpenInstallCallback;
import org.dorretia.applinkutil.callback.OpenInstallWakeUpCallback;

public interface AppLinkUtil {
    void init(Context context);
    void getInstall();
    void getWakeUp(Activity activity);
    void clearWakeUp();
    void setOpenInstallCallback(OpenInstallCallback openInstallCallback);
    void setOpenInstallWakeUpCallback(OpenInstallWakeUpCallback openInstallWakeUpCallback);
}
