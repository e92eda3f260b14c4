/*
 * Callback pair delivering a wrapped recommend page bean for article recommendations, or an error
 * message string.
 */
package org.dorretia.xhfincal.homepage.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.homepage.bean.RecommendPageBean;

public interface ArticleRecommendPageView {
    void showArticleRecommendPageResult(BaseEntity<RecommendPageBean> homePagerBeanBaseEntity);

    void showArticleRecommendPageError(String error);
}
