/*
 * Callback pair for a reward request: a wrapped pay bean, or an error message.
 */
package org.dorretia.xhfincal.homepage.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.homepage.bean.PayBean;

public interface RewardView {
    void showRewardResult(BaseEntity<PayBean> payBeanBaseEntity);

    void showRewardError(String error);
}
