/*
 * Details of one video with its comment list: the private fields expose getters only, while the
 * later flag and share fields are public and read or written directly.
 */
package org.dorretia.xhfincal.component.model.beans.video;

import java.util.List;

import org.dorretia.xhfincal.component.model.beans.comment.CommentItemResult;

public class VideoDetailResult {

    /**
     * No constructor or setter assigns these private fields, so code outside this class can fill
     * them only through reflection.
     */
    private String rid;
    private String title;
    private String preImgPath;
    private String description;
    private long publicTime;
    private String videoPath;
    private String sourceId;
    private String sourceName;
    /**
     * The getter returns this same list instance, not a copy, and returns null if the field was
     * never filled.
     */
    private List<CommentItemResult> commentList;
    private String sourceLogo;
    /**
     * isZan and isCollect are reachable only through getters, unlike the public isPraise and
     * isComment below.
     */
    private int isZan;
    private int isCollect;
    public int isCommentAudit;//是否可以评论
    public String shareUrl; //分享地址
    public String posterUrl;
    public int isPraise;    //是否点赞 0或1
    public int isComment;//是否可以评论


    public String getRid() {
        return rid;
    }

    public String getTitle() {
        return title;
    }

    public String getPreImgPath() {
        return preImgPath;
    }

    public String getDescription() {
        return description;
    }

    public long getPublicTime() {
        return publicTime;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public List<CommentItemResult> getCommentList() {
        return commentList;
    }

    public String getSourceLogo() {
        return sourceLogo;
    }

    public int getIsZan() {
        return isZan;
    }

    public int getIsCollect() {
        return isCollect;
    }
}
