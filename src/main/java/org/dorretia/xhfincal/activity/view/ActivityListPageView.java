/*
 * Receives one page of activities as an ActivityBean envelope, or an error message.
 */
package org.dorretia.xhfincal.activity.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.activity.bean.ActivityBean;

public interface ActivityListPageView {
    void showListPageResult(BaseEntity<ActivityBean> baseEntity);

    void showListPageError(String error);
}
