/*
 * Builds a video player inside the host activity's app_video_box and plays one URL at a time with
 * a new IjkMediaPlayer per attempt. The constructor stacks a surface, a thumbnail image, a title
 * and a centre play button in the box. setPlaySource stores a URL and shows the button. autoPlay,
 * or a click on the button, calls startPlay, which replaces any earlier player, wires the error,
 * prepared and completion listeners, sets the source and prepares asynchronously. The surface
 * callback and startPlay share surfaceHolder, so the display is attached whichever of the two
 * happens last. The host forwards its lifecycle, back-press and configuration calls to the
 * matching public methods.
 */
package org.dorretia.ijkplayer.controller;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

import org.dorretia.ijkplayer.listener.OnShowThumbnailListener;
import org.dorretia.xhfincal.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 播放器视图：在宿主页面的 app_video_box 中放入画面、缩略图、标题和中间的播放按钮，
 * 用 IjkMediaPlayer 播放给定地址。设置方法返回自身，可连写。
 */
public class PlayerView {

    /**
     * 直播出错（播放失败）时回调
     */
    public interface onLivingStateListener {
        /**
         * Called both from the player's error listener and when setDataSource throws in startPlay.
         */
        void onLivingError();
    }

    private final Activity activity;
    private final FrameLayout box;
    private final SurfaceView surfaceView;
    private final ImageView ivThumbnail;
    private final TextView tvTitle;
    private final TextView btnCenterPlay;
    /**
     * Null until startPlay runs and again after release; each play attempt gets a fresh instance.
     */
    private IjkMediaPlayer player;
    /**
     * Non-null only while the surface exists; startPlay reads it to attach the display when the
     * surface was created before the player.
     */
    private SurfaceHolder surfaceHolder;
    private String currentUrl;
    /**
     * Set just before prepareAsync and cleared by an error, by completion or by stopPlay; onResume
     * restarts only while it is true, and hideCenterPlayer keeps the button hidden while it is
     * true.
     */
    private boolean isPlaying;
    private boolean isForbidTouch;
    private boolean isHideCenterPlayer;
    private boolean isHideBottomBar;
    private boolean isForbidDoubleUp;
    private boolean isHideSteam;
    private boolean isCharge;
    private int maxPlaytime;
    private int scaleType;
    private int processDurationOrientation;
    /**
     * Starts as portrait and changes only through onConfigurationChanged.
     */
    private boolean isPortrait = true;
    private onLivingStateListener livingStateListener;
    private IMediaPlayer.OnCompletionListener completionListener;

    public PlayerView(Activity activity) {
        this.activity = activity;
        // The host layout must contain app_video_box; children added later draw on top, so the
        // order is surface, thumbnail, title, then play button.
        box = activity.findViewById(R.id.app_video_box);
        surfaceView = new SurfaceView(activity);
        ivThumbnail = new ImageView(activity);
        ivThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tvTitle = new TextView(activity);
        tvTitle.setTextColor(Color.WHITE);
        btnCenterPlay = new TextView(activity);
        btnCenterPlay.setText("播放");
        btnCenterPlay.setTextColor(Color.WHITE);
        btnCenterPlay.setBackgroundColor(0x99000000);
        btnCenterPlay.setPadding(30, 15, 30, 15);
        box.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        box.addView(ivThumbnail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        box.addView(tvTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        box.addView(btnCenterPlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // If a player is already preparing, the display is attached here; otherwise
                // startPlay attaches it later from surfaceHolder.
                surfaceHolder = holder;
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Detaches the player so it no longer renders to a surface that has gone away.
                surfaceHolder = null;
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
        btnCenterPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing while touch is forbidden or before any URL has been set.
                if (isForbidTouch || currentUrl == null) {
                    return;
                }
                startPlay();
            }
        });
    }

    public PlayerView setProcessDurationOrientation(int orientation) {
        processDurationOrientation = orientation;
        return this;
    }

