/*
 * A mutable pair of strings; both fields stay null until set.
 */
package org.dorretia.xhfincal.user.bean;

/**
 * 配置项：k为编码，v为值
 */
public class KeyValueBean {
    private String k;
    private String v;

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }
}
