package org.dorretia.xhfincal.component.event;

/**
 * 重置密码成功
 */

public class ResetSuccessEvent {
}
