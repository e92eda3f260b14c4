/*
 * Paged organization list request whose type is set from an enum and kept as an int.
 */
package org.dorretia.xhfincal.component.model.beans.circle;

import org.dorretia.xhfincal.component.model.beans.PageBean;

public class OrganizationListBean extends PageBean {

    /**
     * COMMON maps to 0 and MINE to 1; 0 is also appType's default before setType is called.
     */
    public enum OrganizationType {
        COMMON(0),
        MINE(1);

        private int value;

        OrganizationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private int appType;

    /**
     * Reads appType, so the getter name differs from the field name.
     */
    public int getType() {
        return appType;
    }

    public void setType(OrganizationType type) {
        this.appType = type.getValue();
    }
}
