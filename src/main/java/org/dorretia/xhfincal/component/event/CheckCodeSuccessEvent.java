package org.dorretia.xhfincal.component.event;

/**
 * 验证码通过
 */

public class CheckCodeSuccessEvent {
}
