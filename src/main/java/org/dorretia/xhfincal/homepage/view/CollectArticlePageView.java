/*
 * Callback pair whose methods carry subscribe names, delivering a wrapped recommend page bean or
 * an error message.
 */
package org.dorretia.xhfincal.homepage.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.homepage.bean.RecommendPageBean;

/**
 * 页面上的文章
 *
 */
public interface CollectArticlePageView {
    void showSubscribeArticlePageResult(BaseEntity<RecommendPageBean> listBaseEntity);

    void showSubscribeArticlePageError(String error);
}
