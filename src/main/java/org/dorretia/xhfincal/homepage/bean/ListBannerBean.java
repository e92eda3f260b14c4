/*
 * Holds a NewsDetailBean list given at construction and has no setter. getList returns that same
 * reference.
 */
package org.dorretia.xhfincal.homepage.bean;

import java.util.List;

public class ListBannerBean {
    private List<NewsDetailBean> list;

    public ListBannerBean(List<NewsDetailBean> list) {
        this.list = list;
    }

    public List<NewsDetailBean> getList() {
        return list;
    }
}
