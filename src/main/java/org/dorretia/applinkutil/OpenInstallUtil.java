/*
 * Wraps the OpenInstall SDK to fetch two kinds of data: install-time data with its channel, and
 * wake-up data when the installed app is opened through a link. init starts the SDK only in the
 * app's main process. getInstall and getWakeUp hand the SDK listeners that forward results to
 * whichever callback is stored when the result arrives, so a callback set or replaced after a
 * query still receives it. The wake-up listener is built on first use and reused until clearWakeUp
 * drops it.
 */
package org.dorretia.applinkutil;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.dorretia.applinkutil.callback.OpenInstallCallback;
import org.dorretia.applinkutil.callback.OpenInstallWakeUpCallback;

/**
 * Note 集成OpenInstall,获取两种数据
 *  1.填充信息(其实就是一个携带数据的剪切板)
 *  2.唤醒信息(APP已安装)
 */

public class OpenInstallUtil implements AppLinkUtil {
    private final boolean DEBUG = false;
    private final String TAG = getClass().getSimpleName();
    private OpenInstallCallback openInstallCallback;
    private OpenInstallWakeUpCallback openInstallWakeUpCallback;
    private AppWakeUpAdapter wakeUpAdapter;
    public OpenInstallUtil() { }

    @Override
    public void init(Context context) {
        // Other processes of the same app skip initialisation, so the SDK starts only in the
        // process named after the package.
        if (isMainProcess(context)) {
            OpenInstall.init(context);
        }
    }

    /** 防止多进程初始化多次 */
    private boolean isMainProcess(Context context) {
        // Stays false if the current pid is missing from the running-process list, and init is
        // then skipped.
        boolean isMainProcess = false;
        int pid = android.os.Process.myPid(); // 获取当前进程id
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : am.getRunningAppProcesses()){
            if (appProcessInfo.pid == pid){ // 当前app对应的进程
                // The main process carries the package name itself; for example package app.pkg
                // matches process app.pkg but not app.pkg:push.
                isMainProcess = context.getApplicationInfo().packageName.equals(appProcessInfo.processName);
                break;
            }
        }
        return isMainProcess;
    }

    /** 获取填充数据 */
    @Override
    public void getInstall() {
        OpenInstall.getInstall(new AppInstallListener() {
            @Override
            public void onInstallFinish(AppData appData, com.fm.openinstall.model.Error error) {
                if (openInstallCallback == null) {
                    Log.e(TAG, "openInstallCallback is null");
                } else {
                    Log.e(TAG, "openInstallCallback=" + openInstallCallback);
                }
                /*error 错误信息，获取成功时为null*/
                if (error == null) {
                    // A successful result with missing or empty data calls no callback at all.
                    if (appData != null && !appData.isEmpty()) {
                        if (openInstallCallback != null) {
                            openInstallCallback.showAppOpenInstallResult(appData.getData());
                        }
                        if (openInstallCallback != null) {
                            openInstallCallback.showAppOpenInstallChannel(appData.getChannel());
                        }
                    }
                } else {
                    // Either the result and channel callbacks fire or the error callback does,
                    // never both for one result.
                    if (openInstallCallback != null) {
                        openInstallCallback.showAppOpenInstallError(error.toString());
                    }
                }
            }
        });
    }

    /**
     * 获取唤醒数据
     */
    @Override
    public void getWakeUp(Activity activity) {
        // Built once; later calls pass the same adapter instance to the SDK.
        if (wakeUpAdapter == null){
            wakeUpAdapter = new AppWakeUpAdapter(){
                @Override
                public void onWakeUp(AppData data) {
                    String channelCode = data.getChannel();
                    String bindData = data.getData();
                    if (openInstallWakeUpCallback != null){
                        // The callback receives the bound data first and the channel code second.
                        openInstallWakeUpCallback.onWakeUp(bindData,channelCode);
                    }
                }
            };
        }
        // Reads the link from whatever intent the activity currently holds.
        OpenInstall.getWakeUp(activity.getIntent(), wakeUpAdapter);
    }

    @Override
    public void clearWakeUp() {
        // Only drops the reference here; the next getWakeUp builds a fresh adapter.
        if (wakeUpAdapter != null){
            wakeUpAdapter = null;
        }
    }

    @Override
    public void setOpenInstallCallback(OpenInstallCallback openInstallCallback) {
        this.openInstallCallback = openInstallCallback;
    }

    @Override
    public void setOpenInstallWakeUpCallback(OpenInstallWakeUpCallback openInstallWakeUpCallback) {
        this.openInstallWakeUpCallback = openInstallWakeUpCallback;
    }
}
