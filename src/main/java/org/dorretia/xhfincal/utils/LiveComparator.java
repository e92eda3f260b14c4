/*
 * Orders live-detail beans by reporting every pair as equal, so a stable sort keeps their current
 * order.
 */
package org.dorretia.xhfincal.utils;

import java.util.Comparator;

import org.dorretia.xhfincal.common.bean.LiveDetailBean;

public class LiveComparator implements Comparator<LiveDetailBean> {
    @Override
    public int compare(LiveDetailBean o1, LiveDetailBean o2) {
        return 0;
    }
}
