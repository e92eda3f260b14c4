/*
 * Holds one organization's profile (name, avatar, memo, tags, waterfall, share and poster URLs)
 * together with one page of its articles as PageDetailResult items. Every field has a getter, but
 * only subFlag has a setter, so the subscription flag is the one value callers can change on an
 * object that has already been filled.
 */
package org.dorretia.xhfincal.component.model.beans.circle;

import java.util.List;

import org.dorretia.xhfincal.component.model.beans.home.PageDetailResult;

/**
 * An organization (财经号); the detail carries one page of its articles.
 */
public class OrganizationDetailResult {

    private String id;
    private String name;
    private String headImg;
    private String memo;
    private String tags;//逗号分隔
    private String waterfallUrl;
    private String shareUrl;
    private String posterUrl;
    private int subFlag;//1 已订阅
    private List<PageDetailResult> articleList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getMemo() {
        return memo;
    }

    public String getTags() {
        return tags;
    }

    public String getWaterfallUrl() {
        return waterfallUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public int getSubFlag() {
        return subFlag;
    }

    public void setSubFlag(int subFlag) {
        this.subFlag = subFlag;
    }

    public List<PageDetailResult> getArticleList() {
        return articleList;
    }
}
