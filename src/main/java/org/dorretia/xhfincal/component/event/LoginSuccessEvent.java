package org.dorretia.xhfincal.component.event;

/**
 * 登录成功
 */

public class LoginSuccessEvent {
}
