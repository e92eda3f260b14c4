/*
 * One list entry with text, media links, author details and a long creation time.
 */
package org.dorretia.xhfincal.component.model.beans.video;

public class VideoMasterItemResult {

    public String type;
    public String id;
    public String content;
    public String vedioUrl;
    public String userName;
    public String userImg;
    public String img;
    public long createDate;

}
