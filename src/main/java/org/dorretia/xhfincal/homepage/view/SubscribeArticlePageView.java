/*
 * Callback pair delivering subscribed articles as a wrapped recommend page bean, or an error
 * message string.
 */
package org.dorretia.xhfincal.homepage.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.homepage.bean.RecommendPageBean;

/**
 * 页面上的文章
 *
 */
public interface SubscribeArticlePageView {
    void showSubscribeArticlePageResult(BaseEntity<RecommendPageBean> listBaseEntity);

    void showSubscribeArticlePageError(String error);
}
