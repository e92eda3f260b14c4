/*
 * Callbacks through which an organization detail load delivers its parsed response or a failure
 * message.
 */
package org.dorretia.xhfincal.circle.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.circle.bean.OrganizationDetailBean;

public interface OrganizationDetailView {
    void showOrganizationDetailData(BaseEntity<OrganizationDetailBean> bean);

    void showOrganizationDetailError(String failureMsg);
}
