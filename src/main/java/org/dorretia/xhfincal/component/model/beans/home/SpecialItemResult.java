/*
 * Read-only list entry that shares most field names with SpecialDetailResult. It adds sortId and a
 * public channelId, and lacks children, articles and share or poster URLs. Every private field has
 * a getter and none has a setter.
 */
package org.dorretia.xhfincal.component.model.beans.home;

public class SpecialItemResult   {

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
     * A long with no counterpart in SpecialDetailResult.
     */
    private long sortId;
    private String type;
    /**
     * Public with no getter, and the only field a caller can assign.
     */
    public String channelId;

    public String getType() {
        return type;
    }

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

    public long getSortId() {
        return sortId;
    }
}
