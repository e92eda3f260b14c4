/*
 * Recursive channel node. Each instance carries channel ids and a name, a ChannelArticle with
 * three article lists, and child nodes of the same type. Every top-level field has both a getter
 * and a setter.
 */
package org.dorretia.xhfincal.component.model.beans.home;

import java.io.Serializable;
import java.util.List;

public class BannerAndTopListResult implements Serializable {

    private String channelId;
    private String parentId;
    private String channelName;
    private ChannelArticle map;
    /**
     * Self-referencing list that builds the channel tree; it stays null unless set.
     */
    private List<BannerAndTopListResult> children;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public ChannelArticle getMap() {
        return map;
    }

    public void setMap(ChannelArticle map) {
        this.map = map;
    }

    public List<BannerAndTopListResult> getChildren() {
        return children;
    }

    public void setChildren(List<BannerAndTopListResult> children) {
        this.children = children;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing BannerAndTopListResult. Its
     * three lists have getters only.
     */
    public class ChannelArticle {
        private List<PageDetailResult> bannerList;
        private List<PageDetailResult> topList;
        private List<PageDetailResult> articleList;

        public List<PageDetailResult> getBannerList() {
            return bannerList;
        }

        public List<PageDetailResult> getTopList() {
            return topList;
        }

        public List<PageDetailResult> getArticleList() {
            return articleList;
        }
    }
}
