/*
 * One page of reward records, made of a total count and entries that carry only an id and a head
 * image address.
 */
package org.dorretia.xhfincal.homepage.bean;

import java.util.List;

/**
 * 打赏记录
 */
public class RewardBean {
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Per-record entry. headimg is a plain string that is not checked, so an empty or null value
     * passes straight through to whoever reads it.
     */
    public static class ListBean {
        private String id;
        private String headimg;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }
    }
}
