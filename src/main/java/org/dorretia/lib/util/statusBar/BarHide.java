package org.dorretia.lib.util.statusBar;

/**
 * @description: 状态栏隐藏样式
 */
@SuppressWarnings("unused")
public enum BarHide {
    /**
     * Of the four values, FLAG_SHOW_BAR is the only one that brings both bars back.
     */
    FLAG_HIDE_STATUS_BAR,//隐藏状态栏
    FLAG_HIDE_NAVIGATION_BAR,//隐藏导航栏
    FLAG_HIDE_BAR,//隐藏状态栏和导航栏
    FLAG_SHOW_BAR //显示状态栏和导航栏
}
