/*
 * Groups eleven configuration entries, one KeyValueBean field per configuration key. The sample
 * above shows each entry arriving as an object with a configKey plus either a key or a value.
 * Field names match those keys exactly, underscores included, so the names must stay spelled as
 * the keys are. Each getter and setter pair only reads or replaces one reference, and the class
 * keeps no other state.
 */
package org.dorretia.xhfincal.user.bean;

/**
 * Description: 系统配置信息
 */
public class SystemConfigBean {

    /**
     * s_app_version_no_android : {"configKey":"s_app_version_no_android","key":"..."}
     * u_app_download_android : {"configKey":"u_app_download_android","key":"..."}
     * s_app_version_no_desc : {"configKey":"s_app_version_no_desc","key":""}
     * s_contact_phone : {"configKey":"s_contact_phone","value":"..."}
     * s_contact_email : {"configKey":"s_contact_email","value":"..."}
     * u_contact_map : {"configKey":"u_contact_map","key":"..."}
     * s_contact_address : {"configKey":"s_contact_address","value":"..."}
     * f_aboutus_introduce : {"configKey":"f_aboutus_introduce","key":"..."}
     * s_xh_app_icon : {"configKey":"s_xh_app_icon","key":"..."}
     * f_original_copyright : {"configKey":"f_original_copyright","key":"..."}
     * f_zhuanzai_copyright : {"configKey":"f_zhuanzai_copyright","key":"..."}
     */

    private KeyValueBean s_app_version_no_android;
    /**
     * Every entry field starts null and stays null until its setter runs, so a caller reading a
     * getter must handle an entry that was never supplied.
     */
    private KeyValueBean u_app_download_android;
    private KeyValueBean s_app_version_no_desc;
    private KeyValueBean s_contact_phone;
    private KeyValueBean s_contact_email;
    private KeyValueBean u_contact_map;
    private KeyValueBean s_contact_address;
    private KeyValueBean f_aboutus_introduce;
    private KeyValueBean s_xh_app_icon;
    private KeyValueBean f_original_copyright;
    private KeyValueBean f_zhuanzai_copyright;

    /**
     * Accessor names keep the underscored field name and only capitalise its first letter after
     * get or set; for example, s_contact_phone becomes getS_contact_phone.
     */
    public KeyValueBean getS_app_version_no_android() {
        return s_app_version_no_android;
    }

    /**
     * Setters store the given reference as is, so later changes made to that same KeyValueBean
     * object show through this bean.
     */
    public void setS_app_version_no_android(KeyValueBean s_app_version_no_android) {
        this.s_app_version_no_android = s_app_version_no_android;
    }

    public KeyValueBean getU_app_download_android() {
        return u_app_download_android;
    }

    public void setU_app_download_android(KeyValueBean u_app_download_android) {
        this.u_app_download_android = u_app_download_android;
    }

    public KeyValueBean getS_app_version_no_desc() {
        return s_app_version_no_desc;
    }

    public void setS_app_version_no_desc(KeyValueBean s_app_version_no_desc) {
        this.s_app_version_no_desc = s_app_version_no_desc;
    }

    /**
     * In the sample, the phone, email and address entries carry a value while the others carry a
     * key; this class stores both kinds alike as KeyValueBean.
     */
    public KeyValueBean getS_contact_phone() {
        return s_contact_phone;
    }

    public void setS_contact_phone(KeyValueBean s_contact_phone) {
        this.s_contact_phone = s_contact_phone;
    }

    public KeyValueBean getS_contact_email() {
        return s_contact_email;
    }

    public void setS_contact_email(KeyValueBean s_contact_email) {
        this.s_contact_email = s_contact_email;
    }

    public KeyValueBean getU_contact_map() {
        return u_contact_map;
    }

    public void setU_contact_map(KeyValueBean u_contact_map) {
        this.u_contact_map = u_contact_map;
    }

    public KeyValueBean getS_contact_address() {
        return s_contact_address;
    }

    public void setS_contact_address(KeyValueBean s_contact_address) {
        this.s_contact_address = s_contact_address;
    }

    public KeyValueBean getF_aboutus_introduce() {
        return f_aboutus_introduce;
    }

    public void setF_aboutus_introduce(KeyValueBean f_aboutus_introduce) {
        this.f_aboutus_introduce = f_aboutus_introduce;
    }

    public KeyValueBean getS_xh_app_icon() {
        return s_xh_app_icon;
    }

    public void setS_xh_app_icon(KeyValueBean s_xh_app_icon) {
        this.s_xh_app_icon = s_xh_app_icon;
    }

    public KeyValueBean getF_original_copyright() {
        return f_original_copyright;
    }

    public void setF_original_copyright(KeyValueBean f_original_copyright) {
        this.f_original_copyright = f_original_copyright;
    }

    public KeyValueBean getF_zhuanzai_copyright() {
        return f_zhuanzai_copyright;
    }

    public void setF_zhuanzai_copyright(KeyValueBean f_zhuanzai_copyright) {
        this.f_zhuanzai_copyright = f_zhuanzai_copyright;
    }

    @Override
    public String toString() {
        // Each entry is rendered through string concatenation, which calls that object's toString,
        // and a null entry prints as the literal word null.
        return "SystemConfigBean{" +
                "s_app_version_no_android=" + s_app_version_no_android +
                ", u_app_download_android=" + u_app_download_android +
                ", s_app_version_no_desc=" + s_app_version_no_desc +
                ", s_contact_phone=" + s_contact_phone +
                ", s_contact_email=" + s_contact_email +
                ", u_contact_map=" + u_contact_map +
                ", s_contact_address=" + s_contact_address +
                ", f_aboutus_introduce=" + f_aboutus_introduce +
                ", s_xh_app_icon=" + s_xh_app_icon +
                ", f_original_copyright=" + f_original_copyright +
                ", f_zhuanzai_copyright=" + f_zhuanzai_copyright +
                '}';
    }
}
