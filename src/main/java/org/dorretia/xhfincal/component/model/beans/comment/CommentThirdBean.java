/*
 * Paged request that adds a parentId to the inherited paging fields.
 */
package org.dorretia.xhfincal.component.model.beans.comment;

import org.dorretia.xhfincal.component.model.beans.PageBean;

public class CommentThirdBean extends PageBean {

    private String parentId;

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
