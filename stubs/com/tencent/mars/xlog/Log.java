// Stand-in for mars-xlog's Log (com.tencent.mars.xlog): hands each line to the Xlog set by setLogImp, or to
// android.util.Log while none is set.
package com.tencent.mars.xlog;

public class Log {
    private static Xlog logImp;

    public static void setLogImp(Xlog imp) {
        logImp = imp;
    }

    public static void f(String tag, String msg) {
        log(5, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(4, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(3, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(2, tag, msg);
    }

    public static void d(String tag, String msg) {
        log(1, tag, msg);
    }

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... obj) {
        String msg = format == null ? "" : (obj == null || obj.length == 0 ? format : String.format(format, obj));
        log(4, tag, msg + "  " + android.util.Log.getStackTraceString(tr));
    }

    /** Lines are written as they come, so there is nothing left to flush. */
    public static void appenderFlush(boolean isSync) {
    }

    private static void log(int level, String tag, String msg) {
        Xlog imp = logImp;
        if (imp != null) {
            imp.log(level, tag, msg);
        } else {
            console(level, tag, msg);
        }
    }

    static void console(int level, String tag, String msg) {
        int priority = level == 5 ? android.util.Log.ASSERT : android.util.Log.VERBOSE + level;
        android.util.Log.println(priority, tag, msg == null ? "null" : msg);
    }
}
