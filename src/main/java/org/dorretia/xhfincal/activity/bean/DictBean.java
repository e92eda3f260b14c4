/*
 * Dictionary entry pairing a display name with a value and a selected flag that starts false.
 */
package org.dorretia.xhfincal.activity.bean;

/**
 * 字典项：名称、取值与是否选中
 */
public class DictBean {
    private String name;
    private String value;
    /**
     * Plain mutable flag; nothing here keeps just one entry of a list selected.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
