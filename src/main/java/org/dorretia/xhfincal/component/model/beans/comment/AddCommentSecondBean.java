/*
 * Request body addressed by commentId. Its content and audit flag are set only through the
 * constructor.
 */
package org.dorretia.xhfincal.component.model.beans.comment;

public class AddCommentSecondBean {

    private String commentId;
    private String content;
    private int isCommentAudit;

    public AddCommentSecondBean(String commentId, String content, int isCommentAudit) {
        this.commentId = commentId;
        this.isCommentAudit = isCommentAudit;
        this.content = content;
    }
}
