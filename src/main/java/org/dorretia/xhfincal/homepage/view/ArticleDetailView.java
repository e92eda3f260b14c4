/*
 * Callback pair for one article's detail: a wrapped news detail bean, or an error message.
 */
package org.dorretia.xhfincal.homepage.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;

public interface ArticleDetailView {
    void showArticleDetailResult(BaseEntity<NewsDetailBean> newsDetailBeanBaseEntity);

    void showArticleDetailError(String error);
}
