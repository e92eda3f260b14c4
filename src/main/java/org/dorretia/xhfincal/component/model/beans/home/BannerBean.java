/*
 * Plain holder of channel query values with a getter and setter for each of its four fields.
 * isBanner and isTop are ints that default to 0 until set.
 */
package org.dorretia.xhfincal.component.model.beans.home;

public class BannerBean {

    private String channelId;
    private int isBanner;
    private String channelType;
    private int isTop;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getIsBanner() {
        return isBanner;
    }

    public void setIsBanner(int isBanner) {
        this.isBanner = isBanner;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }
}
