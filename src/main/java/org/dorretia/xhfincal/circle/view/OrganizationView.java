/*
 * Callbacks through which an organization list page delivers its parsed response or a failure
 * message.
 */
package org.dorretia.xhfincal.circle.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.circle.bean.OrganizationBean;

public interface OrganizationView {
    void showOrganizationData(BaseEntity<OrganizationBean> bean);

    void showOrganizationError(String failureMsg);
}
