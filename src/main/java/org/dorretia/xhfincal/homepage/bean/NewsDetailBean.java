/*
 * Holds one news item as mutable fields: text and identifier strings, long values publishdate and
 * readTime, int counters collect and commentNum, and a string list, preimglist. An instance is
 * either built empty and filled by setters, or built all at once through the 26-argument
 * constructor. No field is validated or derived from another. Getters return what was stored, and
 * toString lists every field for logging.
 */
package org.dorretia.xhfincal.homepage.bean;

import java.util.List;

public class NewsDetailBean {
    private String id;
    private String content;
    private String author;
    private String title;
    private String channeltype;
    private String channelname;
    private String marks;
    private String headimg;
    private String userid;
    private String type;
    /**
     * This is a primitive, so an unset publishdate reads 0. The same holds for readTime, collect
     * and commentNum, which cannot be null the way the String fields can.
     */
    private long publishdate;
    private String titleimgpath;
    private String preimgtype;
    private String publisher;
    private String channelid;
    /**
     * The list is stored by reference in both the constructor and setPreimglist, so later edits to
     * the caller's list are visible through getPreimglist.
     */
    private List<String> preimglist;
    private int collect;
    private int commentNum;
    private String linkurl;
    private String proofread;
    private String reporter;
    private String source;

    /**
     * readTime has its own getter and setter and is the 23rd argument of the full constructor,
     * between source and linkchannelid.
     */
    private long readTime;

    /**
     * Arguments are assigned purely by position, in declaration order, 26 in all, with readTime
     * and the three linkchannel values last. For example, the 11th argument is publishdate and the
     * 23rd is readTime, both long. Most neighbouring parameters are Strings, so swapping two of
     * them, say title and channeltype, still compiles and silently stores each value in the
     * other's field. When adding a field, update this parameter list, the assignments and toString
     * together.
     */
    public NewsDetailBean(String id, String content, String author, String title, String channeltype, String channelname, String marks, String headimg, String userid, String type, long publishdate, String titleimgpath, String preimgtype, String publisher, String channelid, List<String> preimglist, int collect, int commentNum, String linkurl, String proofread, String reporter, String source, long readTime, String linkchannelid, String linkchannelname, String linkchannetype) {
        this.id = id;
        this.content = content;
        this.author = author;
        this.title = title;
        this.channeltype = channeltype;
        this.channelname = channelname;
        this.marks = marks;
        this.headimg = headimg;
        this.userid = userid;
        this.type = type;
        this.publishdate = publishdate;
        this.titleimgpath = titleimgpath;
        this.preimgtype = preimgtype;
        this.publisher = publisher;
        this.channelid = channelid;
        this.preimglist = preimglist;
        this.collect = collect;
        this.commentNum = commentNum;
        this.linkurl = linkurl;
        this.proofread = proofread;
        this.reporter = reporter;
        this.source = source;
        this.readTime = readTime;
        this.linkchannelid = linkchannelid;
        this.linkchannelname = linkchannelname;
        this.linkchannetype = linkchannetype;
    }

    /**
     * Leaves every String and the list null and every number 0, so setters must run before any
     * getter returns something other than null or 0.
     */
    public NewsDetailBean() {
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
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

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getPublishdate() {
        return publishdate;
    }

    public void setPublishdate(long publishdate) {
        this.publishdate = publishdate;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    /**
     * channelid and linkchannelid are separate fields with separate accessors, and setting one
     * never changes the other.
     */
    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getTitleimgpath() {
        return titleimgpath;
    }

    public void setTitleimgpath(String titleimgpath) {
        this.titleimgpath = titleimgpath;
    }

    public String getPreimgtype() {
        return preimgtype;
    }

    public void setPreimgtype(String preimgtype) {
        this.preimgtype = preimgtype;
    }

    public List<String> getPreimglist() {
        return preimglist;
    }

    public void setPreimglist(List<String> preimglist) {
        this.preimglist = preimglist;
    }

    /**
     * This is a plain int with no bounds, so setCollect accepts negative values and getCollect
     * reports them unchanged.
     */
    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getProofread() {
        return proofread;
    }

    public void setProofread(String proofread) {
        this.proofread = proofread;
    }

    public String getReporter() {
        return reporter;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getLinkchannelid() {
        return linkchannelid;
    }

    public void setLinkchannelid(String linkchannelid) {
        this.linkchannelid = linkchannelid;
    }

    public String getLinkchannelname() {
        return linkchannelname;
    }

    public void setLinkchannelname(String linkchannelname) {
        this.linkchannelname = linkchannelname;
    }

    /**
     * The name linkchannetype is used as spelled here, and it matches the constructor parameter
     * and the toString label.
     */
    public String getLinkchannetype() {
        return linkchannetype;
    }

    public void setLinkchannetype(String linkchannetype) {
        this.linkchannetype = linkchannetype;
    }

    /**
     * These are ordinary instance fields even though they are declared after the accessors. The
     * full constructor assigns them from its last three arguments, and the no-argument constructor
     * leaves them null.
     */
    private String linkchannelid;
    private String linkchannelname;
    private String linkchannetype;

    /**
     * String fields appear in single quotes, while numbers and the list appear bare, all in
     * declaration order. For example, id "7" and collect 2 give id='7' and collect=2, while an
     * unset title gives title='null'. content is printed in full, so the result can be as long as
     * the stored text.
     */
    @Override
    public String toString() {
        return "NewsDetailBean{" +
                "id='" + id + '\'' +
                ", content='" + content + '\'' +
                ", author='" + author + '\'' +
                ", title='" + title + '\'' +
                ", channeltype='" + channeltype + '\'' +
                ", channelname='" + channelname + '\'' +
                ", marks='" + marks + '\'' +
                ", headimg='" + headimg + '\'' +
                ", userid='" + userid + '\'' +
                ", type='" + type + '\'' +
                ", publishdate=" + publishdate +
                ", titleimgpath='" + titleimgpath + '\'' +
                ", preimgtype='" + preimgtype + '\'' +
                ", publisher='" + publisher + '\'' +
                ", channelid='" + channelid + '\'' +
                ", preimglist=" + preimglist +
                ", collect=" + collect +
                ", commentNum=" + commentNum +
                ", linkurl='" + linkurl + '\'' +
                ", proofread='" + proofread + '\'' +
                ", reporter='" + reporter + '\'' +
                ", source='" + source + '\'' +
                ", readTime=" + readTime +
                ", linkchannelid='" + linkchannelid + '\'' +
                ", linkchannelname='" + linkchannelname + '\'' +
                ", linkchannetype='" + linkchannetype + '\'' +
                '}';
    }
}
