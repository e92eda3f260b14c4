/*
 * Carries the details of one live broadcast as mutable properties: identifiers of the creator,
 * compere and anchor, live-push app and stream names, two chat room ids, counters, media paths,
 * timing values and a description. An instance is filled either all at once through the
 * 25-argument constructor or field by field through the no-argument constructor and setters.
 * Neither path validates or derives anything, so each getter returns exactly what was last stored.
 * toString renders every field for logging.
 */
package org.dorretia.xhfincal.common.bean;

/**
 * 直播详情bean类
 */

public class LiveDetailBean {
    private String id;
    private String title;
    private String preimgpath;
    private String marks;
    private String state;
    private long sortid;
    private long createdate;
    private String createuserid;
    private String compereuserid;
    private String anchoruserid;
    private String livepush_appname;
    /**
     * The push app name and stream name are kept as two separate strings; nothing here combines
     * them, so a caller that needs both must read both.
     */
    private String livepush_streamname;
    private String chatroom_id_compere;
    /**
     * The compere chat room id and the group chat room id are independent fields; setting one
     * leaves the other untouched.
     */
    private String chatroom_id_group;
    /**
     * collect and collectnum are separate ints, and changing one never updates the other.
     */
    private int collect;
    private int zannum;
    private int collectnum;
    private String anchorheadimg;
    private String anchorusername;
    /**
     * Boxed Long, unlike the other numeric fields, so it can be null; unboxing the result of
     * getLivedatestart into a long throws NullPointerException when it was never set.
     */
    private Long livedatestart;
    private String videopath;
    private int subscribe;
    /**
     * Primitive long, so an unset online count reads as 0, not null.
     */
    private long totalOnlineUserNum;
    private long readTime;
    private String description; // 直播介绍-前言


    /**
     * Arguments are positional and follow the field declaration order exactly, 25 in all; because
     * many neighbouring parameters share a type (for example the three user id strings), swapping
     * two of them still compiles and silently stores values in the wrong fields.
     */
    public LiveDetailBean(String id, String title, String preimgpath, String marks, String state, long sortid, long createdate, String createuserid, String compereuserid, String anchoruserid, String livepush_appname, String livepush_streamname, String chatroom_id_compere, String chatroom_id_group, int collect, int zannum, int collectnum, String anchorheadimg, String anchorusername, Long livedatestart, String videopath, int subscribe, long totalOnlineUserNum, long readTime, String description) {
        this.id = id;
        this.title = title;
        this.preimgpath = preimgpath;
        this.marks = marks;
        this.state = state;
        this.sortid = sortid;
        this.createdate = createdate;
        this.createuserid = createuserid;
        this.compereuserid = compereuserid;
        this.anchoruserid = anchoruserid;
        this.livepush_appname = livepush_appname;
        this.livepush_streamname = livepush_streamname;
        this.chatroom_id_compere = chatroom_id_compere;
        this.chatroom_id_group = chatroom_id_group;
        this.collect = collect;
        this.zannum = zannum;
        this.collectnum = collectnum;
        this.anchorheadimg = anchorheadimg;
        this.anchorusername = anchorusername;
        this.livedatestart = livedatestart;
        this.videopath = videopath;
        this.subscribe = subscribe;
        this.totalOnlineUserNum = totalOnlineUserNum;
        this.readTime = readTime;
        this.description = description;
    }

    /**
     * Leaves every reference field null and every primitive field 0, for callers that fill the
     * bean through setters.
     */
    public LiveDetailBean() {

    }

    /**
     * readTime is declared after totalOnlineUserNum and is the 24th constructor argument, even
     * though its accessors come first in the class.
     */
    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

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

    public String getPreimgpath() {
        return preimgpath;
    }

