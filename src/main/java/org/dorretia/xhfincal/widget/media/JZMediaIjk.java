/*
 * Runs an ijkplayer instance behind Jzvd's media interface using two threads. Each player command
 * is posted to a handler thread that prepare creates, and each player callback is posted back to a
 * handler on the thread that called prepare, where it reaches the Jzvd view. The first surface
 * texture the view offers is kept in SAVED_SURFACE and starts preparation. A later texture view is
 * given the saved texture instead. release posts the player's teardown and the thread's quit, and
 * drops the player reference at once.
 */
package org.dorretia.xhfincal.widget.media;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Jzvd's media engine over ijkplayer: the player is driven on its own handler thread and its
 * events go back to the Jzvd view on the main thread. Preparing starts once the view's texture is
 * available.
 */
public class JZMediaIjk extends JZMediaInterface implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener {

    private IjkMediaPlayer ijkMediaPlayer;

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Releasing first tears down any earlier player and its thread before new ones are made.
        release();
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        // new Handler() binds to the calling thread's looper, so each listener callback below
        // returns to the thread that called prepare.
        handler = new Handler();
        mMediaHandler.post(() -> {
            ijkMediaPlayer = new IjkMediaPlayer();
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
            // With start-on-prepared off, the player waits after preparing; playback begins only
            // on a later start call.
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
            ijkMediaPlayer.setOnPreparedListener(JZMediaIjk.this);
            ijkMediaPlayer.setOnVideoSizeChangedListener(JZMediaIjk.this);
            ijkMediaPlayer.setOnCompletionListener(JZMediaIjk.this);
            ijkMediaPlayer.setOnErrorListener(JZMediaIjk.this);
            ijkMediaPlayer.setOnInfoListener(JZMediaIjk.this);
            ijkMediaPlayer.setOnBufferingUpdateListener(JZMediaIjk.this);
            ijkMediaPlayer.setOnSeekCompleteListener(JZMediaIjk.this);
            try {
                // The URL, headers and looping flag are read from the view's data source when this
                // task runs, not when prepare was called.
                ijkMediaPlayer.setDataSource(jzvd.getContext(), Uri.parse(jzvd.jzDataSource.getCurrentUrl().toString()), jzvd.jzDataSource.headerMap);
                ijkMediaPlayer.setLooping(jzvd.jzDataSource.looping);
                ijkMediaPlayer.setScreenOnWhilePlaying(true);
                ijkMediaPlayer.prepareAsync();
                // The saved texture is wrapped in a new Surface on each prepare; prepareAsync
                // returns before preparation finishes.
                ijkMediaPlayer.setSurface(new Surface(SAVED_SURFACE));
            } catch (Exception e) {
                e.printStackTrace();
                // A failure during setup reaches the view as an unknown error on the callback
                // thread, instead of leaving it waiting for an onPrepared that will not come.
                handler.post(() -> jzvd.onError(IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
            }
        });
    }

    @Override
    public void start() {
        // The field is read when the task runs, so a release made in between turns the command
        // into a no-op.
        mMediaHandler.post(() -> { IjkMediaPlayer p = ijkMediaPlayer; if (p != null) p.start(); });
    }

    @Override
    public void pause() {
        mMediaHandler.post(() -> { IjkMediaPlayer p = ijkMediaPlayer; if (p != null) p.pause(); });
    }

    @Override
    public boolean isPlaying() {
        // Reads the player directly on the calling thread rather than through the handler, so the
        // answer is immediate.
        return ijkMediaPlayer != null && ijkMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        mMediaHandler.post(() -> { IjkMediaPlayer p = ijkMediaPlayer; if (p != null) p.seekTo(time); });
    }

    @Override
    public void release() {
        // Does nothing unless an earlier prepare has made the thread and the player, so the first
        // prepare passes through it with no effect.
        if (mMediaHandler != null && mMediaHandlerThread != null && ijkMediaPlayer != null) {
            // Local copies let the posted teardown act on this player and thread even after the
            // next prepare replaces the fields.
            final HandlerThread tmpHandlerThread = mMediaHandlerThread;
            final IjkMediaPlayer tmpMediaPlayer = ijkMediaPlayer;
            // SAVED_SURFACE is shared with the surface callbacks below; once it is null, the next
            // available texture is saved and prepared rather than reattached.
            SAVED_SURFACE = null;
            mMediaHandler.post(() -> {
                tmpMediaPlayer.setSurface(null);
                tmpMediaPlayer.release();
                // The surface is detached, the player released and the thread quit in one task, so
                // the thread ends only after the release has run on it.
                tmpHandlerThread.quit();
            });
            // Nulling the field here rather than in the task makes isPlaying, getCurrentPosition
            // and getDuration report no player (false, 0, 0) at once.
            ijkMediaPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return ijkMediaPlayer == null ? 0 : ijkMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return ijkMediaPlayer == null ? 0 : ijkMediaPlayer.getDuration();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mMediaHandler.post(() -> { IjkMediaPlayer p = ijkMediaPlayer; if (p != null) p.setVolume(leftVolume, rightVolume); });
    }

    @Override
    public void setSpeed(float speed) {
        mMediaHandler.post(() -> { IjkMediaPlayer p = ijkMediaPlayer; if (p != null) p.setSpeed(speed); });
    }

    @Override
    public void setSurface(Surface surface) {
        ijkMediaPlayer.setSurface(surface);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        handler.post(() -> jzvd.onPrepared());
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        handler.post(() -> jzvd.onVideoSizeChanged(width, height));
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        handler.post(() -> jzvd.onCompletion());
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        handler.post(() -> jzvd.onError(what, extra));
        // Returning true marks the error as handled by this listener.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        handler.post(() -> jzvd.onInfo(what, extra));
        // false leaves info events unconsumed, and the view still gets each one through the posted
        // call.
        return false;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        handler.post(() -> jzvd.setBufferProgress(percent));
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        handler.post(() -> jzvd.onSeekComplete());
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first texture both becomes the shared surface and starts prepare, so nothing is
        // prepared before there is a surface to draw into.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            // A later texture view is given the saved texture instead of a new prepare, so the
            // running player keeps drawing into the surface it already has.
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps the texture alive after its view is destroyed, which lets
        // setSurfaceTexture reuse it later.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
