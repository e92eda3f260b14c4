/*
 * Holds a ChannelBean list given at construction and has no setter. getList returns that same
 * reference.
 */
package org.dorretia.xhfincal.homepage.bean;

import java.util.List;

public class ListChanelBean {
    private List<ChannelBean> list;

    public ListChanelBean(List<ChannelBean> list) {
        this.list = list;
    }

    public List<ChannelBean> getList() {
        return list;
    }
}
