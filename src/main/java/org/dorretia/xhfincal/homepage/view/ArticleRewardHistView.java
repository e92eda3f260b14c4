/*
 * Callback pair for an article's reward history: a wrapped reward bean, or an error message.
 */
package org.dorretia.xhfincal.homepage.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.homepage.bean.RewardBean;

public interface ArticleRewardHistView {
    void showArticleRewardHistResult(BaseEntity<RewardBean> rewardBeanBaseEntity);

    void showArticleRewardHistError(String error);
}
