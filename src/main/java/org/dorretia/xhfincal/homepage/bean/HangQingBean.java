package org.dorretia.xhfincal.homepage.bean;

/**
 * 行情：名称、价格、涨跌值与涨跌幅
 */
public class HangQingBean {
    private String name;
    private String price;
    private String updown;
    private String percent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUpdown() {
        return updown;
    }

    public void setUpdown(String updown) {
        this.updown = updown;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}
