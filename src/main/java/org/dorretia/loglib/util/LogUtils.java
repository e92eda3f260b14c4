/*
 * Static helpers writing debug and error lines under one fixed tag; String.valueOf turns a null
 * message into the text "null".
 */
package org.dorretia.loglib.util;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
