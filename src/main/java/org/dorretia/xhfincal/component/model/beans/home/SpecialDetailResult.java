/*
 * Recursive holder with name and picture ids and URLs, a list of child SpecialDetailResult nodes
 * and a list of PageDetailResult articles. Most fields are read-only. Only articleList, shareUrl
 * and posterUrl have setters, so those three are the values a caller can fill or replace after the
 * object exists.
 */
package org.dorretia.xhfincal.component.model.beans.home;

import java.util.List;

public class SpecialDetailResult {

    private String name;
    private String keyword;
    private String description;
    private int displayFlag;
    private String id;
    private String extId;
    private String fullName;
    private int indexShowType;
    private String indexPicResourceId;
    private String indexPicUrl;
    private String topPicResourceId;
    private String topPicUrl;
    private String bannerPicResourceId;
    private String bannerPicUrl;
    /**
     * posterUrl and shareUrl exist here but not in SpecialItemResult, which otherwise shares most
     * of these field names.
     */
    private String posterUrl;
    private String shareUrl;
    private String type;
    /**
     * Uses the enclosing class as its element type, so nested levels form a tree; it has a getter
     * but no setter.
     */
    private List<SpecialDetailResult> children;
    private List<PageDetailResult> articleList;

    public String getName() {
        return name;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getDescription() {
        return description;
    }

    public int getDisplayFlag() {
        return displayFlag;
    }

    public String getId() {
        return id;
    }

    public String getExtId() {
        return extId;
    }

    public String getFullName() {
        return fullName;
    }

    public int getIndexShowType() {
        return indexShowType;
    }

    public String getIndexPicResourceId() {
        return indexPicResourceId;
    }

    public String getIndexPicUrl() {
        return indexPicUrl;
    }

    public String getTopPicResourceId() {
        return topPicResourceId;
    }

    public String getTopPicUrl() {
        return topPicUrl;
    }

    public String getBannerPicResourceId() {
        return bannerPicResourceId;
    }

    public String getBannerPicUrl() {
        return bannerPicUrl;
    }

    public String getType() {
        return type;
    }

    public List<SpecialDetailResult> getChildren() {
        return children;
    }

    public List<PageDetailResult> getArticleList() {
        return articleList;
    }

    /**
     * Stores the given list itself without copying it, so later changes to that list show through
     * getArticleList.
     */
    public void setArticleList(List<PageDetailResult> articleList) {
        this.articleList = articleList;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }
}
