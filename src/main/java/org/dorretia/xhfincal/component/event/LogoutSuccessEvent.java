package org.dorretia.xhfincal.component.event;

/**
 * 退出登录
 */

public class LogoutSuccessEvent {
}
