/*
 * Details of one live stream in public fields; the 0-or-1 flags are plain ints, so any other value
 * passes through unchecked.
 */
package org.dorretia.xhfincal.component.model.beans.video;

public class LiveDetailResult {

    public String id;
    public String title;
    public String description;
    public String state;
    /**
     * The start time is a raw long, and this class does not fix its unit.
     */
    public long liveDateStart;
    public String type;
    public String preImgPath;
    public String videoPath;
    public String channelId;
    public int zanNum;//点赞数量
    public int commentNum;      //评论数量
    public int isPraise;    //是否点赞 0或1
    public int isCommentAudit; //是否可以评论 0或1
    public int isCollect;   //是否收藏 0或1
    public String posterUrl;
    public String shareUrl; //分享地址
    public int isZan;
    public int isComment;//是否可以评论
}
