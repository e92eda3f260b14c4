/*
 * Holds one page of live-stream entries and an int total, both as plain properties with getters
 * and setters.
 */
package org.dorretia.xhfincal.common.bean;

import java.util.List;

/**
 * 分页的直播列表
 */
public class LiveBean {
    private int total;
    private List<LiveDetailBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<LiveDetailBean> getList() {
        return list;
    }

    public void setList(List<LiveDetailBean> list) {
        this.list = list;
    }
}
