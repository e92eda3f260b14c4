/*
 * One item in a list of collected videos, held in public fields that are read and written
 * directly.
 */
package org.dorretia.xhfincal.component.model.beans.video;

/**
 * <p>
 * @description 视频收藏返回结果
 */
public class CollectVideoItemResult {

    public String id;
    public String title;
    public String preImgPath;
    public long publicTime;
    public int commentTotal;
    public int thumbTotal;
    public String videoPath;
    public int picType;
}
