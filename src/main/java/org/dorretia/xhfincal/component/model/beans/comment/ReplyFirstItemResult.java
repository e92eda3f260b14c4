/*
 * Serializable reply entry with public fields. Its children list holds ReplySecondItemResult
 * entries, the level below CommentItemResult.
 */
package org.dorretia.xhfincal.component.model.beans.comment;

import java.io.Serializable;
import java.util.List;

public class ReplyFirstItemResult implements Serializable {

    public String commentId;
    public String id;
    public int articleType;
    public String title;
    public String toUserId;
    public String articleId;
    public String userId;
    public String userName;
    public String headImg;
    public String content;
    public int isMore;
    public int displayFlag;
    public long createDate;
    public int zanNum;
    public int isZan;
    /**
     * Stays null unless assigned, so code that walks the tree must check it before iterating.
     */
    public List<ReplySecondItemResult> children;

}
