/*
 * Carries one banner record as flat mutable fields: string identifiers and labels, a long
 * publishdate and a string list, preimglist. Nothing is validated or derived from another field.
 * Each setter stores its argument as given and each getter returns it, so the object is filled
 * field by field and read back the same way. toString renders every field in declaration order for
 * logging.
 */
package org.dorretia.xhfincal.homepage.bean;

import java.util.List;

public class BannerBean {
    private String id;
    private String title;
    private String channeltype;
    private String channelname;
    private String marks;
    /**
     * This is a primitive long, so an unset value reads as 0 rather than null, and callers cannot
     * tell a missing date from zero.
     */
    private long publishdate;
    private String titleimgpath;
    private String type;
    private String preimgtype;
    private String publisher;
    /**
     * Only the list reference is kept, because setPreimglist does not copy. Later changes to the
     * caller's list show through getPreimglist, and a null list stays null.
     */
    private List<String> preimglist;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChanneltype() {
        return channeltype;
    }

    public void setChanneltype(String channeltype) {
        this.channeltype = channeltype;
    }

    public String getChannelname() {
        return channelname;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public long getPublishdate() {
        return publishdate;
    }

    public void setPublishdate(long publishdate) {
        this.publishdate = publishdate;
    }

    public String getTitleimgpath() {
        return titleimgpath;
    }

    public void setTitleimgpath(String titleimgpath) {
        this.titleimgpath = titleimgpath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPreimgtype() {
        return preimgtype;
    }

    public void setPreimgtype(String preimgtype) {
        this.preimgtype = preimgtype;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public List<String> getPreimglist() {
        return preimglist;
    }

    public void setPreimglist(List<String> preimglist) {
        this.preimglist = preimglist;
    }

    /**
     * String fields are quoted, while the number and the list are not. For example, publishdate 0
     * prints as publishdate=0, and an unset preimglist prints as preimglist=null.
     */
    @Override
    public String toString() {
        return "BannerBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", channeltype='" + channeltype + '\'' +
                ", channelname='" + channelname + '\'' +
                ", marks='" + marks + '\'' +
                ", publishdate=" + publishdate +
                ", titleimgpath='" + titleimgpath + '\'' +
                ", type='" + type + '\'' +
                ", preimgtype='" + preimgtype + '\'' +
                ", publisher='" + publisher + '\'' +
                ", preimglist=" + preimglist +
                '}';
    }
}
