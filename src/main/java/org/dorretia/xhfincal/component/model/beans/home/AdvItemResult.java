/*
 * Holds one advertisement entry. Most fields are read-only through getters; only stayTime and
 * newPath also have setters, so they are the two values a caller can change after the object
 * exists.
 */
package org.dorretia.xhfincal.component.model.beans.home;

public class AdvItemResult {

    private String id;
    private String path;
    private String name;
    private String outLink;
    private String outLinkTitle;
    /**
     * sortId is a long, while type, status and effectStatus are ints; this class holds no ordering
     * or status logic.
     */
    private long sortId;
    private int type;
    private int status;
    private int effectStatus;
    /**
     * effectBeginTime and effectEndTime are raw long values; nothing here compares them with each
     * other or with the current time.
     */
    private long effectBeginTime;
    private long effectEndTime;
    private String description;
    private int advModel;
    private long updateDate;
    private String url;
    private int stayTime;

    public int getStayTime() {
        return stayTime;
    }

    public void setStayTime(int stayTime) {
        this.stayTime = stayTime;
    }

    /**
     * An ordinary instance field declared between methods, separate from path; each has its own
     * getter.
     */
    private String newPath;

    public String getNewPath() {
        return newPath;
    }

    public void setNewPath(String newPath) {
        this.newPath = newPath;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getOutLink() {
        return outLink;
    }

    public String getOutLinkTitle() {
        return outLinkTitle;
    }

    public long getSortId() {
        return sortId;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getEffectStatus() {
        return effectStatus;
    }

    public long getEffectBeginTime() {
        return effectBeginTime;
    }

    public long getEffectEndTime() {
        return effectEndTime;
    }

    public String getDescription() {
        return description;
    }

    public int getAdvModel() {
        return advModel;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public String getUrl() {
        return url;
    }
}
