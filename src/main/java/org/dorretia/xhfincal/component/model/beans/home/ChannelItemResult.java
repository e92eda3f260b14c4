/*
 * Serializable channel entry whose equality and hash depend on id alone. Two instances with the
 * same id therefore match in sets and maps even when their other fields differ. Only hasChild has
 * a setter.
 */
package org.dorretia.xhfincal.component.model.beans.home;

import java.io.Serializable;

public class ChannelItemResult implements Serializable {

    private String id;
    private String name;
    private String fullName;
    private String type;
    private long sortId;
    private String keyword;
    private String description;
    private int displayFlag;
    private int isShowNewflash;
    private int isFixed;
    private int isBanner;
    private int isTop;
    /**
     * The one field a caller can change, and it does not affect equals or hashCode.
     */
    private boolean hasChild;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFullName() {
        return fullName;
    }

    public String getType() {
        return type;
    }

    public long getSortId() {
        return sortId;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getDescription() {
        return description;
    }

    public int getDisplayFlag() {
        return displayFlag;
    }

    public int getIsShowNewflash() {
        return isShowNewflash;
    }

    public int getIsFixed() {
        return isFixed;
    }

    public int getIsBanner() {
        return isBanner;
    }

    public int getIsTop() {
        return isTop;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a plain
     * ChannelItemResult.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChannelItemResult result = (ChannelItemResult) o;

        // Two null ids count as equal: for example, two entries with id null but different names
        // are equal.
        return id != null ? id.equals(result.id) : result.id == null;

    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches equals treating null ids as equal.
        return id != null ? id.hashCode() : 0;
    }
}
