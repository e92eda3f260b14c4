/*
 * One page of event list items together with an int total; it extends BaseParams and adds only
 * plain accessors.
 */
package org.dorretia.xhfincal.activity.bean;

import java.util.List;

import org.dorretia.lib.base.BaseParams;

/**
 * 分页的活动列表
 */
public class ActivityBean extends BaseParams {
    private int total;
    /**
     * Null until set, so getList returns null rather than an empty list in that case.
     */
    private List<ActivityBeanListValue> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ActivityBeanListValue> getList() {
        return list;
    }

    public void setList(List<ActivityBeanListValue> list) {
        this.list = list;
    }
}
