package org.dorretia.ijkplayer.controller;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {

    /**
     * Player whose state the panel shows and controls.
     */
    void setMediaPlayer(MediaController.MediaPlayerControl player);

    /**
     * 设置锚点视图
     * @param anchorView
     */
    void setAnchorView(View anchorView);

    /**
     * show once view
     */
    void showOnce(View view);

    /**
     * 显示控制面板
     */
    void show();

    /**
     * 隐藏控制面板
     */
    void hide();

    /**
     * 是否可见
     * @return
     */
    boolean isShowing();

    /**
     * 是否可用
     * @param enabled
     */
    void setEnabled(boolean enabled);

    /**
     * Shows the panel; the timeout is how long it stays before hiding.
     */
    void show(int timeout);

}
