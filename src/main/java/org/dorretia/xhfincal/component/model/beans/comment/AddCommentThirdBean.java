/*
 * Request body addressed by parentId. Its content and audit flag are set only through the
 * constructor.
 */
package org.dorretia.xhfincal.component.model.beans.comment;

public class AddCommentThirdBean {

    private String parentId;
    private String content;
    private int isCommentAudit;

    public AddCommentThirdBean(String parentId, String content, int isCommentAudit) {
        this.parentId = parentId;
        this.content = content;
        this.isCommentAudit = isCommentAudit;
    }
}
