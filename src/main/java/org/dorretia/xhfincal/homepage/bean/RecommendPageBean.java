/*
 * Page of recommended NewsDetailBean articles with a total count. It has the same shape as
 * ListArticleBean and, like it, extends BaseParams.
 */
package org.dorretia.xhfincal.homepage.bean;

import java.util.List;

import org.dorretia.lib.base.BaseParams;

/**
 * 分页的推荐文章列表
 */
public class RecommendPageBean extends BaseParams {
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
