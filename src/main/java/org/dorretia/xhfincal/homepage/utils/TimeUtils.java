/*
 * Formats an elapsed millisecond span as a one-unit relative-time label, and picks a background
 * drawable for a channel label's view.
 */
package org.dorretia.xhfincal.homepage.utils;

import android.view.View;

import org.dorretia.xhfincal.R;

public class TimeUtils {


    /**
     * Only the largest non-zero unit is printed, followed by 前. For example, 90,061,000 ms gives
     * 1天前 and 3,599,000 ms gives 59分前. Under one second, or endMillis before startMillis, gives
     * just 前.
     */
    public static String getTimeDiff(long startMillis, long endMillis) {
        //时间差毫秒数
        long diffMillis = endMillis - startMillis;

        //一天86400000毫秒
        long day = diffMillis / (24 * 60 * 60 * 1000);
        //减去天数后的剩余小时、分、秒
        long hour = (diffMillis / (60 * 60 * 1000) - day * 24);
        long min = ((diffMillis / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (diffMillis / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        StringBuffer sb = new StringBuffer();

        if (day > 0) {
            sb.append(day + "天");
        } else if (hour > 0) {
            sb.append(hour + "小时");
        } else if (min > 0) {
            sb.append(min + "分");
        } else if (s > 0) {
            sb.append(s + "秒");
        }
        sb.append("前");

        return sb.toString();
    }


    /**
     *
     * @param type 文章列表频道文字
     * @param v 频道文字最外层布局
     */
    public static void changeBgColor(String type, View v) {
        // A null type throws a NullPointerException from the String switch. Labels other than the
        // three cases get the violet drawable.
        switch (type) {
            case "原创":
                v.setBackgroundResource(R.drawable.bg_blue_full10);
                break;
            case "专题":
                v.setBackgroundResource(R.drawable.bg_red_full_10);
                break;
            case "推广":
                v.setBackgroundResource(R.drawable.bg_yellow_full_10);
                break;
            default:
                v.setBackgroundResource(R.drawable.bg_violet_full10);
                break;
        }
    }
}
