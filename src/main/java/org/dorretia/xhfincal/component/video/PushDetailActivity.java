/*
 * Shows a back-camera preview and pushes it as a live stream to the URL given to open. initView
 * calls init, which builds the encoding profile and camera setting, creates the streaming manager
 * on the preview view with software video and audio codecs, and prepares it. init then registers
 * this activity for state, session, status and audio callbacks. Streaming starts by itself when
 * the state reaches READY, and again when the session asks for a restart, each time on a new
 * thread. The activity's resume, pause and destroy are passed on to the manager.
 */
package org.dorretia.xhfincal.component.video;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;

import butterknife.BindView;

import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;

import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.List;

import org.dorretia.basecore.log.CoreLog;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.widget.CameraPreviewFrameView;

/**
 * 开直播前的直播界面
 */

public class PushDetailActivity extends BusCoreActivity implements StreamingStateChangedListener
        , StreamStatusCallback, AudioSourceCallback, StreamingSessionListener {
    private static final String TAG = "PushDetailActivity";
    /**
     * Intent key written by open and read back in init as the publish URL.
     */
    private static final String EXTRA_PUSH_URL = "extra_push_url";
    @BindView(R.id.cameraPreview_surfaceView)
    CameraPreviewFrameView cameraPreviewSurfaceView;

    private StreamingProfile mProfile;
    /**
     * Stays null if init throws before reaching the constructor below.
     */
    private MediaStreamingManager mMediaStreamingManager;

    /**
     * The URL passed in is stored in the intent extra, which init() reads as the profile's
     * publish URL.
     */
    public static void open(Context context, String rtmpUrl) {
        Intent intent = new Intent(context, PushDetailActivity.class);
        intent.putExtra(EXTRA_PUSH_URL, rtmpUrl);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video_push_detail;
    }

    //初始化基本配置
    private void init() {
        try {
            mProfile = new StreamingProfile();
            // setPublishUrl throws URISyntaxException for a malformed URL, which skips the camera
            // setup and manager creation after it.
            mProfile.setVideoQuality(20)
                    .setAudioQuality(11)
                    .setEncodingSizeLevel(1)
                    .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                    .setPublishUrl(getIntent().getStringExtra(EXTRA_PUSH_URL));

            CameraStreamingSetting setting = new CameraStreamingSetting();
            // Back camera, continuous focus, and a medium preview size at a 16:9 ratio.
            setting.setCameraId(Camera.CameraInfo.CAMERA_FACING_BACK)
                    .setContinuousFocusModeEnabled(true)
                    .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                    .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);
            //创建MediaStreamingManager,并注册相关回调
            mMediaStreamingManager = new MediaStreamingManager(this, cameraPreviewSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
            // prepare takes the camera setting and profile built above, and the four listeners are
            // registered right after it.
            mMediaStreamingManager.prepare(setting, mProfile);
            // This activity serves as all four of the callbacks registered here.
            mMediaStreamingManager.setStreamingStateListener(this);
            mMediaStreamingManager.setStreamingSessionListener(this);
            mMediaStreamingManager.setStreamStatusCallback(this);
            mMediaStreamingManager.setAudioSourceCallback(this);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        // Every state is logged here first. The cases below add a second log line, and states
        // without a case get only this one.
        CoreLog.e(TAG, "streamingState = " + streamingState + "extra = " + extra);

        switch (streamingState) {
            //准备
            case PREPARING:
                CoreLog.e(TAG, "PREPARING");
                break;
            //准备完成
            case READY:
                // Once prepared, startStreaming is run on a new thread rather than on the thread
                // delivering this callback, so pushing begins with no user action.
                CoreLog.e(TAG, "READY");
                //当准备完成后，开启后就可以推流了
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mMediaStreamingManager != null) {
                            mMediaStreamingManager.startStreaming();
                        }
                    }
                }).start();
                break;
            //连接中
            case CONNECTING:
                CoreLog.e(TAG, "连接中");

                break;
            //推流中
            case STREAMING:
                CoreLog.e(TAG, "推流中");

                break;
            //直播中断
            case SHUTDOWN:
                CoreLog.e(TAG, "直播中断");
                break;
            //网络连接失败
            case IOERROR:
                CoreLog.e(TAG, "网络连接失败");
                break;
            //摄像头打开失败
            case OPEN_CAMERA_FAIL:
                CoreLog.e(TAG, "摄像头打开失败");
                break;
            //已经断开连接
            case DISCONNECTED:
                CoreLog.e(TAG, "已经断开连接");
                break;
            //开启闪光灯
            case TORCH_INFO:
                CoreLog.e(TAG, "开启闪光灯");
                break;
        }
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        // Returns null instead of picking one of the offered sizes.
        return null;
    }

    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
        // Returns -1 instead of picking one of the offered frame rate ranges.
        return -1;
    }


    //音频回调
    @Override
    public void onAudioSourceAvailable(ByteBuffer byteBuffer, int i, long l, boolean b) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike onDestroy, this has no null check, so it relies on init having created the
        // manager.
        mMediaStreamingManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMediaStreamingManager.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is null if init failed on the publish URL.
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.destroy();
        }
    }

    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {
        CoreLog.e(TAG, "StreamStatus = " + streamStatus);
    }

    @Override
    public boolean onRecordAudioFailedHandled(int code) {
        // Only logs and returns false; nothing is done about the failed audio recording here.
        CoreLog.i(TAG, "onRecordAudioFailedHandled");
        return false;
    }

    @Override
    public boolean onRestartStreamingHandled(int code) {
        CoreLog.i(TAG, "onRestartStreamingHandled");
        // A restart is handled the same way as READY, by calling startStreaming on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mMediaStreamingManager != null) {
                    mMediaStreamingManager.startStreaming();
                }
            }
        }).start();
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void initTitle() {

    }
}
