/*
 * Carries a list of market index quotes inside the BaseResult envelope. Each nested DataBean holds
 * an index name, its price, its change in points and its change as a fraction.
 */
package org.dorretia.xhfincal.component.model.beans.home;

import java.util.List;

import org.dorretia.xhfincal.component.model.BaseResult;

/**
 * Market indices (上证指数, 深证成指, 恒生指数) in the common envelope.
 */
public class HangQingResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One quote. It has only getters, so its values are read and never changed here.
     */
    public static class DataBean {
        private String name;
        private double price;
        private double updown;//涨跌点数
        private double percent;//涨跌幅，0.0123 为 1.23%

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public double getUpdown() {
            return updown;
        }

        public double getPercent() {
            return percent;
        }
    }
}
