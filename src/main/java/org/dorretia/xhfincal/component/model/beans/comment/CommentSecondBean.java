/*
 * Paged request that adds a commentId to the inherited paging fields.
 */
package org.dorretia.xhfincal.component.model.beans.comment;

import org.dorretia.xhfincal.component.model.beans.PageBean;

public class CommentSecondBean extends PageBean {

    private String commentId;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
