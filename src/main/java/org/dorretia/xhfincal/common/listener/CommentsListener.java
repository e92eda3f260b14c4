/*
 * Callback for a reply tap, passing the replied-to name and the comment id.
 */
package org.dorretia.xhfincal.common.listener;

/**
 * 评论列表中点了“回复”：被回复者的名字与评论 id
 */
public interface CommentsListener {
    void CommentReply(String name, String id);
}
