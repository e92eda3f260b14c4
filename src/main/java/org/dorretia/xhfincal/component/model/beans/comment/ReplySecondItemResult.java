/*
 * Serializable leaf of the reply tree: it has no children list and keeps commentId, parentId and
 * articleId as plain strings.
 */
package org.dorretia.xhfincal.component.model.beans.comment;

import java.io.Serializable;

public class ReplySecondItemResult implements Serializable {

    public String commentId;
    public String id;
    public int articleType;
    public String title;
    public String toUserId;
    public String userId;
    public String headImg;
    public String content;
    public int displayFlag;
    public long createDate;
    public int zanNum;
    public int isZan;
    public String userName;
    public String parentId;
    public String articleId;

}
