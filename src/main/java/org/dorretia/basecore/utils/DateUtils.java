package org.dorretia.basecore.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats millisecond timestamps for list rows and detail pages.
 */
public class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** "HH:mm", the time of a flash-news item. */
    public static String DateToStr6(long time) {
        return format("HH:mm", time);
    }

    /** "MM-dd HH:mm". */
    public static String DateToStr7(long time) {
        return format("MM-dd HH:mm", time);
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String DateToStr10(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * How long ago the time was: "刚刚", "n分钟前", "n小时前", then the date "yyyy-MM-dd".
     */
    public static String getLastSeenTime(Long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        return format("yyyy-MM-dd", time);
    }

    /**
     * Makes a new formatter on each call, because one SimpleDateFormat cannot be shared between
     * threads without locking.
     */
    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
