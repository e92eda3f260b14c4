package org.dorretia.xhfincal.component.event;

/**
 * 注册成功
 */

public class RegisterSuccessEvent {
}
