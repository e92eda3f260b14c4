// Stand-in for mars-xlog's Xlog (com.tencent.mars.xlog): appends log lines as plain text to
// <logDir>/<prefix>_yyyyMMdd.xlog (no compression or encryption, written at once rather than
// buffered) and echoes them to android.util.Log while the console log is open.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog {
    public static final int LEVEL_DEBUG = 1;
    public static final int AppednerModeAsync = 1;

    private static final String LEVELS = "VDIWEF";
    private static int minLevel = LEVEL_DEBUG;
    private static String logDir;
    private static String namePrefix;
    private static boolean consoleLogOpen;

    /**
     * mode, cacheDir, cacheDays and pubKey are ignored. The library caches in cacheDir and
     * encrypts when given a pubKey.
     */
    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String nameprefix,
                                    int cacheDays, String pubKey) {
        minLevel = level;
        Xlog.logDir = logDir;
        namePrefix = nameprefix;
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        consoleLogOpen = isOpen;
    }

    /** level: 0 verbose, 1 debug, 2 info, 3 warn, 4 error, 5 fatal. */
    void log(int level, String tag, String msg) {
        if (level < minLevel) return;
        if (consoleLogOpen) Log.console(level, tag, msg);
        if (logDir == null) return;
        Date now = new Date();
        File dir = new File(logDir);
        dir.mkdirs();
        File file = new File(dir, namePrefix + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".xlog");
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now) + " "
                + LEVELS.charAt(level) + "/" + tag + ": " + msg + "\n";
        synchronized (Xlog.class) {
            try (Writer w = new OutputStreamWriter(new FileOutputStream(file, true), Charset.forName("UTF-8"))) {
                w.write(line);
            } catch (IOException e) {
                android.util.Log.e("Xlog", "cannot write " + file, e);
            }
        }
    }
}
