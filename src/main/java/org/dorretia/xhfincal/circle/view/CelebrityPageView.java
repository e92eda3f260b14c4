/*
 * Callbacks through which a celebrity list page delivers its parsed response or a failure message.
 */
package org.dorretia.xhfincal.circle.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.circle.bean.OrganizationBean;

public interface CelebrityPageView {
    void showCelebrityPageData(BaseEntity<OrganizationBean> bean);

    void showCelebrityPageError(String failureMsg);
}
