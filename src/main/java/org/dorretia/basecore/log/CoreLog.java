package org.dorretia.basecore.log;

import android.content.Context;
import android.os.Environment;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

public class CoreLog {

    private static final String PUB_KEY = "0f2a8272ab3e5aab70d146a1141fb6c77a0d3e0d3f1ca80f85ebafbdceb67fca228ab3717c4ef648a93cd624d1d7ba1a81df67b7f52f0f50660b4ee2e0422e58";

    public static void init(Context context, boolean isDebug) {
        // c++_shared is loaded first because marsxlog links against it.
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");

        Environment.getExternalStorageDirectory().getAbsolutePath();
        // Logs are written under the app-private files directory, which needs no storage
        // permission.
        final String SDCARD = context.getFilesDir() + "/xlog";

        if (isDebug) {
            // Debug builds write files prefixed "test" and also echo to the console; otherwise
            // files are prefixed "release" with console output off.
            Xlog.appenderOpen(Xlog.LEVEL_DEBUG, Xlog.AppednerModeAsync, "", SDCARD, "test", 3,
                    PUB_KEY);
            Xlog.setConsoleLogOpen(true);
        } else {
            Xlog.appenderOpen(Xlog.LEVEL_DEBUG, Xlog.AppednerModeAsync, "", SDCARD, "release", 3,
                    PUB_KEY);
            Xlog.setConsoleLogOpen(false);
        }
        // Logging calls only reach Xlog after this line, so init must run before the static
        // methods below are used.
        Log.setLogImp(new Xlog());
    }

    public static void f(String logTag, String msg) {
        Log.f(logTag, msg);
    }

    public static void e(String logTag, String msg) {
        Log.e(logTag, msg);
    }

    public static void w(String logTag, String msg) {
        Log.w(logTag, msg);
    }

    public static void d(String logTag, String msg) {
        Log.d(logTag, msg);
    }


    public static void i(String logTag, String msg) {
        Log.i(logTag, msg);
    }

    public static void appenderFlush(boolean sync) {
        Log.appenderFlush(sync);
    }

    public static void error(String logTag, Throwable e) {
        // A one-element array holding null is passed as format arguments alongside an empty
        // message.
        Object[] args = new Object[]{null};
        Log.printErrStackTrace(logTag, e, "", args);
    }
}
