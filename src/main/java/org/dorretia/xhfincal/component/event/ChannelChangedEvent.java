/*
 * Event carrying the user's channel list after a change; the constructor keeps the given list
 * reference, so sender and receivers share it.
 */
package org.dorretia.xhfincal.component.event;

import java.util.List;

import org.dorretia.xhfincal.component.model.beans.home.ChannelItemResult;

/**
 * 频道变化
 */

public class ChannelChangedEvent {

    List<ChannelItemResult> myChannelItems;

    public ChannelChangedEvent(List<ChannelItemResult> myChannelItems) {
        this.myChannelItems = myChannelItems;
    }

    public List<ChannelItemResult> getMyChannelItems() {
        return myChannelItems;
    }
}
