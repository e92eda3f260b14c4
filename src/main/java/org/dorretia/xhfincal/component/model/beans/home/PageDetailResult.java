/*
 * Public-field article record used as the element type of the detail, recommend, banner and
 * special lists in this package.
 */
package org.dorretia.xhfincal.component.model.beans.home;

public class PageDetailResult {

    public String id;
    public String sourceId;
    public String listPicThree;
    public String listPicTwo;
    public int isComment;
    public String posterUrl;
    public String title;
    public String description;
    public int isCollect;
    public int picType;
    /**
     * publicTime and publishDate are separate long fields; nothing here keeps them in step.
     */
    public long publicTime;
    public int isSubscribe;
    public String source;
    public String sourceLogo;
    public String author;
    public String listPicOne;
    public String pcPic;
    public String proofread;
    public String reporter;
    public int articleType;
    public int isZan;
    public String linkUrl;
    public int isPraise;
    public String publishUserName;
    public String content;
    public String rid;
    public String bannerUrl;
    public int isCommentAudit;
    public long publishDate;

    public String shareUrl;

    public String channelId;
    public int isTop;
    /**
     * The only field with an explicit initializer. Java's default is also false, so every new
     * instance starts with fromHistory false.
     */
    public boolean fromHistory = false;
}
