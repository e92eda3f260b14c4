package org.dorretia.xhfincal.component.model.beans.login;

/**
 * <p>
 * @description 用户信息 bean
 */
public class UserInfoBean {

    public String headImg;
    /**
     * The name is spelled meno, so the JSON key must match that spelling.
     */
    public String meno;
    public String name;
}
