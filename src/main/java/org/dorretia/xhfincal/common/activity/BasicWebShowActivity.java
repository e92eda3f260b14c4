/*
 * Displays one web page in a WebView with JavaScript and autoplay enabled, taking the address from
 * the launching Intent. The back key walks the WebView's history before it closes the screen. On
 * pause it requests transient audio focus so that page audio is paused, and it gives that focus
 * back on resume. When the network drops, an overlay is shown; on reconnect or a refresh tap the
 * overlay is hidden and the page is reloaded.
 */
package org.dorretia.xhfincal.common.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoRelativeLayout;

import org.dorretia.lib.util.netstate.NetWorkUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerActivity;

/**
 * HTML5的URL显示界面
 */

public class BasicWebShowActivity extends CustomerActivity {

    /**
     * Fetched in onCreate and onPause, and set to null in onResume after focus is abandoned, so it
     * is null while the screen is in the foreground.
     */
    private AudioManager audioManager;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.show_html5)
    WebView showHtml5;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.layout_network_connect_state)
    AutoRelativeLayout layoutNetworkConnectState;

    /**
     * Only logs focus changes, but the same instance must be passed both when requesting and when
     * abandoning focus so that the two calls match.
     */
    AudioManager.OnAudioFocusChangeListener audioManagerListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtils.d("onAudioFocusChange: " + focusChange);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bsaic_web_show);
        ButterKnife.bind(this);
        // The URL is read from the "key_title" extra, and the Intent must carry an extras bundle,
        // because getExtras() returns null without one.
        String url = getIntent().getExtras().getString("key_title");
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        initWebView(showHtml5);
        // A null or empty URL leaves the WebView blank instead of loading anything.
        if (!TextUtils.isEmpty(url)) {
            showHtml5.loadUrl(url);
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only while the WebView has history; otherwise the default handling
        // closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && showHtml5.canGoBack()) {
            showHtml5.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initWebView(WebView webView) {
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);// 启用js
        ws.setLoadWithOverviewMode(true);// 缩放至屏幕大小
        ws.setTextZoom(100);//文本缩放
        ws.setDefaultTextEncodingName("UTF-8");// 设置编码
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 单列布局
        if (Build.VERSION.SDK_INT >= 17) {
            // Allows page media to start without a user tap; this setting exists only from API 17.
            ws.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // Blocks http scripts and frames on https pages from API 21; http images and media
            // still load.
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // A plain WebViewClient keeps clicked links loading inside this WebView instead of handing
        // them to an external browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void onResume() {
        super.onResume();
        showHtml5.onResume();
        if (this.audioManager != null) {
            // Releases the focus taken in onPause, so other audio that was paused can resume.
            this.audioManager.abandonAudioFocus(this.audioManagerListener);
            this.audioManager = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.audioManager == null) {
            this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }

        // 请求音频焦点以暂停网页中的播放，最多尝试10次
        int touch = 0;
        boolean reAudio = true;
        while (reAudio) {
            if (this.audioManager
                    .requestAudioFocus(this.audioManagerListener,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                reAudio = false;
                LogUtils.d("I get Audio right: ");
            }
            if (++touch >= 10)
                return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are detached before destroy() frees the WebView's resources.
        showHtml5.removeAllViews();
        showHtml5.destroy();//释放
    }

    @Override
    public void onDisConnect() {
        super.onDisConnect();
        layoutNetworkConnectState.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConnect(NetWorkUtils.NetworkType type) {
        super.onConnect(type);
        layoutNetworkConnectState.setVisibility(View.GONE);
        // Reloads the page so that one that failed while offline is fetched again.
        showHtml5.reload();
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked() {
        showHtml5.reload();
    }
}
