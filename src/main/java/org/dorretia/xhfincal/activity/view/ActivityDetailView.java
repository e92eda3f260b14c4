/*
 * Receives an activity's detail: the ActivityDetailBean envelope when the server answers, or an
 * error message.
 */
package org.dorretia.xhfincal.activity.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.activity.bean.ActivityDetailBean;

public interface ActivityDetailView {

    void showDetailResult(BaseEntity<ActivityDetailBean> baseEntity);

    void showDetailError(String error);
}