    public void setPreimgpath(String preimgpath) {
        this.preimgpath = preimgpath;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public long getSortid() {
        return sortid;
    }

    public void setSortid(long sortid) {
        this.sortid = sortid;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public String getCreateuserid() {
        return createuserid;
    }

    public void setCreateuserid(String createuserid) {
        this.createuserid = createuserid;
    }

    public String getCompereuserid() {
        return compereuserid;
    }

    public void setCompereuserid(String compereuserid) {
        this.compereuserid = compereuserid;
    }

    public String getAnchoruserid() {
        return anchoruserid;
    }

    public void setAnchoruserid(String anchoruserid) {
        this.anchoruserid = anchoruserid;
    }

    public String getLivepush_appname() {
        return livepush_appname;
    }

    public void setLivepush_appname(String livepush_appname) {
        this.livepush_appname = livepush_appname;
    }

    public String getLivepush_streamname() {
        return livepush_streamname;
    }

    public void setLivepush_streamname(String livepush_streamname) {
        this.livepush_streamname = livepush_streamname;
    }

    public String getChatroom_id_compere() {
        return chatroom_id_compere;
    }

    public void setChatroom_id_compere(String chatroom_id_compere) {
        this.chatroom_id_compere = chatroom_id_compere;
    }

    public String getChatroom_id_group() {
        return chatroom_id_group;
    }

    public void setChatroom_id_group(String chatroom_id_group) {
        this.chatroom_id_group = chatroom_id_group;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getZannum() {
        return zannum;
    }

    public void setZannum(int zannum) {
        this.zannum = zannum;
    }

    public int getCollectnum() {
        return collectnum;
    }

    public void setCollectnum(int collectnum) {
        this.collectnum = collectnum;
    }

    public String getAnchorheadimg() {
        return anchorheadimg;
    }

    public void setAnchorheadimg(String anchorheadimg) {
        this.anchorheadimg = anchorheadimg;
    }

    public String getAnchorusername() {
        return anchorusername;
    }

    public void setAnchorusername(String anchorusername) {
        this.anchorusername = anchorusername;
    }

    /**
     * May return null; see the field note before unboxing.
     */
    public Long getLivedatestart() {
        return livedatestart;
    }

    public void setLivedatestart(Long livedatestart) {
        this.livedatestart = livedatestart;
    }

    public String getVideopath() {
        return videopath;
    }

    public void setVideopath(String videopath) {
        this.videopath = videopath;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public long getTotalOnlineUserNum() {
        return totalOnlineUserNum;
    }

    public void setTotalOnlineUserNum(long totalOnlineUserNum) {
        this.totalOnlineUserNum = totalOnlineUserNum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        // Lists all 25 fields in declaration order. String fields are wrapped in single quotes and
        // numbers are printed bare, so an unset title prints as title='null' while an unset
        // livedatestart prints as livedatestart=null. For example id "7" with sortid 3 and all
        // else unset gives LiveDetailBean{id='7', title='null', ..., sortid=3, createdate=0, ...}.
        return "LiveDetailBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", preimgpath='" + preimgpath + '\'' +
                ", marks='" + marks + '\'' +
                ", state='" + state + '\'' +
                ", sortid=" + sortid +
                ", createdate=" + createdate +
                ", createuserid='" + createuserid + '\'' +
                ", compereuserid='" + compereuserid + '\'' +
                ", anchoruserid='" + anchoruserid + '\'' +
                ", livepush_appname='" + livepush_appname + '\'' +
                ", livepush_streamname='" + livepush_streamname + '\'' +
                ", chatroom_id_compere='" + chatroom_id_compere + '\'' +
                ", chatroom_id_group='" + chatroom_id_group + '\'' +
                ", collect=" + collect +
                ", zannum=" + zannum +
                ", collectnum=" + collectnum +
                ", anchorheadimg='" + anchorheadimg + '\'' +
                ", anchorusername='" + anchorusername + '\'' +
                ", livedatestart=" + livedatestart +
                ", videopath='" + videopath + '\'' +
                ", subscribe=" + subscribe +
                ", totalOnlineUserNum=" + totalOnlineUserNum +
                ", readTime=" + readTime +
                ", description='" + description + '\'' +
                '}';
    }
}
