/*
 * Holds the list of video records shown in the member carousel.
 */
package org.dorretia.xhfincal.component.model.beans;

import java.util.List;

import org.dorretia.xhfincal.component.model.beans.video.VideoListResult;

public class TopVideoResult {

    public List<VideoListResult.VideoListBean> records; // 	会员轮播图集合：id,coverUrl
}
