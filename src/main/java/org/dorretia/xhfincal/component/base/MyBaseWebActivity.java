/*
 * Hosts a web page in a BridgeWebView and registers an object under the name "android" so page
 * script can ask for user info, start a login or open the share dialog. openIntent and open pack
 * the url and optional title as extras. The overridden initTitle, initView and initData build the
 * bar, configure the WebView and load the url. A login started from the page clears stored user
 * info, posts LogoutSuccessEvent and remembers the page's callback id; when a LoginSuccessEvent
 * arrives over EventBus, user info is fetched, saved and returned to the page under that id. Links
 * to hosts other than the starting one are handed to outside apps.
 */
package org.dorretia.xhfincal.component.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.dorretia.basecore.base.IEventBus;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.activity.HDShareInfo;
import org.dorretia.xhfincal.component.common.ShareDialog;
import org.dorretia.xhfincal.component.event.LoginSuccessEvent;
import org.dorretia.xhfincal.component.event.LogoutSuccessEvent;
import org.dorretia.xhfincal.component.login.LoginActivity;
import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.beans.login.UserInfoResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.bridge.BridgeWebView;
import org.dorretia.xhfincal.utils.bridge.MainJavascrotInterface;
import org.dorretia.xhfincal.widget.navigationbar.DefaultNavigationBar;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 通用网页：加载 url，标题为空时显示网页自己的标题，返回键先在网页历史中后退
 */
public class MyBaseWebActivity extends BusCoreActivity implements IEventBus {

    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_TITLE = "extra_title";

    @BindView(R.id.wv_webview)
    BridgeWebView webView;

    private DefaultNavigationBar navigationBar;
    /**
     * Callback id of the page's last login request. toLogin writes it on the UI thread, and
     * onLoginSuccessEvent reads it so the user info goes back to that request.
     */
    private String curCallBackId = "";

    /**
     * Builds the intent without starting it so callers can start it themselves. A null or empty
     * title lets the page's own title fill the bar (see onReceivedTitle).
     */
    public static Intent openIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, MyBaseWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    public static void open(Context context, String url, String title) {
        context.startActivity(openIntent(context, url, title));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_base_web;
    }

    @Override
    protected void initTitle() {
        // The back arrow goes through onBackPressed, so it steps back through page history before
        // it closes the screen.
        navigationBar = new DefaultNavigationBar.Builder(this)
                .setTitle(getIntent().getStringExtra(EXTRA_TITLE))
                .setLeftClickListener(v -> onBackPressed())
                .builder();
    }

    @Override
    protected void initView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the "android" bridge below to be callable. Wide viewport with
        // overview mode fits wide pages to the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The starting host is read from the intent on every link. For example, if the
                // start url and the link share host news, this returns false and the WebView loads
                // the link itself. A link on any other host goes to ACTION_VIEW and returns true,
                // so the WebView stays where it is.
                String startHost = Uri.parse(String.valueOf(getIntent().getStringExtra(EXTRA_URL))).getHost();
                if (TextUtils.equals(Uri.parse(url).getHost(), startHost)) {
                    return false;
                }
                try {
                    // If no app can open the link, the exception is swallowed and the link is
                    // still consumed, so the tap does nothing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's title is used only when no title extra was given; a title passed to
                // open always wins.
                if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_TITLE)) && title != null) {
                    navigationBar.setTitle(title);
                }
            }
        });
        // Page script reaches these methods as the object named "android". Each method gets the
        // callback id the page uses to receive its answer, and each returns null, so answers go
        // back through the bridge rather than as the return value.
        webView.addJavascriptInterface(new MainJavascrotInterface(webView.getCallbacks(), webView, new MainJavascrotInterface.JSInterface() {
            @Override
            public String getUserInfo(String info, String callbackId) {
                // Answers at once with the stored user info for this callback id.
                MainJavascrotInterface.returnUserInfo(webView, callbackId);
                return null;
            }

            @Override
            public String doUserLogin(String info, String callbackId) {
                // Login and re-login take the same path through toLogin.
                return toLogin(callbackId);
            }

            @Override
            public String doReLogin(String info, String callbackId) {
                return toLogin(callbackId);
            }

            @Override
            public String doSharePanel(String json, String callbackId) {
                // The share json is parsed into HDShareInfo. The dialog is built on the UI thread
                // because JavaScript interface methods are called off it. Whether an image is
                // present is passed to the dialog as a flag, and shareListener reports the
                // outcome.
                HDShareInfo info = new Gson().fromJson(json, HDShareInfo.class);
                runOnUiThread(() -> ShareDialog.showShareDialog(MyBaseWebActivity.this,
                        new ShareDialog.ShareModel(info.image, info.title, info.content, info.url, info.image, shareListener),
                        1, !TextUtils.isEmpty(info.image), false));
                return null;
            }
        }), "android");
    }

    /**
     * Clears stored user info, broadcasts logout, stores the callback id and opens LoginActivity,
     * all on the UI thread. The id is stored before the login screen opens so onLoginSuccessEvent
     * can find it. The method returns null immediately; the page gets its user info later.
     */
    private String toLogin(String callbackId) {
        runOnUiThread(() -> {
            SPKeys.removeUserInfo();
            EventBus.getDefault().post(new LogoutSuccessEvent());
            curCallBackId = callbackId;
            startActivity(new Intent(this, LoginActivity.class));
        });
        return null;
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A null or empty url loads nothing.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Walks back through page history while there is any; only then does the activity close.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView is resumed after the activity and paused before it (onPause below), so page
        // work stops while the screen is hidden.
        webView.onResume();
    }

    @Override
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }

    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // Fetches user info on an IO thread and handles the reply on the main thread. On success
        // it saves the fields and answers whichever callback id toLogin last stored.
        HttpEngine.getLoginService().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseDataResult<UserInfoResult>>() {
                    @Override
                    protected void onSuccess200(BaseDataResult<UserInfoResult> result) {
                        UserInfoResult info = result.data;
                        SPKeys.saveUserInfo(info.getId(), info.getName(), info.getHeadImg(), info.getMeno(), info.getMobile(), info.getWxInfo(), info.getQqInfo());
                        MainJavascrotInterface.returnUserInfo(webView, curCallBackId);
                    }
                });
    }

    /**
     * Turns the share outcome into a toast. Start is ignored, and this listener is passed into
     * each ShareModel built in doSharePanel.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast("分享成功！");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast("分享失败！");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast("分享取消！");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the share SDK gets results from screens it
        // opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
