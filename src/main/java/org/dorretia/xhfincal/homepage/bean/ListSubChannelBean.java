/*
 * Holds a SubChannelBean list given at construction and has no setter. getList returns that same
 * reference.
 */
package org.dorretia.xhfincal.homepage.bean;

import java.util.List;

public class ListSubChannelBean {
    private List<SubChannelBean> list;

    public ListSubChannelBean(List<SubChannelBean> list) {
        this.list = list;
    }

    public List<SubChannelBean> getList() {
        return list;
    }
}
