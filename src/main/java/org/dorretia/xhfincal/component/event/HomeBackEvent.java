package org.dorretia.xhfincal.component.event;

/**
 * 点击首页、返回顶部、刷新
 */

public class HomeBackEvent {

}
