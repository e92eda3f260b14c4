/*
 * Request parameters for a paged activity list. The caller sets a list type, an activity name and
 * an apply status on top of the paging fields inherited from PageBean.
 */
package org.dorretia.xhfincal.component.model.beans.activity;

import org.dorretia.xhfincal.component.model.beans.PageBean;

public class ActivityListBean extends PageBean {

    /**
     * Maps each list type to the int kept in type: ACTIVITY gives 1 and MINE gives 2.
     */
    public enum ActivityType {
        ACTIVITY(1),
        MINE(2);

        private int value;

        ActivityType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private int type;
    private String actName;
    /**
     * Boxed Integer, so it stays null until setApplyStatus is called, while the int type field
     * defaults to 0.
     */
    private Integer applyStatus;

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    /**
     * Stores only the enum's int value, so passing null throws NullPointerException.
     */
    public void setType(ActivityType type) {
        this.type = type.getValue();
    }

    public void setActName(String actName) {
        this.actName = actName;
    }
}
