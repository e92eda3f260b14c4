/*
 * Callback pair delivering a page of comments as a wrapped comment bean, or an error message.
 */
package org.dorretia.xhfincal.homepage.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.homepage.bean.CommentBean;

public interface CommentPageView {
    void showCommentPageResult(BaseEntity<CommentBean> commentBeanBaseEntity);

    void showCommentPageError(String error);
}
