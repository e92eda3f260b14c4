/*
 * Receives one page of paid tickets as an ActivityListBean envelope, or an error message.
 */
package org.dorretia.xhfincal.activity.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.activity.bean.ActivityListBean;

public interface PayedTicketPageView {

    void showPayedTicketPageResult(BaseEntity<ActivityListBean> baseEntity);

    void showPayedTicketPageError(String error);
}
