/*
 * Static helper that mutes or unmutes other audio by taking or giving up transient audio focus on
 * the music stream.
 */
package org.dorretia.ijkplayer.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;

/**
 * 媒体相关工具
 */

public class MediaUtils {
    /** 工具类禁止实例化 */
    private MediaUtils(){
        // Throws even when reached through reflection, keeping the class purely static.
        throw new UnsupportedOperationException("cannot be instantiated");
    }
    /**
     * Mute/Unmute audio
     */
    @TargetApi(8)
    public static boolean muteAudioFocus(Context context, boolean bMute) {
        boolean bool = false;
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (bMute) {
            int result = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            // True only when the system grants transient focus; any other result counts as
            // failure.
            bool = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
            int result = am.abandonAudioFocus(null);
            // Unmuting likewise reports success only when giving up focus is granted.
            bool = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        return bool;
    }
}
