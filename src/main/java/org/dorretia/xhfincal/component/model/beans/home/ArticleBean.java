package org.dorretia.xhfincal.component.model.beans.home;

import org.dorretia.xhfincal.component.model.beans.PageBean;

/**
 * Request body for a page of articles of one channel or special, or of a search.
 */
public class ArticleBean extends PageBean {

    /**
     * Paging fields come from PageBean; channelId and channelType pick which channel or special is
     * read.
     */
    private String channelId;
    private String channelType;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }
}
