/*
 * Page of ChannelBean items with a total count, extending BaseParams. getList hands back the
 * stored list itself, so any changes a caller makes to it show through here.
 */
package org.dorretia.xhfincal.homepage.bean;

import java.util.List;

import org.dorretia.lib.base.BaseParams;

/**
 * 分页的快讯列表
 */
public class NewsFlashBean extends BaseParams {
    private int total;
    private List<ChannelBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ChannelBean> getList() {
        return list;
    }

    public void setList(List<ChannelBean> list) {
        this.list = list;
    }
}
