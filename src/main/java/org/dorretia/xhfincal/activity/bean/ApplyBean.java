/*
 * A plain holder for an apply call's result: the ids and order number, one payment payload as a
 * String and another as a WeChatBean, and the amount still to pay. None of the members do any work
 * beyond storing and returning values.
 */
package org.dorretia.xhfincal.activity.bean;

import org.dorretia.xhfincal.homepage.bean.WeChatBean;

public class ApplyBean {

    private String aaid;
    private String ano;
    private String orderno;
    private String zhifubao;
    /**
     * Holds a structured object rather than a string like zhifubao; it stays null unless set.
     */
    private WeChatBean weixin;
    /**
     * A primitive double, so an unset amount reads 0.0 rather than null.
     */
    private double needpaymoney;

    public double getNeedpaymoney() {
        return needpaymoney;
    }

    public void setNeedpaymoney(double needpaymoney) {
        this.needpaymoney = needpaymoney;
    }

    public String getAaid() {
        return aaid;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public String getAno() {
        return ano;
    }

    public void setAno(String ano) {
        this.ano = ano;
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

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    @Override
    public String toString() {
        // Prints needpaymoney first, even though it is declared last, and prints weixin through
        // WeChatBean's own toString.
        return "ApplyBean{" +
                "needpaymoney=" + needpaymoney +
                ", aaid='" + aaid + '\'' +
                ", ano='" + ano + '\'' +
                ", orderno='" + orderno + '\'' +
                ", zhifubao='" + zhifubao + '\'' +
                ", weixin=" + weixin +
                '}';
    }
}
