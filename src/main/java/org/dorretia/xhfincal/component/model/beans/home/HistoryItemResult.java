/*
 * Public-field record for a history entry. It keeps publishDate and createDate as separate long
 * values alongside picture, video and link fields.
 */
package org.dorretia.xhfincal.component.model.beans.home;

public class HistoryItemResult {

    public long publishDate;
    public long createDate;
    public String listPicOne;
    public String listPicTwo;
    public String listPicThree;
    public String title;
    public int picType;
    public String preimgpath;
    public String videoPath;
    public String sourceId;
    public String type;
    public int articleType;
    public String linkUrl;
    public String source;
    public String rid;

}
