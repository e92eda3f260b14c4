package org.dorretia.xhfincal.component.event;

/**
 * 直播达人点评点击
 */

public class LiveCommentClickedEvent {
}
