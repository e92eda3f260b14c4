/*
 * Holds one activity entry: text fields, several long time values and image paths. Every private
 * field has a getter and none has a setter.
 */
package org.dorretia.xhfincal.component.model.beans.activity;

public class CollectionActivityItemResult {

    private String address;

    private String sponsor;
    private String state;
    private String title;
    private long startdate;
    private long enddate;
    private long applystarttime;
    private long applyendtime;
    private String id;
    private long liveStartTime;
    /**
     * preImagePath and preimgpath are separate fields, each with its own getter.
     */
    private String preImagePath;

    /**
     * The only public field, and it has no getter, unlike the others.
     */
    public String channelId;
    //是否直播
    private int isLive;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    private String preimgpath;

    public String getPreimgpath() {
        return preimgpath;
    }

    public String getPreImagePath() {
        return preImagePath;
    }

    public long getStartdate() {
        return startdate;
    }

    public long getEnddate() {
        return enddate;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getState() {
        return state;
    }

    public long getApplystarttime() {
        return applystarttime;
    }

    public long getApplyendtime() {
        return applyendtime;
    }

    public long getLiveStartTime() {
        return liveStartTime;
    }

    /**
     * Returns the stored int as is; nothing here maps it to a boolean.
     */
    public int getIsLive() {
        return isLive;
    }
}
