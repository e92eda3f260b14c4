/*
 * Pairs a type string with an untyped data object and an optional adapter object. It also has
 * separate SubChannelBean and NewsDetailBean slots, each set through its own setter. The type and
 * data can change after construction, but the adapter is fixed by whichever constructor ran.
 * Nothing here links type to what data holds, so readers must cast data themselves.
 */
package org.dorretia.xhfincal.homepage.bean;

public class ListTypeBean {
    private SubChannelBean SubChannelBean;
    private String type;
    private NewsDetailBean mNewsDetailBean;
    private SubChannelBean mSubChannelBean;
    private NewsDetailBean NewsDetailBean;
    private Object data;
    /**
     * This field is final, so each constructor assigns it exactly once. The no-argument and
     * two-argument forms leave it null, and there is no setter.
     */
    private final Object adapter;

    public ListTypeBean() {
        adapter = null;
    }

    public ListTypeBean(String type, Object data) {
        this.type = type;
        this.data = data;
        adapter = null;
    }

    public ListTypeBean(String type, Object data, Object adapter) {
        this.type = type;
        this.data = data;
        this.adapter = adapter;
    }

    public Object getAdapter() {
        return adapter;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public SubChannelBean getSubChannelBean() {
        return SubChannelBean;
    }

    public void setSubChannelBean(SubChannelBean subChannelBean) {
        SubChannelBean = subChannelBean;
    }

    public NewsDetailBean getNewsDetailBean() {
        return NewsDetailBean;
    }

    public void setNewsDetailBean(NewsDetailBean newsDetailBean) {
        NewsDetailBean = newsDetailBean;
    }

    @Override
    public String toString() {
        return "ListTypeBean{" +
                "SubChannelBean=" + SubChannelBean +
                ", type='" + type + '\'' +
                ", NewsDetailBean=" + NewsDetailBean +
                ", data=" + data +
                ", adapter=" + adapter +
                '}';
    }
}
