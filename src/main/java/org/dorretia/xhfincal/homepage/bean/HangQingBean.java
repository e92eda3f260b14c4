/*
 * Quote row with a name and three doubles. Each getter returns exactly what was set, or 0.0 if
 * nothing was set. Nothing here computes or cross-checks price, updown and percent against each
 * other.
 */
package org.dorretia.xhfincal.homepage.bean;

/**
 * 行情：名称、价格、涨跌值与涨跌幅
 */
public class HangQingBean {
    private String name;
    private double price;
    private double updown;
    /**
     * Stored as given, with no scaling or rounding applied in this class.
     */
    private double percent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getUpdown() {
        return updown;
    }

    public void setUpdown(double updown) {
        this.updown = updown;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }
}
