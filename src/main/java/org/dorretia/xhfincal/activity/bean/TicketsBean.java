/*
 * Ticket kind with id, name, a double price and two int counts; Serializable so it can travel in
 * Intent extras or Bundles.
 */
package org.dorretia.xhfincal.activity.bean;

import java.io.Serializable;

/**
 * 活动票种
 */
public class TicketsBean implements Serializable {
    private String id;
    private String name;
    /**
     * Price as a double; the ticket price row formats it through TextVerUtils.doubleToString
     * before showing it.
     */
    private double money;
    /**
     * num and salenum are independent ints; nothing here checks one against the other.
     */
    private int num;
    private int salenum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSalenum() {
        return salenum;
    }

    public void setSalenum(int salenum) {
        this.salenum = salenum;
    }
}
