package org.dorretia.xhfincal.component.event;

/**
 * 参加活动成功
 */

public class AddActivitySuccessEvent {
}
