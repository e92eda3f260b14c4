/*
 * Public-field record holding content and myContent side by side with user, comment and parent
 * ids.
 */
package org.dorretia.xhfincal.component.model.beans.home;

public class ReplyToMeItemResult {

    public long createTime;
    public String userId;
    public String headImg;
    public String commentId;
    public String content;
    public String userName;
    public String myContent;
    public String parentId;

}
