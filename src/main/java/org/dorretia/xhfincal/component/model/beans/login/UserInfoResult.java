/*
 * Read-only view of the logged-in user's profile: id, name, avatar, signature, mobile, and the
 * WeChat and QQ nicknames. It has only getters, so its values come from whatever fills the object.
 */
package org.dorretia.xhfincal.component.model.beans.login;

/**
 * The logged-in user's profile; wxInfo and qqInfo hold the bound accounts' nicknames.
 */
public class UserInfoResult {

    private String id;
    private String name;
    private String headImg;
    private String meno;//签名
    private String mobile;
    private String wxInfo;
    private String qqInfo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getMeno() {
        return meno;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWxInfo() {
        return wxInfo;
    }

    public String getQqInfo() {
        return qqInfo;
    }
}
