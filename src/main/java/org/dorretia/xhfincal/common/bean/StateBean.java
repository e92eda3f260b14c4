/*
 * Pairs an object id with a boolean flag that stays false until set; isValue reads the flag.
 */
package org.dorretia.xhfincal.common.bean;

/**
 * 订阅/收藏状态：对象id与是否已订阅(收藏)
 */
public class StateBean {
    private String id;
    private boolean value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
