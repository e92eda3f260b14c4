/*
 * Shows an about-us introduction in a WebView, taking the HTML fragment from a server
 * configuration lookup, and offers navigation to a contact page. onCreate binds the views and asks
 * UserInfoRequestImpl for the config code f_aboutus_introduce, with this activity as the result
 * view, then configures the WebView. The answer arrives through showCfgByCodesResult, which wraps
 * the text in a styled HTML page. A failure arrives through showCfgByCodesNumError, which only
 * shows a toast.
 */
package org.dorretia.xhfincal.user.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.base.BaseParams;
import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.user.bean.SystemConfigBean;
import org.dorretia.xhfincal.user.request.UserInfoRequest;
import org.dorretia.xhfincal.user.requestimpl.UserInfoRequestImpl;
import org.dorretia.xhfincal.user.view.CfgByCodesView;

/**
 * 关于我们
 */
public class UserAboutUsActivity extends CustomerActivity implements CfgByCodesView{

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.btn_contact_us)
    TextView btnContactUs;
    @BindView(R.id.web_about)
    WebView webAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_about_us);
        ButterKnife.bind(this);

        UserInfoRequest<BaseParams> requst = new UserInfoRequestImpl();
        requst.setCfgByCodesView(this);
        NewsParams newsParams = new NewsParams();
        // The config key requested here must match the getter read in showCfgByCodesResult,
        // getF_aboutus_introduce.
        newsParams.setCodes("f_aboutus_introduce");
        requst.getCfgByCodes(newsParams);

        initWebView(webAbout);
    }

    private void initWebView(WebView mWebView) {
        WebSettings mWebSettings = mWebView.getSettings();
        //设置支持javascript脚本
        mWebSettings.setJavaScriptEnabled(true);
        //按页面宽度缩放显示
        mWebSettings.setLoadWithOverviewMode(true);
        //文字缩放固定为100%，不随系统字体大小变化
        mWebSettings.setTextZoom(100);
        //LayoutAlgorithm.SINGLE_COLUMN单列排列最适合阅读
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= 17) {
            //允许无需用户操作即播放媒体
            mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            //在5.0以上 允许加载http和https混合的页面(5.0以上默认禁止了https和http混用)
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void showCfgByCodesResult(BaseEntity<SystemConfigBean> result) {
        // An unsuccessful result is ignored and leaves the WebView blank; only successful results
        // load content.
        if(result.isSuccess()){
            String introduce = result.getData().getF_aboutus_introduce().getV();
            // An empty or null introduction still loads a page, with a fixed message in place of
            // the text, so the view is not left blank after a success.
            if(!TextUtils.isEmpty(introduce)){
                String content ="<![CDATA[<html> <head></head> <body style=\"background-color:#FFFFFF;text-align:justify;;line-height:22px;letter-spacing:1px;font-family:PingFangSC-Semibold;\">" + introduce + "</body></html>";
                // The introduction is inserted into the body as raw HTML, and relative links and
                // resources in it resolve against the base URL given here.
                webAbout.loadDataWithBaseURL("http://203.0.113.10",content, "text/html;charset=UTF-8", null, null);
            }else{
                String content = "<![CDATA[<html> <head></head> <body style=\"background-color:#FFFFFF;text-align:justify;;line-height:22px;letter-spacing:1px;font-family:PingFangSC-Semibold;\"><p>未获取到关于我们的介绍</p></body></html>";
                webAbout.loadDataWithBaseURL("http://203.0.113.10",content, "text/html;charset=UTF-8", null, null);
            }
            LogUtils.e("introduce:" + introduce);
        }
    }

    @Override
    public void showCfgByCodesNumError(String msg) {
        // The server message in msg is not shown; the user sees the same fixed text for every
        // failure.
        showToast("获取关于我们的介绍内容失败！");
    }

    /**
     * Back closes this screen, and contact us opens UserContactUsActivity on top of it.
     */
    @OnClick({R.id.btn_back, R.id.btn_contact_us})
    public void onViewClicked(View view) {

        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_contact_us:
                ActivityUtils.goToOtherActivity(this, UserContactUsActivity.class);
                break;
            default:
                break;
        }
    }
}
