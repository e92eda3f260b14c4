/*
 * Groups the lists behind a video screen: live streams, regular videos, pinned videos and banners,
 * each typed by one of three nested item classes. The outer getters return the stored lists as
 * they are, with no copying and no empty list in place of null, so a caller must check for null
 * before iterating. Item times are typed differently: publicTime is a String in the banner and
 * live items but a long in VideoListBean.
 */
package org.dorretia.xhfincal.component.model.beans.video;

import java.util.List;

public class VideoListResult {

    /**
     * 直播数据
     */
    private List<LiveListBean> liveList;
    /**
     * 视频类型列表
     */
    private List<VideoListBean> videoList;
    /**
     * 服务器端定义的置顶视频列表
     */
    private List<VideoListBean> topList;
    /**
     * 轮播图列表
     */
    private List<BannerListBean> bannerList;

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public List<VideoListBean> getTopList() {
        return topList;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<LiveListBean> getLiveList() {
        return liveList;
    }

    /**
     * Banner entry whose fields are private with getters only, except the public channelId.
     */
    public static class BannerListBean {
        private String id;
        private String title;
        private String bannerUrl;
        /**
         * Kept as a String, so whatever format arrives is passed on unparsed.
         */
        private String publicTime;
        /**
         * 播放时间
         */
        private String videoTime;
        /**
         * Public with no getter, so it is read straight off the field.
         */
        public String channelId;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getPublicTime() {
            return publicTime;
        }

        public String getVideoTime() {
            return videoTime;
        }
    }

    /**
     * Live entry laid out like the banner item, with a cover path and a state string where the
     * banner has bannerUrl.
     */
    public static class LiveListBean {
        private String id;
        private String title;
        /**
         * 封面图url
         */
        private String preImgPath;
        private String publicTime;
        /**
         * The state stays a raw string, and this class defines no set of allowed values.
         */
        private String state;
        /**
         * 播放时间
         */
        private String videoTime;
        public String channelId;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPreImgPath() {
            return preImgPath;
        }

        public String getPublicTime() {
            return publicTime;
        }

        public String getState() {
            return state;
        }

        public String getVideoTime() {
            return videoTime;
        }
    }

    /**
     * Regular video entry: unlike the other two items, every field is public and also has a getter
     * and setter, so both paths reach the same value.
     */
    public static class VideoListBean {

        public String id;//	视频的唯一特征
        public String title;//	视频的标题
        public String preImgPath;//	视频封面的路径
        public String description;//	视频描述
        public long publicTime;//	文件在互联网可查看的时间
        public int zanNum;//赞的数量
        public String videoPath;//	视频路径
        public int picType;//	图片的类型（竖图/横图） 1为长图 2为横图 3为大图
        public int commentNum;//	视频评论数量
        /**
         * A String here, while UploadImageResult keeps its videoTime as a long.
         */
        public String videoTime;//	时长
        public String sourceName;//	来源名称
        public String channelId;
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPreImgPath() {
            return preImgPath;
        }

        public void setPreImgPath(String preImgPath) {
            this.preImgPath = preImgPath;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getPublicTime() {
            return publicTime;
        }

        public void setPublicTime(long publicTime) {
            this.publicTime = publicTime;
        }

        public int getZanNum() {
            return zanNum;
        }

        public void setZanNum(int zanNum) {
            this.zanNum = zanNum;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public int getPicType() {
            return picType;
        }

        public void setPicType(int picType) {
            this.picType = picType;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        /**
         * Reads the same public channelId field, so direct field access and the getter always
         * agree.
         */
        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }
    }
}
