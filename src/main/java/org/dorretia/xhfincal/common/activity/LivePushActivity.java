/*
 * Runs a host's camera broadcast. It asks the server for a push address, starts the streaming
 * SDK's MediaStreamingManager with that address on a full-screen preview, and reports the start
 * and the finish to the server. Control runs through callbacks in order: getLiveUrl is answered in
 * showLiveUrlViewResult, which prepares and resumes the manager. The READY state then starts
 * streaming and calls liveStart. showLiveStartResult sets isStarted, and isStarted decides whether
 * the finish button asks the server first or simply closes the screen. The lifecycle methods
 * pause, resume and destroy the manager once it exists.
 */
package org.dorretia.xhfincal.common.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;

import java.net.URISyntaxException;

import org.dorretia.lib.base.BaseActivity;
import org.dorretia.lib.base.BaseEntity;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.common.request.SubscribeRequest;
import org.dorretia.xhfincal.common.requestimpl.SubscribeRequestImpl;
import org.dorretia.xhfincal.common.view.LiveFinishView;
import org.dorretia.xhfincal.common.view.LiveStartView;
import org.dorretia.xhfincal.common.view.LiveUrlView;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.widget.CameraPreviewFrameView;

/**
 * 主播开播：取推流地址（live/getLiveUrl，type=push），用摄像头预览推流，开始推流时告诉服务器开播（live/liveStart），
 * 点“结束直播”告诉服务器结束（live/liveFinish）后关闭。
 */
public class LivePushActivity extends CustomerActivity implements LiveUrlView, LiveStartView, LiveFinishView, StreamingStateChangedListener {
    /**
     * Intent extra keys that startActivity writes and onCreate reads; both sides must use the same
     * names.
     */
    private static final String KEY_ID = "key_id";
    private static final String KEY_ORIENTATION = "key_orientation";
    private static final String KEY_CAMERA = "key_camera";

    /**
     * Live id from the intent, sent with every server request.
     */
    private String id;
    private int cameraId;
    private SubscribeRequest subscribeRequest;
    private CameraPreviewFrameView previewView;
    /**
     * Null until a valid push address arrives, which is why the lifecycle methods check it first.
     */
    private MediaStreamingManager streamingManager;
    private TextView tvState;
    /**
     * True only after the server accepts liveStart; it stays false if fetching the address,
     * streaming or the start report fails.
     */
    private boolean isStarted;

