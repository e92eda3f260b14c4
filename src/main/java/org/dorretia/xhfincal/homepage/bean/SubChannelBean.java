/*
 * Channel header (id, name, icon) bundled with an embedded ListArticleBean of its articles. One
 * object therefore carries both the header and its article list.
 */
package org.dorretia.xhfincal.homepage.bean;

/**
 * 首页横向频道：频道信息与其第一页文章
 */
public class SubChannelBean {
    private String id;
    private String name;
    private String icon;
    /**
     * Null until setPageData is called. Anyone reading getPageData().getList() must null-check
     * both levels.
     */
    private ListArticleBean pageData;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public ListArticleBean getPageData() {
        return pageData;
    }

    public void setPageData(ListArticleBean pageData) {
        this.pageData = pageData;
    }
}
