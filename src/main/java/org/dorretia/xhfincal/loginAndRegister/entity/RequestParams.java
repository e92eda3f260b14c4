/*
 * Holds the request fields shared by every login and registration call, built on BaseParams.
 * LoginBusinessImpl reads mobile alone for checkMobile and sendSms, and file alone for
 * updateHeadPhoto. For mobileRegister, login and recordInstall it passes the whole object to
 * ConvertFiledUtils.getFiledInfo to build a field map. Each field is a reference type with no
 * initializer, so anything not set stays null. The accessors only store and return, with no checks
 * or conversion, and the class holds no other state.
 */
package org.dorretia.xhfincal.loginAndRegister.entity;

import java.io.File;

import org.dorretia.lib.base.BaseParams;

public class RequestParams extends BaseParams {
    private String id;
    private String customname;
    /**
     * Numeric fields use Integer rather than int, so an unset value stays null instead of
     * defaulting to 0.
     */
    private Integer value;
    private Integer defaultflag;
    private Integer hideflag;
    /**
     * This is the only field checkMobile and sendSms in LoginBusinessImpl read directly; if it is
     * null, null is what those calls pass on.
     */
    private String mobile;
    private Integer width;
    private String wxid;
    private String wxinfo;
    private String qqid;
    private String qqinfo;
    private String wbid;
    private String wbinfo;
    private String captcha;
    private String name;
    private String headimg;
    /**
     * LoginBusinessImpl.updateHeadPhoto reads this as the upload body and labels it image/png.
     * OkHttp opens the file only when it writes the request, so the file must still exist at send
     * time.
     */
    private File file;
    /**
     * Coordinates are Double, so null marks a position that was never set rather than a real 0.0.
     */
    private Double lng;
    private Double lat;
    private String tags;
    private String intro;
    private String uid;
    private String channelCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomname() {
        return customname;
    }

    public void setCustomname(String customname) {
        this.customname = customname;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public Integer getDefaultflag() {
        return defaultflag;
    }

    public void setDefaultflag(Integer defaultflag) {
        this.defaultflag = defaultflag;
    }

    public Integer getHideflag() {
        return hideflag;
    }

    public void setHideflag(Integer hideflag) {
        this.hideflag = hideflag;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public String getWxid() {
        return wxid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    public String getWxinfo() {
        return wxinfo;
    }

    public void setWxinfo(String wxinfo) {
        this.wxinfo = wxinfo;
    }

    public String getQqid() {
        return qqid;
    }

    public void setQqid(String qqid) {
        this.qqid = qqid;
    }

    public String getQqinfo() {
        return qqinfo;
    }

    public void setQqinfo(String qqinfo) {
        this.qqinfo = qqinfo;
    }

    public String getWbid() {
        return wbid;
    }

    public void setWbid(String wbid) {
        this.wbid = wbid;
    }

    public String getWbinfo() {
        return wbinfo;
    }

    public void setWbinfo(String wbinfo) {
        this.wbinfo = wbinfo;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    @Override
    public String toString() {
        // String fields print inside single quotes, while numbers and the file print without them.
        // A null field prints as the word null, and the file prints as its path. For example, with
        // only mobile set to 123 the output holds id='null' and mobile='123', so a quoted 'null'
        // is how an unset string shows.
        return "RequestParams{" +
                "id='" + id + '\'' +
                ", customname='" + customname + '\'' +
                ", value=" + value +
                ", defaultflag=" + defaultflag +
                ", hideflag=" + hideflag +
                ", mobile='" + mobile + '\'' +
                ", width=" + width +
                ", wxid='" + wxid + '\'' +
                ", wxinfo='" + wxinfo + '\'' +
                ", qqid='" + qqid + '\'' +
                ", qqinfo='" + qqinfo + '\'' +
                ", wbid='" + wbid + '\'' +
                ", wbinfo='" + wbinfo + '\'' +
                ", captcha='" + captcha + '\'' +
                ", name='" + name + '\'' +
                ", headimg='" + headimg + '\'' +
                ", file=" + file +
                ", lng=" + lng +
                ", lat=" + lat +
                ", tags='" + tags + '\'' +
                ", intro='" + intro + '\'' +
                ", uid='" + uid + '\'' +
                ", channelCode='" + channelCode + '\'' +
                '}';
    }
}
