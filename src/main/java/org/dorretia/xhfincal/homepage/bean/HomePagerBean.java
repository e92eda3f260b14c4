/*
 * Page of home-screen entries, holding a total count and a list of ListTypeBean items. Each setter
 * replaces the value wholesale.
 */
package org.dorretia.xhfincal.homepage.bean;

import java.util.List;

/**
 * 首页推荐列表（文章与横向频道混排）
 */
public class HomePagerBean {
    private int total;
    private List<ListTypeBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListTypeBean> getList() {
        return list;
    }

    public void setList(List<ListTypeBean> list) {
        this.list = list;
    }
}
