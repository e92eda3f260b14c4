/*
 * Receives the outcome of an activity sign-up: the ApplyBean envelope, or an error message.
 */
package org.dorretia.xhfincal.activity.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.activity.bean.ApplyBean;

public interface ActivityApplyView {
    void showApplyResult(BaseEntity<ApplyBean> baseEntity);

    void showApplyError(String error);
}
