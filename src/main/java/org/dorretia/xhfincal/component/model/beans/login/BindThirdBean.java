package org.dorretia.xhfincal.component.model.beans.login;

/**
 * Binds a QQ or WeChat account, with its nickname, to the logged-in user.
 */
public class BindThirdBean {

    /**
     * Fill one pair: qqId with qqInfo, or wxId with wxInfo.
     */
    public String qqId;
    public String qqInfo;
    public String wxId;
    public String wxInfo;
}
