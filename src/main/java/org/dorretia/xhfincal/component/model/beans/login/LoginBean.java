/*
 * Request body shared by the login-related flows. A caller creates one, calls only the setters its
 * flow needs and sends it, and every other field stays null. There are no getters, so the fields
 * are read only by whatever turns the object into the request.
 */
package org.dorretia.xhfincal.component.model.beans.login;

/**
 * Request body for login, registration, SMS checks, phone binding and password reset; each flow
 * sets only the fields it needs.
 */
public class LoginBean {

    private String mobile;
    private String password;
    private String captcha;//短信验证码
    /**
     * This field is boxed, so it stays null until setCaptchaType runs. The setter takes an int, so
     * once set the field can't go back to null.
     */
    private Integer captchaType;
    private String deviceType;
    private String deviceId;
    private String extensionUserId;//邀请人id
    private String qqId;
    private String qqInfo;
    private String wxId;
    private String wxInfo;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setCaptchaType(int captchaType) {
        this.captchaType = captchaType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExtensionUserId(String extensionUserId) {
        this.extensionUserId = extensionUserId;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    public void setQqInfo(String qqInfo) {
        this.qqInfo = qqInfo;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    public void setWxInfo(String wxInfo) {
        this.wxInfo = wxInfo;
    }
}