    /**
     * Puts the live id, the orientation's numeric value and the camera id into the intent that
     * onCreate reads back.
     */
    public static void startActivity(BaseActivity activity, String id, boolean isAsync, boolean isMixMode,
                                     AlivcPreviewOrientationEnum orientation, int cameraId, boolean isFlash) {
        Intent intent = new Intent(activity, LivePushActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_ORIENTATION, orientation.getOrientation());
        intent.putExtra(KEY_CAMERA, cameraId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra(KEY_ID);
        cameraId = getIntent().getIntExtra(KEY_CAMERA, 0);
        // An orientation value of 0 gives portrait and any other value gives landscape; a missing
        // extra also reads 0, so it gives portrait.
        setRequestedOrientation(getIntent().getIntExtra(KEY_ORIENTATION, 0) == 0
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Views are built in code: the preview fills the screen, the status text sits top-start,
        // and the finish button sits bottom-centre, 60 px above the edge.
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        previewView = new CameraPreviewFrameView(this);
        root.addView(previewView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvState = new TextView(this);
        tvState.setTextColor(Color.WHITE);
        tvState.setText("正在获取推流地址…");
        tvState.setPadding(30, 30, 30, 30);
        root.addView(tvState, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        TextView btnFinish = new TextView(this);
        btnFinish.setText("结束直播");
        btnFinish.setTextColor(Color.WHITE);
        btnFinish.setBackgroundColor(Color.parseColor("#E53935"));
        btnFinish.setPadding(40, 20, 40, 20);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = 60;
        root.addView(btnFinish, params);
        setContentView(root);
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the server has accepted the start, closing waits for liveFinish to succeed;
                // before that the button closes the screen without a server call.
                if (isStarted) {
                    NewsParams newsParams = new NewsParams();
                    newsParams.setId(id);
                    subscribeRequest.liveFinish(newsParams);
                } else {
                    finish();
                }
            }
        });

        // One request object carries all three calls; its result views are set before getLiveUrl
        // so each answer reaches this activity.
        subscribeRequest = new SubscribeRequestImpl();
        subscribeRequest.setLiveUrlView(this);
        subscribeRequest.setLiveStart(this);
        subscribeRequest.setLiveFinishView(this);
        NewsParams newsParams = new NewsParams();
        newsParams.setId(id);
        newsParams.setType("push");
        subscribeRequest.getLiveUrl(newsParams);
    }

    @Override
    public void showLiveUrlViewResult(BaseEntity bean) {
        // On failure the info text becomes the status and no manager is created; on success the
        // same info field carries the push URL.
        if (!bean.isSuccess()) {
            tvState.setText(bean.getInfo());
            return;
        }
        StreamingProfile profile = new StreamingProfile();
        // setPublishUrl throws URISyntaxException when the info text is not a valid URI; the
        // status then shows the error and nothing is prepared.
        try {
            profile.setVideoQuality(20)
                    .setAudioQuality(11)
                    .setEncodingSizeLevel(1)
                    .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                    .setPublishUrl(bean.getInfo());
        } catch (URISyntaxException e) {
            tvState.setText("推流地址无效");
            return;
        }
        // Uses the chosen camera with continuous focus and a medium preview size at a 16:9 ratio.
        CameraStreamingSetting setting = new CameraStreamingSetting();
        setting.setCameraId(cameraId)
                .setContinuousFocusModeEnabled(true)
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);
        // The manager draws on the preview view and uses software video and audio encoding. It is
        // prepared with the camera setting and profile, then resumed; onResume resumes it again
        // whenever the screen returns.
        streamingManager = new MediaStreamingManager(this, previewView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
        streamingManager.prepare(setting, profile);
        streamingManager.setStreamingStateListener(this);
        streamingManager.resume();
    }

    @Override
    public void showLiveUrlViewError(String msg) {
        // A request error is shown as the status text.
        tvState.setText(msg);
    }

    @Override
    public void onStateChanged(StreamingState state, Object extra) {
        // Every state change is logged before it is handled.
        LogUtils.e("streamingState = " + state);
        switch (state) {
            case READY:
                tvState.setText("准备就绪");
                // startStreaming reports whether streaming began, and only then is the server told
                // the broadcast started. A refused start sends no liveStart and leaves isStarted
                // false.
                if (streamingManager.startStreaming()) {
                    NewsParams newsParams = new NewsParams();
                    newsParams.setId(id);
                    subscribeRequest.liveStart(newsParams);
                }
                break;
            case STREAMING:
                tvState.setText("直播中");
                break;
            case OPEN_CAMERA_FAIL:
                tvState.setText("摄像头打开失败");
                break;
            // All three fault states show the same interrupted text; the activity stays open and
            // isStarted does not change.
            case IOERROR:
            case DISCONNECTED:
            case SHUTDOWN:
                tvState.setText("直播中断");
                break;
            default:
                break;
        }
    }

    @Override
    public void showLiveStartResult(BaseEntity baseEntity) {
        // On refusal the info text is toasted, and the finish button will then close without
        // calling liveFinish.
        isStarted = baseEntity.isSuccess();
        if (!isStarted) {
            showToast(baseEntity.getInfo());
        }
    }

    @Override
    public void showLiveStartError(String msg) {
    }

    @Override
    public void showLiveFinishResult(BaseEntity baseEntity) {
        // The screen closes only after the server confirms; a refusal or an error keeps it open
        // with a toast so the user can tap again.
        if (baseEntity.isSuccess()) {
            finish();
        } else {
            showToast(baseEntity.getInfo());
        }
    }

    @Override
    public void showLiveFinishError(String msg) {
        showToast(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The manager exists only after a valid address, so before that resuming is skipped.
        if (streamingManager != null) {
            streamingManager.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (streamingManager != null) {
            streamingManager.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is released only if it was ever created.
        if (streamingManager != null) {
            streamingManager.destroy();
        }
    }
}
