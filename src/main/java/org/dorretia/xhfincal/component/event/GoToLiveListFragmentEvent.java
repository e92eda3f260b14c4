package org.dorretia.xhfincal.component.event;

/**
 * 去直播列表
 */

public class GoToLiveListFragmentEvent {
}
