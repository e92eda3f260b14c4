/*
 * Callback pair delivering a wrapped recommend page bean for the Hist article page, or an error
 * message.
 */
package org.dorretia.xhfincal.homepage.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.homepage.bean.RecommendPageBean;

/**
 * 页面上的文章
 *
 */
public interface HistArticlePageView {
    void showHistArticlePageResult(BaseEntity<RecommendPageBean> listBaseEntity);

    void showHistArticlePageError(String error);
}