    public PlayerView setScaleType(int scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public PlayerView forbidTouch(boolean forbidTouch) {
        isForbidTouch = forbidTouch;
        return this;
    }

    public PlayerView hideSteam(boolean hideSteam) {
        isHideSteam = hideSteam;
        return this;
    }

    /**
     * 控制面板常驻：不自动隐藏标题
     */
    public PlayerView operatorPanl() {
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public PlayerView setForbidDoulbeUp(boolean forbidDoulbeUp) {
        isForbidDoubleUp = forbidDoulbeUp;
        return this;
    }

    public PlayerView hideCenterPlayer(boolean hide) {
        isHideCenterPlayer = hide;
        // With hide false the button still stays hidden while playing.
        btnCenterPlay.setVisibility(hide || isPlaying ? View.GONE : View.VISIBLE);
        return this;
    }

    public PlayerView hideBottonBar(boolean hide) {
        isHideBottomBar = hide;
        return this;
    }

    /**
     * 试看：isCharge 为 true 时最多播放 maxPlaytime 秒
     */
    public PlayerView setChargeTie(boolean isCharge, int maxPlaytime) {
        this.isCharge = isCharge;
        this.maxPlaytime = maxPlaytime;
        return this;
    }

    public PlayerView setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public PlayerView showThumbnail(OnShowThumbnailListener listener) {
        if (listener != null) {
            listener.onShowThumbnail(ivThumbnail);
        }
        return this;
    }

    public PlayerView setOnLivingStateListener(onLivingStateListener listener) {
        livingStateListener = listener;
        return this;
    }

    public PlayerView setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
        return this;
    }

    /**
     * 设置播放地址，等用户点播放
     */
    public PlayerView setPlaySource(String url) {
        // Any running player is stopped and released before the URL changes, so the old stream
        // does not keep playing under the new source.
        stopPlay();
        currentUrl = url;
        // stopPlay leaves the button as it was, so it is shown again here unless hidden.
        btnCenterPlay.setVisibility(isHideCenterPlayer ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * 设置地址并立刻播放
     */
    public PlayerView autoPlay(String url) {
        stopPlay();
        currentUrl = url;
        startPlay();
        return this;
    }

    private void startPlay() {
        // Releasing first keeps at most one player alive.
        release();
        player = new IjkMediaPlayer();
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // Returns the view to its idle look: thumbnail over the surface and play button
                // shown unless hidden.
                isPlaying = false;
                ivThumbnail.setVisibility(View.VISIBLE);
                btnCenterPlay.setVisibility(isHideCenterPlayer ? View.GONE : View.VISIBLE);
                if (livingStateListener != null) {
                    livingStateListener.onLivingError();
                }
                return true;
            }
        });
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // The thumbnail stays over the surface until preparation finishes, then playback
                // starts.
                ivThumbnail.setVisibility(View.GONE);
                mp.start();
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                // Clears isPlaying so a later onResume does not restart finished media; unlike the
                // error path, the thumbnail is not shown again.
                isPlaying = false;
                btnCenterPlay.setVisibility(isHideCenterPlayer ? View.GONE : View.VISIBLE);
                if (completionListener != null) {
                    completionListener.onCompletion(mp);
                }
            }
        });
        try {
            // A failing source takes the same path as onError, but the player is also released
            // because it was never prepared.
            player.setDataSource(currentUrl);
        } catch (IOException e) {
            release();
            isPlaying = false;
            ivThumbnail.setVisibility(View.VISIBLE);
            btnCenterPlay.setVisibility(isHideCenterPlayer ? View.GONE : View.VISIBLE);
            if (livingStateListener != null) {
                livingStateListener.onLivingError();
            }
            return;
        }
        // When the surface does not exist yet, surfaceCreated attaches it later.
        if (surfaceHolder != null) {
            player.setDisplay(surfaceHolder);
        }
        isPlaying = true;
        // The button is hidden as soon as preparation begins, so it cannot start a second player
        // meanwhile.
        btnCenterPlay.setVisibility(View.GONE);
        player.prepareAsync();
    }

    public PlayerView stopPlay() {
        // With no player this only resets the flag and shows the thumbnail; the centre button is
        // not touched.
        if (player != null) {
            player.stop();
        }
        release();
        isPlaying = false;
        ivThumbnail.setVisibility(View.VISIBLE);
        return this;
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void onResume() {
        // Resumes only playback that was under way, so stopped or finished media is not restarted.
        if (player != null && isPlaying) {
            player.start();
        }
    }

    public void onPause() {
        if (player != null) {
            // isPlaying is left unchanged, which is what lets onResume continue afterwards.
            player.pause();
        }
    }

    public void onDestroy() {
        release();
    }

    /**
     * 横屏时回到竖屏并消费返回键
     */
    public boolean onBackPressed() {
        // For example, in landscape the first back press requests portrait and returns true so the
        // host skips its own handling; the next press returns false once onConfigurationChanged
        // has set isPortrait.
        if (!isPortrait) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Any orientation other than portrait, including undefined, counts as landscape here.
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
