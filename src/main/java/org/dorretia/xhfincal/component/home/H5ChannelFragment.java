/*
 * Shows one home channel as a web page. The channel keyword, passed in through the fragment
 * arguments, is turned into a URL and loaded into a JavaScript-enabled WebView once the view is
 * set up. Links clicked in the page stay in that WebView, and a HomeBackEvent from the event bus
 * steps it back through its history.
 */
package org.dorretia.xhfincal.component.home;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.kingja.loadsir.core.LoadService;

import org.dorretia.basecore.base.IEventBus;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BusCoreFragment;
import org.dorretia.xhfincal.component.event.HomeBackEvent;
import org.dorretia.xhfincal.component.model.beans.home.ChannelItemResult;
import org.greenrobot.eventbus.Subscribe;

public class H5ChannelFragment extends BusCoreFragment implements IEventBus {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    private LoadService loadService;
    private ChannelItemResult channelItemResult;
    private static final String ARG_KEYWORD = "keyword";

    /**
     * A null item is accepted here, but loadDetail later needs a non-null keyword in the
     * arguments.
     */
    public static H5ChannelFragment newInstance(ChannelItemResult channelItemResult) {
        H5ChannelFragment fragment = new H5ChannelFragment();
        // The keyword is also kept in fragment arguments so it survives recreation by the system.
        fragment.channelItemResult = channelItemResult;
        Bundle args = new Bundle();
        args.putString(ARG_KEYWORD, channelItemResult != null ? channelItemResult.getKeyword() : null);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_h5_channel;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        //支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // Set before loadDetail so that links in the very first page already go through this
        // client.
        webView.setWebViewClient(webViewClient);

        loadDetail();

    }
    private WebViewClient webViewClient = new WebViewClient() {
        //在点击请求的是链接是才会调用，重写此方法返回true表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL that passes this check is loaded in place and reported as handled; returning
            // false leaves the load to WebView's default handling.
            if (url != null && url != "") {
                view.loadUrl(url);
                return true;
            }
            return false;
        }
    };

    private void loadDetail() {
        // Removes every "#H5:" marker and then drops the last character, so the keyword "#H5:abc/"
        // loads "abc". At least one character must be left after the marker is removed.
        String url = getArguments().getString(ARG_KEYWORD).replace("#H5:", "");
        url=url.substring(0,url.length()-1);
        Log.e("bs666",url);
        webView.loadUrl(url);
    }

    @Subscribe
    public void onHomeBack(HomeBackEvent event) {
        // Moves back only when the page has history, so the event does nothing on the first page.
        if (webView.canGoBack())
            webView.goBack();
    }
}
