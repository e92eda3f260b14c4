/*
 * Request body for a top-level comment. All five values are set only in the constructor, and the
 * class has no getter or setter.
 */
package org.dorretia.xhfincal.component.model.beans.comment;

public class AddCommentBean {

    private int articleType;
    private String articleId;
    private String content;
    private String title;
    private int isCommentAudit;

    public AddCommentBean(int articleType, String articleId, String content, String title, int isCommentAudit) {
        this.articleType = articleType;
        this.articleId = articleId;
        this.content = content;
        this.title = title;
        this.isCommentAudit = isCommentAudit;
    }
}
