/*
 * Paged request that adds a single id, set through setId, to the paging fields of PageBean.
 */
package org.dorretia.xhfincal.component.model.beans.circle;

import org.dorretia.xhfincal.component.model.beans.PageBean;

public class OrganizationDetailBean extends PageBean {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
