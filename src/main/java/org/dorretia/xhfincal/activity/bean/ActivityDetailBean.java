/*
 * Plain data holder for one event's detail: text fields, a count, start, end and apply-end times,
 * a current time value, two flags and the list of ticket kinds. Every field has a getter and
 * setter with no checks, so unset references stay null and unset numbers stay 0.
 */
package org.dorretia.xhfincal.activity.bean;

import java.util.List;

/**
 * 活动详情
 */
public class ActivityDetailBean {
    private String id;
    private String title;
    private String preimgpath;
    /**
     * An int with no range check; 0 when never set.
     */
    private int num;
    private long startdate;
    private long enddate;
    private String address;
    private String sponsor;
    /**
     * One string holding all tags, not a list; any splitting happens outside this class.
     */
    private String tags;
    private String content;
    /**
     * Stored as an int, so any value fits; nothing here gives particular values a meaning.
     */
    private int appledflag;
    /**
     * A long like startdate, enddate and applyendtime, but the class never compares any of them.
     */
    private long currenttimemillis;
    private long applyendtime;
    /**
     * Primitive boolean, false unless set; its getter is named getRefundflag rather than
     * isRefundflag.
     */
    private boolean refundflag;
    /**
     * Null until set; each TicketsBean is Serializable, so a single ticket can be put into an
     * Intent or Bundle.
     */
    private List<TicketsBean> tickets;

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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public long getStartdate() {
        return startdate;
    }

    public void setStartdate(long startdate) {
        this.startdate = startdate;
    }

    public long getEnddate() {
        return enddate;
    }

    public void setEnddate(long enddate) {
        this.enddate = enddate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAppledflag() {
        return appledflag;
    }

    public void setAppledflag(int appledflag) {
        this.appledflag = appledflag;
    }

    public long getCurrenttimemillis() {
        return currenttimemillis;
    }

    public void setCurrenttimemillis(long currenttimemillis) {
        this.currenttimemillis = currenttimemillis;
    }

    public long getApplyendtime() {
        return applyendtime;
    }

    public void setApplyendtime(long applyendtime) {
        this.applyendtime = applyendtime;
    }

    public boolean getRefundflag() {
        return refundflag;
    }

    public void setRefundflag(boolean refundflag) {
        this.refundflag = refundflag;
    }

    public List<TicketsBean> getTickets() {
        return tickets;
    }

    public void setTickets(List<TicketsBean> tickets) {
        this.tickets = tickets;
    }
}
