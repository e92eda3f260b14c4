/*
 * Page of AllChannelBean entries, each with only an id and a name, plus a total count. The list
 * reference is stored as passed, with no copy and no null check.
 */
package org.dorretia.xhfincal.homepage.bean;

import java.util.List;

/**
 * 分页的频道列表
 */
public class ListChannel {
    private int total;
    private List<AllChannelBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<AllChannelBean> getList() {
        return list;
    }

    public void setList(List<AllChannelBean> list) {
        this.list = list;
    }
}
