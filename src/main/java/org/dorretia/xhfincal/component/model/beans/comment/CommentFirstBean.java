/*
 * Paged comment list request identified by an article type and an article id.
 */
package org.dorretia.xhfincal.component.model.beans.comment;

import org.dorretia.xhfincal.component.model.beans.PageBean;

public class CommentFirstBean extends PageBean {

    private int articleType;
    private String articleId;

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    /**
     * Writes the pageSize field inherited from PageBean directly, so that field must be visible to
     * this subclass.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
