/*
 * Reports whether a player's control panel was just shown or hidden.
 */
package org.dorretia.ijkplayer.listener;

public interface OnControlPanelVisibilityChangeListener {
    /**
     * 控制面板展示改变时
     * @param isShow
     */
    void change(boolean isShow);
}
