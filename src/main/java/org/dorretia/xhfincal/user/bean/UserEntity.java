/*
 * Mutable, Serializable holder for a user's profile, account token, linked social-account info,
 * identity fields and four boolean status flags, all reached through plain getters and setters.
 */
package org.dorretia.xhfincal.user.bean;

import java.io.Serializable;

/**
 * 用户信息，登录后保存在BaseApp.userEntity，并序列化存入偏好设置
 */
public class UserEntity implements Serializable {
    /**
     * Kept at 1 so a serialized copy stays readable after compatible field changes; changing it
     * makes copies written before the change fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every String field starts null, so readers must handle null for any value that was never
     * set.
     */
    private String id;
    private String name;
    private String headimg;
    private String mobile;
    /**
     * Not transient, so it is written out with the rest of the object whenever the entity is
     * serialized.
     */
    private String token;
    private String intro;
    /**
     * 名人标签，逗号分隔
     */
    private String tags;
    private String qqinfo;
    private String wxinfo;
    private String wbinfo;
    private String idname;
    private String idnumber;
    /**
     * The four flags default to false, so an entity that was never filled in reads as having none
     * of them set.
     */
    private boolean idproveflag;
    private boolean celebrityflag;
    private boolean celebritywaitauditflag;
    private boolean vipflag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Returns the raw stored string; splitting it into separate tags is left to the caller.
     */
    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getQqinfo() {
        return qqinfo;
    }

    public void setQqinfo(String qqinfo) {
        this.qqinfo = qqinfo;
    }

    public String getWxinfo() {
        return wxinfo;
    }

    public void setWxinfo(String wxinfo) {
        this.wxinfo = wxinfo;
    }

    public String getWbinfo() {
        return wbinfo;
    }

    public void setWbinfo(String wbinfo) {
        this.wbinfo = wbinfo;
    }

    public String getIdname() {
        return idname;
    }

    public void setIdname(String idname) {
        this.idname = idname;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public boolean isIdproveflag() {
        return idproveflag;
    }

    public void setIdproveflag(boolean idproveflag) {
        this.idproveflag = idproveflag;
    }

    public boolean isCelebrityflag() {
        return celebrityflag;
    }

    public void setCelebrityflag(boolean celebrityflag) {
        this.celebrityflag = celebrityflag;
    }

    public boolean isCelebritywaitauditflag() {
        return celebritywaitauditflag;
    }

    public void setCelebritywaitauditflag(boolean celebritywaitauditflag) {
        this.celebritywaitauditflag = celebritywaitauditflag;
    }

    /**
     * The boolean accessors use the isName form rather than getName.
     */
    public boolean isVipflag() {
        return vipflag;
    }

    public void setVipflag(boolean vipflag) {
        this.vipflag = vipflag;
    }
}
