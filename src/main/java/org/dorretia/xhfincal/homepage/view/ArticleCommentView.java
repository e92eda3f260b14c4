/*
 * Callback pair for article comments: a wrapped comment list bean on success, or a message string
 * on error.
 */
package org.dorretia.xhfincal.homepage.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.homepage.bean.CommentBean;

public interface ArticleCommentView {
    void showArticleCommentResult(BaseEntity<CommentBean.ListBean> recommendPageBeanBaseEntity);

    void showArticleCommentError(String error);
}
