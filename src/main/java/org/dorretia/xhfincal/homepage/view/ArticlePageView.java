/*
 * Callback pair delivering a wrapped article list bean on success, or an error message string.
 */
package org.dorretia.xhfincal.homepage.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.homepage.bean.ListArticleBean;

/**
 * 页面上的文章
 *
 */
public interface ArticlePageView {
    void showArticlePageResult(BaseEntity<ListArticleBean> listArticleBeanBaseEntity);

    void showArticlePageError(String error);
}
