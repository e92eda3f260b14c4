/*
 * Holds one page of notifications plus an int total, with the same paging shape as LiveBean but
 * with NoticeBean items.
 */
package org.dorretia.xhfincal.common.bean;

import java.util.List;

/**
 * 分页的消息列表
 */
public class NoticeListBean {
    private int total;
    private List<NoticeBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<NoticeBean> getList() {
        return list;
    }

    public void setList(List<NoticeBean> list) {
        this.list = list;
    }
}
