/*
 * Serializable comment entry with public fields. Its children list holds ReplyFirstItemResult
 * entries and forms the top level of a nested reply tree.
 */
package org.dorretia.xhfincal.component.model.beans.comment;

import java.io.Serializable;
import java.util.List;

public class CommentItemResult implements Serializable {

    public String articleId;
    public int articleType;
    public String title;
    public String id;

    public long createDate;
    public int zanNum;
    public int isZan;
    public String userId;
    public String userName;
    public String headImg;
    /**
     * Declared as Object here, while both reply classes declare displayFlag as int.
     */
    public Object displayFlag;
    public String content;
    public int isMore;
    public List<ReplyFirstItemResult> children;

}
