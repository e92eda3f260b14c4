/*
 * Holds one short news entry. Its fields are read-only except zanNum and isZan, which have
 * setters.
 */
package org.dorretia.xhfincal.component.model.beans.home;

public class KuaixunItemResult {
    private String id;
    private String content;
    private int isZan;
    private int zanNum;
    private long createDate;
    private long publishDate;
    private String state;
    private long hideDate;
    private int hideUserId;
    private String reason;
    private long sortId;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getState() {
        return state;
    }

    public long getHideDate() {
        return hideDate;
    }

    public int getHideUserId() {
        return hideUserId;
    }

    public String getReason() {
        return reason;
    }

    public long getSortId() {
        return sortId;
    }

    /**
     * getNum and setNum read and write zanNum under a different name; the class has no field
     * called num.
     */
    public int getNum() {
        return zanNum;
    }

    public int getIsZan() {
        return isZan;
    }

    /**
     * isZan and zanNum are set separately, so changing one never updates the other.
     */
    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }


    public void setNum(int num) {
        this.zanNum = num;
    }
}
