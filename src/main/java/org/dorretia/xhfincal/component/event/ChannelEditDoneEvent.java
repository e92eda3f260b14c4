package org.dorretia.xhfincal.component.event;

/**
 * 频道编辑完成
 */

public class ChannelEditDoneEvent {
}
