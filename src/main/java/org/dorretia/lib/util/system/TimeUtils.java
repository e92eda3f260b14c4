/*
 * Formats timestamps in the default locale and time zone, with Chinese weekday names and
 * today/yesterday labels. getTimeDiffDay and getTimeFormat both rely on daysBefore, which counts
 * calendar days back from local midnight.
 */
package org.dorretia.lib.util.system;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String millis2String(long millis, String pattern) {
        return date2String(new Date(millis), pattern);
    }

    public static String getWeek(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 indexes WEEKS
        // starting at Sunday.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 与今天相差的天数，之前为正
     */
    private static int daysBefore(long millis) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long start = today.getTimeInMillis();
        if (millis >= start) {
            return 0;
        }
        // Any time before midnight is at least one day back. For example, 1 ms before start gives
        // (1 - 1) / 86400000 + 1 = 1, and exactly 24 h before also gives 1, while 24 h plus 1 ms
        // gives 2. Times at or after today's midnight, future days included, return 0.
        return (int) ((start - millis - 1) / (24 * 60 * 60 * 1000L)) + 1;
    }

    /**
     * 按天显示：今天/昨天 HH:mm，更早为 MM-dd HH:mm
     */
    public static String getTimeDiffDay(long millis) {
        int days = daysBefore(millis);
        if (days == 0) {
            return "今天 " + millis2String(millis, "HH:mm");
        } else if (days == 1) {
            return "昨天 " + millis2String(millis, "HH:mm");
        }
        return millis2String(millis, "MM-dd HH:mm");
    }

    /**
     * 日期标题：今天/昨天 MM月dd日 星期X
     */
    public static String getTimeFormat(long millis) {
        int days = daysBefore(millis);
        String date = millis2String(millis, "MM月dd日") + " " + getWeek(millis);
        if (days == 0) {
            return "今天 " + date;
        } else if (days == 1) {
            return "昨天 " + date;
        }
        return date;
    }
}
