/*
 * Single no-argument hook for a player back action.
 */
package org.dorretia.ijkplayer.listener;

public interface OnPlayerBackListener {
    void onPlayerBack();
}
