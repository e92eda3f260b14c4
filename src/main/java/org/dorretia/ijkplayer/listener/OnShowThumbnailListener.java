/*
 * Hands callers the thumbnail ImageView so they can fill it.
 */
package org.dorretia.ijkplayer.listener;

import android.widget.ImageView;

/**
 * 提供显示缩略图的事件
 */
public interface OnShowThumbnailListener {
    void onShowThumbnail(ImageView ivThumbnail);
}
