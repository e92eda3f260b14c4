/*
 * Page of NewsDetailBean articles with a total count. By extending BaseParams it inherits whatever
 * that class declares.
 */
package org.dorretia.xhfincal.homepage.bean;

import java.util.List;

import org.dorretia.lib.base.BaseParams;

/**
 * 分页的文章列表
 */
public class ListArticleBean extends BaseParams {
    private int total;
    private List<NewsDetailBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<NewsDetailBean> getList() {
        return list;
    }

    public void setList(List<NewsDetailBean> list) {
        this.list = list;
    }
}
