/*
 * Shows a live broadcast's introduction as HTML in a WebView, or an empty-state view when there is
 * no text, and offers a share button. The host calls setIntroduceData with the id, HTML, title and
 * cover path; those stored values later build the share popup. Share results come back through the
 * Umeng listener, which shows toasts and dialogs and clears the shared popup instance, and
 * activity results are forwarded to the share API. The inflated view is cached and reused across
 * view recreations.
 */
package org.dorretia.xhfincal.common.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoLinearLayout;

import org.dorretia.lib.base.BaseFragment;
import org.dorretia.lib.util.system.ToastUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.popup.FailDialog;
import org.dorretia.xhfincal.popup.SharePopupWindows;
import org.dorretia.xhfincal.popup.SuccessDialog;

/**
 * 直播介绍
 */

public class LiveIntroduceFragment extends BaseFragment {
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.layout_empty)
    AutoLinearLayout emptyView;
    @BindView(R.id.btn_share)
    LinearLayout btnShare;
    /**
     * Cached root view; kept across onCreateView calls so the bound views and the WebView's loaded
     * page survive.
     */
    private View mFragmentView;

    private String title;
    private String id;
    private String preImgPath;

    private final String desc = "新华日报财经 | 视频栏目";
    private final String shareUrl = "http://media.example/livedetail.htm?id=";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and bind only the first time; later calls return the same root, so views are
        // bound once.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_live_introduce, container, false);
            ButterKnife.bind(this, mFragmentView);
            initWebView(webView);
        }
        return mFragmentView;
    }

    private void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled because the introduction is arbitrary HTML; overview mode, 100
        // percent text zoom and single-column layout make it fit the screen width at normal text
        // size.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Lets embedded media start without a tap on API 17 and above; the check keeps the call
        // off older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        // Allows http resources inside the page on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * Must be called after onCreateView, because it touches emptyView and webView directly. The
     * share fields are stored even when data is empty, so sharing can still work with no
     * introduction text.
     */
    public void setIntroduceData(String id, String data, String title, String preImgPath) {
        this.title = title;
        this.id = id;
        this.preImgPath = preImgPath;
        // Null or empty HTML shows the empty-state view and hides the WebView; otherwise the
        // reverse.
        if (!TextUtils.isEmpty(data)) {
            emptyView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // A fixed base URL lets relative links and images in the HTML resolve against it.
            webView.loadDataWithBaseURL("http://203.0.113.10",
                    data, "text/html;charset=UTF-8", null, null);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFirstUserVisible() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }


    @Override
    public void onDestroyView() {
        // Detaches the cached root from its old parent, since a View can have only one parent and
        // onCreateView will return the same instance again.
        super.onDestroyView();
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
    }

    @OnClick(R.id.btn_share)
    public void onViewClicked() {
        LogUtils.e("title:" + title + ",preImaPaht:" + preImgPath + ",id:" + id);
        // All three values come only from setIntroduceData, so until it has run with non-empty
        // ones the user gets a wait-and-retry toast instead of a popup.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(preImgPath) || TextUtils.isEmpty(id)) {
            showToast("正在获取分享内容，请稍后再试！");
        } else {
            // The share link is the fixed prefix with the id appended, so id 42 gives the prefix
            // followed by 42.
            SharePopupWindows.getInstance().initSharePopupWindows((CustomerActivity) getActivity(), title,
                    desc, shareUrl + id
                    , preImgPath, true, mUMShareListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on so the Umeng share API can complete a share flow it started through
        // another activity.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each finishing callback clears the singleton share popup so the next share starts fresh;
     * success also opens a success dialog and error opens a fail dialog.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShortToast(getActivity(), "分享成功！");
            SuccessDialog successDialog = new SuccessDialog((CustomerActivity) getActivity());
            successDialog.setText("分享成功");
            successDialog.show();
            SharePopupWindows.getInstance().clear();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.e("平台：" + platform + "，错误：" + t.toString());
            ToastUtils.showShortToast(getActivity(), "分享失败！");
            SharePopupWindows.getInstance().clear();
            FailDialog failDialog = new FailDialog((CustomerActivity) getActivity());
            failDialog.show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShortToast(getActivity(), "分享取消！");
            SharePopupWindows.getInstance().clear();
        }

    };
}
