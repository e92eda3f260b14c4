package org.dorretia.xhfincal.component.home.adapter;

/**
 * One row of KuaiXunAdapter: its type (KuaiXunAdapter.KUAIXUN or HANGQING) and what the row shows.
 */
public class KuaiXunItem {

    private int type;
    /**
     * item is untyped. Which class it holds goes with type, and readers cast it by type.
     */
    private Object item;

    public KuaiXunItem(int type, Object item) {
        this.type = type;
        this.item = item;
    }

    public int getType() {
        return type;
    }

    public Object getItem() {
        return item;
    }
}
