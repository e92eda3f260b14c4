// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player). There is no native decoder here:
// prepareAsync reports onError(MEDIA_ERROR_UNSUPPORTED) on the main thread instead of preparing, nothing ever
// plays, positions and sizes stay 0. Options are accepted and have nothing to act on.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private boolean looping;
    private boolean released;
    private OnErrorListener onErrorListener;

    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    public void setSpeed(float speed) {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDataSource(String path) throws IOException {
        dataSource = path;
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        dataSource = uri == null ? null : uri.toString();
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        // Drops the headers, whereas ijkplayer passes them on to its format layer as an option.
        setDataSource(context, uri);
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() {
        handler.post(() -> {
            OnErrorListener listener = onErrorListener;
            if (!released && listener != null) listener.onError(this, MEDIA_ERROR_UNSUPPORTED, 0);
        });
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void seekTo(long msec) {
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void reset() {
        dataSource = null;
        // Also drops an error that prepareAsync has posted but not yet delivered, so it never
        // reaches the listener.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public void setAudioStreamType(int streamType) {
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    /**
     * Discards the listener, as do the completion, buffering, seek, size and info setters below,
     * so none of them is ever called, unlike ijkplayer, which calls them once a source is playing.
     */
    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
    }
}
