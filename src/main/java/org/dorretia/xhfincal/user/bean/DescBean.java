/*
 * Holds an icon resource id, a title and a description text; VipTypeAdapter puts title into
 * tv_title and desc into tv_price.
 */
package org.dorretia.xhfincal.user.bean;

/**
 * 特权说明
 */
public class DescBean {
    private String title;
    private String desc;
    private int icon;

    /**
     * The argument order is icon, title, desc, which differs from the field order.
     */
    public DescBean(int icon, String title, String desc) {
        this.icon = icon;
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
