/*
 * Holds payment data: a double needpaymoney, a String orderno, a String zhifubao and a nested
 * WeChatBean weixin. Each is stored and returned as given, without checks or conversion.
 */
package org.dorretia.xhfincal.homepage.bean;

public class PayBean {
    /**
     * The amount is kept as a double, so an unset value is 0.0, and toString prints values such as
     * 12.5 or 0.0 using Double's default formatting.
     */
    private double needpaymoney;
    private String orderno;
    private String zhifubao;
    private WeChatBean weixin;

    public double getNeedpaymoney() {
        return needpaymoney;
    }

    public void setNeedpaymoney(double needpaymoney) {
        this.needpaymoney = needpaymoney;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getZhifubao() {
        return zhifubao;
    }

    public void setZhifubao(String zhifubao) {
        this.zhifubao = zhifubao;
    }

    public WeChatBean getWeixin() {
        return weixin;
    }

    public void setWeixin(WeChatBean weixin) {
        this.weixin = weixin;
    }

    @Override
    public String toString() {
        return "PayBean{" +
                "needpaymoney=" + needpaymoney +
                ", orderno='" + orderno + '\'' +
                ", zhifubao='" + zhifubao + '\'' +
                ", weixin=" + weixin +
                '}';
    }
}
