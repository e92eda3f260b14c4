/*
 * Appends timestamped log entries to a text file. The one-argument form passes an empty path to
 * the two-argument form, which then picks a per-day file in the external Downloads directory.
 */
package org.dorretia.lib.util.system;

import android.os.Environment;
import android.text.TextUtils;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileWriterUtils {
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The path is built once, when the class loads, from the external storage root and the
     * Downloads folder name.
     */
    private static final String SD = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS;

    public static void writeLog(String content) {
        writeLog("", content);
    }

    public static void writeLog(String file, String content) {
        String fileName;
        // A null or empty path selects a file named after today's date, so all entries from one
        // day go into the same file.
        if (TextUtils.isEmpty(file)) {
            fileName = SD + "/" + sdf.format(new Date(System.currentTimeMillis())) + ".txt";
            System.out.println("fileName:" + fileName);
        } else {
            fileName = file;
        }
        FileWriter writer = null;
        try {
            // The true flag opens the file in append mode, which keeps earlier entries. Write
            // errors are only printed and are not passed to the caller.
            writer = new FileWriter(fileName, true);
            writer.write("\r\n" + sdfTime.format(new Date(System.currentTimeMillis())));
            writer.write("\r\n======================================================\r\n");
            writer.write(content);
            writer.write("\r\n======================================================\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The writer stays null if the constructor threw, so closing it here is skipped in
            // that case.
            if (writer != null)
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }
}
