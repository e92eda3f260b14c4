package org.dorretia.xhfincal.component.model.beans.login;

/**
 * <p>
 * @description 第三方绑定返回 bean
 */
public class ThirdBean {

    /**
     * Either id can be null when that account is not bound.
     */
    public String qqId;

    public String wxId;
}
