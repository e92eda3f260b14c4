/*
 * Receives the ActivityPrepareBean envelope for a pending sign-up, or an error message instead.
 */
package org.dorretia.xhfincal.activity.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.activity.bean.ActivityPrepareBean;

public interface ActivityPrepareView {
    void showPrepareResult(BaseEntity<ActivityPrepareBean> baseEntity);

    void showPrepareError(String error);
}
