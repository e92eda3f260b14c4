/*
 * Request parameter holder that is write-only in this class: every field has a setter and none is
 * read back here. The flags and counts are boxed types (Boolean, Integer), so a field that was
 * never set stays null instead of false or 0 and can be told apart from an explicit value. The
 * setters take primitives, so once a field is set it cannot be cleared back to null through them.
 */
package org.dorretia.xhfincal.homepage.bean;

import org.dorretia.lib.base.BaseParams;

/**
 * 请求参数：各接口按需设置，未设置(null)的字段不发送
 */
public class NewsParams extends BaseParams {
    private String aaid;
    private String aid;
    private String articleid;
    private String buscard;
    private String businesscard;
    private String captcha;
    private String channelid;
    private String code;
    private String codes;
    /**
     * Boxed, so it stays null until setCollectflag is called; only after that call does it hold
     * true or false.
     */
    private Boolean collectflag;
    private String company;
    private String content;
    private String id;
    private String idname;
    /**
     * Kept separate from idnumber; setting one does not fill the other.
     */
    private String idnum;
    private String idnumber;
    private String ids;
    private String keyword;
    private String mobile;
    private String money;
    private String name;
    /**
     * Integer rather than int, so a fresh instance holds null here, not 0.
     */
    private Integer num;
    private String organizeid;
    /**
     * Neither page nor rows is range-checked here; a 0 or negative value is stored as is.
     */
    private Integer page;
    private String payway;
    private String position;
    private String profession;
    private String replyid;
    /**
     * Boxed like page, so it stays null until setRows is called.
     */
    private Integer rows;
    private String sex;
    private Boolean subscribeflag;
    private String tags;
    private String tid;
    private String trade;
    private String type;
    private String userid;
    private Boolean viewhistflag;
    private String xguserid;

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public void setBuscard(String buscard) {
        this.buscard = buscard;
    }

    public void setBusinesscard(String businesscard) {
        this.businesscard = businesscard;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    /**
     * Takes a primitive, so this can set the field to true or false but never back to null. To
     * drop the flag, build a fresh instance.
     */
    public void setCollectflag(boolean collectflag) {
        this.collectflag = collectflag;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdname(String idname) {
        this.idname = idname;
    }

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Autoboxes the int. A value of 0 is stored as an explicit 0, which is not the same as leaving
     * the field unset.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public void setOrganizeid(String organizeid) {
        this.organizeid = organizeid;
    }

    /**
     * Once called, page can no longer return to null on this instance. Reusing the object for an
     * unpaged request therefore still carries the last page value.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setReplyid(String replyid) {
        this.replyid = replyid;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Same one-way rule as setCollectflag: the field can move from null to a value, but not back.
     */
    public void setSubscribeflag(boolean subscribeflag) {
        this.subscribeflag = subscribeflag;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Same one-way rule: after this call, viewhistflag is never null again on this instance.
     */
    public void setViewhistflag(boolean viewhistflag) {
        this.viewhistflag = viewhistflag;
    }

    public void setXguserid(String xguserid) {
        this.xguserid = xguserid;
    }
}
