// Stand-in for Qiniu's camera streaming SDK (com.qiniu.pili.droid.streaming): the manager. There is no camera and no encoder here:
// resume reports OPEN_CAMERA_FAIL, and startStreaming never streams (returns false, reports nothing).
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps what prepare and the setters give it, but only the state listener is ever called, from
 * resume; the constructor ignores its arguments, and pause and destroy do nothing.
 */
public class MediaStreamingManager {
    private StreamingStateChangedListener stateListener;
    private StreamingSessionListener sessionListener;
    private StreamStatusCallback statusCallback;
    private AudioSourceCallback audioSourceCallback;
    private CameraStreamingSetting setting;
    private StreamingProfile profile;

    public MediaStreamingManager(Context context, GLSurfaceView preview, AVCodecType codecType) {
    }

    public void prepare(CameraStreamingSetting setting, StreamingProfile profile) {
        this.setting = setting;
        this.profile = profile;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        stateListener = listener;
    }

    public void setStreamingSessionListener(StreamingSessionListener listener) {
        sessionListener = listener;
    }

    public void setStreamStatusCallback(StreamStatusCallback callback) {
        statusCallback = callback;
    }

    public void setAudioSourceCallback(AudioSourceCallback callback) {
        audioSourceCallback = callback;
    }

    /** Opening the camera fails: there is none. */
    public boolean resume() {
        final StreamingStateChangedListener listener = stateListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onStateChanged(StreamingState.OPEN_CAMERA_FAIL, null));
        }
        return false;
    }

    public void pause() {
    }

    public boolean startStreaming() {
        return false;
    }

    public void destroy() {
    }
}
