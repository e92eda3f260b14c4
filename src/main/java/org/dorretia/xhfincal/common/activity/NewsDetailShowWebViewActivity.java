/*
 * Shows one news article, chosen by the "key_id" extra, and the actions around it. onCreate sets
 * up the views and calls initData, which asks for the article detail; showArticleDetailResult then
 * either builds a day or night HTML page from the article body for webContent, or loads the
 * article's link in webHtml5. Each detail result then asks for the recommendation list. Collect,
 * subscribe, comment, reward and share results come back through the view-interface methods, which
 * update isCollected, isSubscribe and commentNum; onViewClicked reads those fields to pick the
 * next request.
 */
package org.dorretia.xhfincal.common.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.utils.Log;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.common.EditTextUtils;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.util.netstate.NetWorkUtils;
import org.dorretia.lib.util.statusBar.ImmersionBar;
import org.dorretia.lib.util.system.KeyboardUtils;
import org.dorretia.lib.util.system.ToastUtils;
import org.dorretia.lib.util.webview.VideoEnabledWebChromeClient;
import org.dorretia.lib.util.webview.VideoEnabledWebView;
import org.dorretia.lib.view.customter.CircleImageView;
import org.dorretia.lib.view.customter.CustomerGridView;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.activity.view.AddShareCountView;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.common.adapter.PriceHeadPhotoAdapter;
import org.dorretia.xhfincal.common.bean.StateBean;
import org.dorretia.xhfincal.common.request.SubscribeRequest;
import org.dorretia.xhfincal.common.requestimpl.PayBusiness;
import org.dorretia.xhfincal.common.requestimpl.SubscribeRequestImpl;
import org.dorretia.xhfincal.common.service.WxPayReceiver;
import org.dorretia.xhfincal.common.util.JavascriptInterface;
import org.dorretia.xhfincal.common.util.MyWebViewClient;
import org.dorretia.xhfincal.common.view.AliPayView;
import org.dorretia.xhfincal.common.view.CancelCollectView;
import org.dorretia.xhfincal.common.view.CancelSubscribeView;
import org.dorretia.xhfincal.common.view.CollectStateView;
import org.dorretia.xhfincal.common.view.CollectView;
import org.dorretia.xhfincal.common.view.SubscribeStateView;
import org.dorretia.xhfincal.common.view.SubscribeView;
import org.dorretia.xhfincal.common.view.WxPayView;
import org.dorretia.xhfincal.emoji.EmojiBoard;
import org.dorretia.xhfincal.emoji.EmojiManager;
import org.dorretia.xhfincal.homepage.adapter.RecommendListRecyclerAdapter;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.homepage.bean.PayBean;
import org.dorretia.xhfincal.homepage.bean.RecommendPageBean;
import org.dorretia.xhfincal.homepage.bean.RewardBean;
import org.dorretia.xhfincal.homepage.bean.WeChatBean;
import org.dorretia.xhfincal.homepage.request.NewsRequest;
import org.dorretia.xhfincal.homepage.requestimpl.NewsRequestImpl;
import org.dorretia.xhfincal.homepage.utils.DataConvertUtils;
import org.dorretia.xhfincal.homepage.view.ArticleCommentView;
import org.dorretia.xhfincal.homepage.view.ArticleDetailView;
import org.dorretia.xhfincal.homepage.view.ArticleRecommendPageView;
import org.dorretia.xhfincal.homepage.view.ArticleRewardHistView;
import org.dorretia.xhfincal.permission.PermissionRequestActivity;
import org.dorretia.xhfincal.permission.interf.IPermission;
import org.dorretia.xhfincal.permission.utils.PermissionInfoDialog;
import org.dorretia.xhfincal.popup.CollectStateShowDialog;
import org.dorretia.xhfincal.popup.FailDialog;
import org.dorretia.xhfincal.popup.ReportDialog;
import org.dorretia.xhfincal.popup.RewardPopupWindows;
import org.dorretia.xhfincal.popup.SharePopupWindows;
import org.dorretia.xhfincal.popup.SuccessDialog;
import org.dorretia.xhfincal.utils.ApiRequest;
import org.dorretia.xhfincal.utils.LoginUtils;
import org.dorretia.xhfincal.utils.PreferenceUtils;
import org.dorretia.xhfincal.utils.SensitivewordFilter;
import org.dorretia.xhfincal.utils.TextVerUtils;

/**
 * 新闻详情
 */
public class NewsDetailShowWebViewActivity extends CustomerActivity implements ArticleDetailView, ArticleRecommendPageView,
        ArticleCommentView, ArticleRewardHistView, CollectStateView, CollectView, CancelCollectView, SubscribeStateView,
        SubscribeView, CancelSubscribeView, AliPayView, WxPayView, AddShareCountView, IPermission {

    /**
     * Title above the recommendation list; setDayMode and setNightMode recolour it together with
     * lstPrice.
     */
    @BindView(R.id.recommend_title)
    TextView recommendTitle;
    /**
     * Despite its name, this list shows the recommended articles filled by
     * showArticleRecommendPageResult, not prices.
     */
    @BindView(R.id.lst_price)
    RecyclerView lstPrice;
    @BindView(R.id.layout_head_title)
    AutoLinearLayout layoutHeadTitle;
    @BindView(R.id.input_emoji_btn)
    ImageView inputEmojiBtn;
    @BindView(R.id.emoji_board)
    EmojiBoard emojiBoard;
    @BindView(R.id.btn_send_message)
    TextView btnSendMessage;
    @BindView(R.id.ed_search_input)
    EditText edSearchInput;
    @BindView(R.id.layout_send_message)
    AutoLinearLayout layoutSendMessage;
    @BindView(R.id.bg_send_message)
    AutoLinearLayout bgSendMessage;
    @BindView(R.id.root_layout)
    AutoLinearLayout rootLayout;
    @BindView(R.id.btn_hide_panel)
    TextView btnCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_price)
    TextView btnPrice;
    @BindView(R.id.iv_head_photo)
    CircleImageView ivHeadPhoto;
    @BindView(R.id.layout_title_detail)
    AutoLinearLayout layoutTitleDetail;
    @BindView(R.id.bg_divider_line)
    View bgDividerLine;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.btn_see_prices)
    ImageView btnSeePrices;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.btn_collect)
    ImageView btnCollect;
    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.btn_complain)
    ImageView btnComplain;
    @BindView(R.id.btn_give_thumb_up)
    ImageView btnGiveThumbUp;
    @BindView(R.id.grid_thumb_up_number)
    CustomerGridView gridThumbUpNumber;
    @BindView(R.id.btn_reset)
    AutoLinearLayout btnReset;
    @BindView(R.id.layout_bash)
    AutoLinearLayout layoutBash;
    /**
     * WebView for articles whose content comes inline in the detail response; webHtml5 is used
     * instead when the detail carries a link.
     */
    @BindView(R.id.web_content)
    VideoEnabledWebView webContent;
    @BindView(R.id.scroller)
    ScrollView scroller;
    @BindView(R.id.layout_show_content)
    AutoRelativeLayout layoutShowContent;
    @BindView(R.id.layout_title_bar)
    AutoLinearLayout layoutTitleBar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.program_name)
    TextView programName;
    @BindView(R.id.layout_network_connect_state)
    AutoRelativeLayout layoutNetworkConnectState;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    /**
     * WebView for articles with a link; webLayout's visibility decides which of the two WebViews
     * the lifecycle methods pause, resume and destroy.
     */
    @BindView(R.id.show_html5)
    WebView webHtml5;
    @BindView(R.id.web_layout)
    AutoLinearLayout webLayout;
    @BindView(R.id.btn_subscribe)
    TextView btnSubscribe;
    /**
     * Footer around the recommendation list, shown only when that list is non-empty.
     */
    @BindView(R.id.layout_footView)
    AutoLinearLayout footView3;
    @BindView(R.id.line)
    View line;

    /**
     * Feeds gridThumbUpNumber with the reward history list after a successful payment.
     */
    private PriceHeadPhotoAdapter priceHeadPhotoAdapter;
    /**
     * Adapter for lstPrice; setDayMode and setNightMode switch its styling through
     * adapter.setDayMode.
     */
    private RecommendListRecyclerAdapter adapter;

    /**
     * Article id from the intent extras; it is sent with every request and matched against
     * StateBean ids in the state callbacks.
     */
    private String id;
    /**
     * Comment count shown in tvCommentNumber, taken from the detail, raised by one per posted
     * comment, and replaced by the value CommentActivity returns.
     */
    private int commentNum;
    /**
     * Whether the article is collected; it decides whether btn_collect sends cancelCollect or
     * collect, and which collect icon the theme methods draw.
     */
    private boolean isCollected = false;
    private NewsRequest mNewsRequest;
    /**
     * Subscribe state; btn_subscribe sends cancelSubscribe when true and subscribe when false,
     * both with type "user".
     */
    private boolean isSubscribe = false;
    /**
     * Button labels used by showSubscribeState: NO_SUBSCRIBE means "subscribe" and SUBSCRIBE means
     * "subscribed".
     */
    private final String NO_SUBSCRIBE = "订阅";
    private final String SUBSCRIBE = "已订阅";
    /**
     * Image passed to the share popups, read from the "key_" extra.
     */
    private String shareImg;
    /**
     * Link from the article detail. When TextVerUtils.CheckNull reports it empty, the article is
     * rendered inline; otherwise the link is loaded in webHtml5 and used as the share target.
     */
    private String linkurl;
    /**
     * Holds the client from the latest initWebView call; showArticleDetailResult gives it the page
     * count.
     */
    private MyWebViewClient client;
    /**
     * Holds the chrome client from the latest initWebView call; onBackPressed asks it first, so a
     * fullscreen video can be closed before the page goes back.
     */
    private VideoEnabledWebChromeClient webChromeClient;
    private String title;
    /**
     * Full day-styled HTML page built in showArticleDetailResult when the stored mode is day;
     * btn_more reloads it into webContent.
     */
    private String htmlDay;
    /**
     * Night-styled counterpart of htmlDay, built when the stored mode is night.
     */
    private String htmlNight;
    /**
     * Created lazily on the first reward payment and reused for later ones; it reports Alipay
     * results to this activity.
     */
    private PayBusiness payBusiness;
    /**
     * Created once and registered on every onResume; it forwards WeChat payment results to the
     * showWxPayOn* methods.
     */
    private WxPayReceiver wxPayReceiver;
    /**
     * Set in onCreate, cleared in onResume after focus is abandoned, and fetched again in onPause
     * before focus is requested.
     */
    private AudioManager audioManager;

    /**
     * The focus listener only logs changes; it exists so requestAudioFocus and abandonAudioFocus
     * can name the same listener.
     */
    AudioManager.OnAudioFocusChangeListener audioManagerListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtils.d("onAudioFocusChange: " + focusChange);
        }
    };

    /**
     * The layout must be bound by ButterKnife before initData and initWebView run, because both
     * use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail_show_web_view);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Sends the detail request; the page content is filled in later by
        // showArticleDetailResult.
        initData();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        EditTextUtils.setMultiLineShow(edSearchInput);
        // Prepares webContent for inline HTML: wide viewport off and an empty link for the client.
        initWebView(webContent, false, "");

        priceHeadPhotoAdapter = new PriceHeadPhotoAdapter(this);
        gridThumbUpNumber.setAdapter(priceHeadPhotoAdapter);
        // Vertical scrolling is turned off in the list itself so that the surrounding ScrollView
        // does all scrolling and lstPrice stays at full height.
        LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lstPrice.setLayoutManager(layout);
        adapter = new RecommendListRecyclerAdapter(this);
        // Zero durations plus disabled change animations make adapter updates appear at once,
        // without fades or moves.
        lstPrice.getItemAnimator().setAddDuration(0);
        lstPrice.getItemAnimator().setChangeDuration(0);
        lstPrice.getItemAnimator().setMoveDuration(0);
        lstPrice.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) lstPrice.getItemAnimator()).setSupportsChangeAnimations(false);
        lstPrice.setAdapter(adapter);

        // Emoji board clicks either delete or insert at the cursor of the comment box.
        emojiBoard.setItemClickListener(new EmojiBoard.OnEmojiItemClickListener() {
            @Override
            public void onClick(String code) {
                // "/DEL" marks the delete key; a real DEL key event is dispatched so the EditText
                // removes the character before the cursor the same way the soft keyboard would.
                if (code.equals("/DEL")) {
                    KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    edSearchInput.dispatchKeyEvent(keyEvent);
                } else {
                    // Inserts the emoji code at the cursor start; afterTextChanged then turns the
                    // code into an image span.
                    edSearchInput.getText().insert(edSearchInput.getSelectionStart(), code);
                }
            }
        });
        // Keeps the send button state in step with the text and re-renders emoji codes after every
        // edit.
        edSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even whitespace only, enables sending; the trimmed text is
                // checked again in btn_send_message.
                boolean enabled = !s.toString().isEmpty() ? true : false;
                if (enabled) {
                    btnSendMessage.setTextColor(getResources().getColor(R.color.colorBlue));
                } else {
                    btnSendMessage.setTextColor(getResources().getColor(R.color.bg_gray_70));
                }
                btnSendMessage.setEnabled(enabled);
                LogUtils.e("输入文字：" + s.toString());

                // The selection is saved first because setText below moves the cursor; restoring
                // it keeps typing at the same place, so a cursor at 3 stays at 3.
                int start = edSearchInput.getSelectionStart();
                int end = edSearchInput.getSelectionEnd();
                // The watcher is detached while setText runs, because setText would call
                // afterTextChanged again and loop without end.
                edSearchInput.removeTextChangedListener(this);
                // EmojiManager.parse rebuilds the whole text each time, sizing emoji images to the
                // current text size.
                CharSequence cs = EmojiManager.parse(s.toString(), edSearchInput.getTextSize());
                edSearchInput.setText(cs, TextView.BufferType.SPANNABLE);
                edSearchInput.setSelection(start, end);
                edSearchInput.addTextChangedListener(this);
            }
        });
        // This listener is set after ButterKnife.bind, so it is the one that handles emoji button
        // taps; it toggles the board and marks the button selected while the board is shown.
        inputEmojiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiBoard.setVisibility(emojiBoard.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                inputEmojiBtn.setSelected(emojiBoard.getVisibility() == View.VISIBLE);
            }
        });
    }


    /**
     * Configures a WebView for either inline article HTML (isHtml5 false) or a remote page
     * (isHtml5 true), and attaches fresh chrome and page clients. Each call replaces the
     * webChromeClient and client fields.
     */
    private void initWebView(WebView webView, boolean isHtml5, String linkurl) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // A wide viewport is used only for remote pages so they lay out at their own width; inline
        // HTML relies on its own viewport meta tag.
        if (isHtml5) {
            webSettings.setUseWideViewPort(true);
        }
        // Fixing text zoom at 100% stops the system font size setting from rescaling the page
        // text.
        webSettings.setTextZoom(100);//文字缩放固定为100%
        webSettings.setDefaultTextEncodingName("UTF-8");//设置编码格式
        // SINGLE_COLUMN makes the page fit its content into the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Allows media to start without a tap on Android 4.2 and above, where the setting exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
//          android 4.2以上
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        // On Android 5.0 and above, compatibility mode lets the page load some http resources from
        // an https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
//            android 5.0以上
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The chrome client hides btn_reset, the normal content, and shows videoLayout while a
        // video plays fullscreen.
        View nonVideoLayout = findViewById(R.id.btn_reset);
        ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoLayout);

        // The chrome client is always built around webContent, whichever WebView is being
        // configured.
        webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, null, webContent) {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                Log.d(TAG, "progress:" + progress);
            }
        };

        // Fullscreen video gets a black status bar with light icons; leaving fullscreen brings
        // back the dark-icon bar used by day mode.
        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                Log.d(TAG, "toggledFullscreen:" + fullscreen);
                if (fullscreen) {
                    ImmersionBar.with(NewsDetailShowWebViewActivity.this)
                            .statusBarColor(R.color.bgColor_black)
                            .statusBarDarkFont(false)
                            .init();
                } else {
                    ImmersionBar.with(NewsDetailShowWebViewActivity.this).statusBarDarkFont(true, 0.2f).init();
                }
            }
        });
        // The client gets the link so that it can tell which page is being loaded; it is empty for
        // inline articles.
        client = new MyWebViewClient(this, null);
        client.setLinkurl(linkurl);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(client);
        //添加js监听 这样html就能调用客户端
        JavascriptInterface javascriptInterface = new JavascriptInterface(this);
        // The same JavascriptInterface object is exposed under two names, so page scripts can call
        // it as "imagelistner" or "hreflistner".
        webView.addJavascriptInterface(javascriptInterface, "imagelistner");
        //添加链接点击
        webView.addJavascriptInterface(javascriptInterface, "hreflistner");
    }

    /**
     * Number of pagination blocks found in the article HTML by appearNumber; it is passed to
     * client.setCount.
     */
    private int count = 0; //分页总数

    /**
     * Reads the article id from the intent, registers this activity as the receiver for every
     * result, and requests the detail. It is also called again by btn_refresh, so it must be safe
     * to repeat.
     */
    private void initData() {
        mNewsRequest = new NewsRequestImpl();
        Bundle extras = getIntent().getExtras();
        // The extras are read without a null check, so the launching Intent must carry a Bundle
        // with "key_id".
        id = extras.getString("key_id");
        shareImg = extras.getString("key_");
        LogUtils.d("shareImg:" + shareImg);

        // A new NewsRequestImpl is made on each call, and it sends detail, recommendation, comment
        // and reward results here.
        mNewsRequest.setArticleDetailView(this);
        mNewsRequest.setArticleRecommendPageView(this);
        mNewsRequest.setArticleCommentView(this);
        mNewsRequest.setArticleRewardHistView(this);
        // Collect results come through the shared ApiRequest instance, so this activity must
        // register as its view before any collect request is sent.
        ApiRequest.getInstance().getSubscribeRequest().setCollectStateView(this);
        ApiRequest.getInstance().getSubscribeRequest().setCollectView(this);
        ApiRequest.getInstance().getSubscribeRequest().setCancelCollectView(this);
        NewsParams newsParams = new NewsParams();
        newsParams.setId(id);
        mNewsRequest.articleDetail(newsParams);
    }

    /**
     * Resumes whichever WebView is shown, listens for WeChat payment broadcasts, and, when logged
     * in, refreshes the collect and subscribe state for the article.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is made only once, so onDestroy always unregisters the same object.
        if (wxPayReceiver == null) {
            wxPayReceiver = new WxPayReceiver();
            wxPayReceiver.setWxPayView(this);
        }
        // Only the WebView in use is resumed; webLayout is visible exactly when the article is a
        // linked page.
        if (webLayout.getVisibility() == View.VISIBLE) {
            webHtml5.onResume();
        } else {
            webContent.onResume();
        }
        // Payment results arrive as a broadcast with this action; WxPayReceiver turns them into
        // showWxPayOnSuccess, showWxPayOnFail or showWxPayOnCancel calls.
        IntentFilter filter = new IntentFilter();
        filter.addAction("WXPAYENTRYACTI_RESP_ACCOUNTPAYACTI");
        registerReceiver(wxPayReceiver, filter);

        // Set again on every resume because the shared news request may have been pointed at
        // another screen meanwhile, and comment results must come back here.
        ApiRequest.getInstance().getNewsRequest().setArticleCommentView(this);
        // State requests pass the id through setIds; their results are matched by id in
        // showCollectStateResult and showSubscribeStateData.
        if (BaseApp.isLoginState) {
            NewsParams newsParams = new NewsParams();
            newsParams.setIds(id);
            ApiRequest.getInstance().getSubscribeRequest().collectState(newsParams);
            ApiRequest.getInstance().getSubscribeRequest().subscribeState(newsParams);
        }

        // Gives back the focus taken in onPause and clears the manager, so onPause fetches it anew
        // next time.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioManagerListener);
            audioManager = null;
        }

    }

    /**
     * Pauses the WebView in use, then takes transient audio focus while the activity is in the
     * background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (webLayout.getVisibility() == View.VISIBLE) {
            webHtml5.onPause();
        } else {
            webContent.onPause();
        }
        // onResume cleared the manager, so it is fetched again here before the focus request.
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }
        // 最多尝试10次获取音频焦点
        int i = 0;
        // Transient focus is requested up to ten times. Trace: i becomes 1 after the first failure
        // and 10 after the tenth, which returns without the success log; a grant at any try leaves
        // the loop.
        while (audioManager.requestAudioFocus(audioManagerListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            if (++i >= 10) {
                return;
            }
        }
        LogUtils.d("I get Audio right: ");
    }

    /**
     * Unregisters the payment receiver and destroys only the WebView in use, detaching webHtml5
     * from webLayout first.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxPayReceiver != null) {
            unregisterReceiver(wxPayReceiver);
        }
        if (webLayout.getVisibility() == View.VISIBLE) {
            webLayout.removeView(webHtml5);
            webHtml5.removeAllViews();
            webHtml5.destroy();
        } else {
            webContent.removeAllViews();
            webContent.destroy();
        }
    }

    /**
     * One handler for all bound buttons; each case starts a request, opens a screen or toggles a
     * panel.
     */
    @OnClick({R.id.btn_collect, R.id.btn_share, R.id.btn_back, R.id.btn_more
            , R.id.btn_subscribe, R.id.btn_hide_panel, R.id.input_emoji_btn
            , R.id.btn_send_message, R.id.iv_price, R.id.btn_see_prices, R.id.btn_price
            , R.id.tv_comment_number, R.id.btn_complain, R.id.btn_reset, R.id.btn_give_thumb_up
            , R.id.btn_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_collect:
                // The choice depends on isCollected, which is kept up to date by the detail,
                // collect-state and collect callbacks.
                if (isCollected) {
                    NewsParams newsParams = new NewsParams();
                    newsParams.setId(id);
                    newsParams.setType("article");
                    ApiRequest.getInstance().getSubscribeRequest().cancelCollect(newsParams);
                } else {
                    NewsParams newsParams = new NewsParams();
                    newsParams.setId(id);
                    newsParams.setType("article");
                    ApiRequest.getInstance().getSubscribeRequest().collect(newsParams);
                }
                break;
            case R.id.btn_share:
                // Sharing needs storage and camera permissions first; the share itself happens in
                // permissionGranted.
                takePhoto();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_more://切换主题
                // For inline articles this switches the theme; for linked pages the same button
                // shares.
                if (TextVerUtils.CheckNull(linkurl)) {
                    // A stored true means day mode, so the new mode is the opposite. Trace: stored
                    // true gives isDay false, night styling and htmlNight, and false is saved.
                    boolean isDay = !PreferenceUtils.readStyleMode(this);
                    if (isDay) {
                        setDayMode();
                        webContent.loadDataWithBaseURL("http://203.0.113.1", htmlDay, "text/html;charset=UTF-8", null, null);
                    } else {
                        setNightMode();
                        webContent.loadDataWithBaseURL("http://203.0.113.1", htmlNight, "text/html;charset=UTF-8", null, null);
                    }
                    // The saved mode is read again by showArticleDetailResult and
                    // showCancelCollectResult.
                    PreferenceUtils.saveStyleMode(this, isDay);
                } else {
                    takePhoto();
                }
                break;
            case R.id.btn_subscribe:
                // The subscribe state comes from showSubscribeStateData, showSubscribeData and
                // showCancelSubscribeData.
                if (isSubscribe) {
                    NewsParams newsParams = new NewsParams();
                    newsParams.setId(id);
                    newsParams.setType("user");
                    ApiRequest.getInstance().getSubscribeRequest().cancelSubscribe(newsParams);
                } else {
                    NewsParams newsParams = new NewsParams();
                    newsParams.setId(id);
                    newsParams.setType("user");
                    ApiRequest.getInstance().getSubscribeRequest().subscribe(newsParams);
                }
                break;
            // Closes the emoji board if it is open, otherwise the comment panel; onBackAction
            // stops at the first one that was open.
            case R.id.btn_hide_panel:
                onBackAction();
                break;
            case R.id.input_emoji_btn:
                if (emojiBoard.getVisibility() == View.VISIBLE) {
                    emojiBoard.setVisibility(View.GONE);
                } else {
                    emojiBoard.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_send_message:
                // LoginUtils.isLogin decides whether anything is sent; the trimmed text must pass
                // CheckNull, which is given the message for empty input.
                if (LoginUtils.isLogin(this)) {
                    if (!TextVerUtils.CheckNull(TextVerUtils.toTrim(edSearchInput), "发送的消息不能为空！")) {
                        // The trimmed comment is checked against BaseApp.keyWordSet with the
                        // minimum-match rule.
                        boolean isSend = SensitivewordFilter.getInstance(BaseApp.keyWordSet).isContaintSensitiveWord(TextVerUtils.toTrim(edSearchInput), SensitivewordFilter.minMatchTYpe);
                        // A comment that contains a listed word is not sent; only a log line
                        // records the matched words.
                        if (isSend) {
                            LogUtils.e("输入敏感词：" + SensitivewordFilter.getInstance(BaseApp.keyWordSet).getSensitiveWord(TextVerUtils.toTrim(edSearchInput), SensitivewordFilter.minMatchTYpe));
                        } else {
                            NewsParams newsParams = new NewsParams();
                            newsParams.setArticleid(id);
                            newsParams.setContent(TextVerUtils.toTrim(edSearchInput));
                            ApiRequest.getInstance().getNewsRequest().articleComment(newsParams);
                        }
                    }
                }
                break;
            // Both comment entry points swap the bottom bar for the input panel and open the
            // keyboard on the input box.
            case R.id.iv_price:
            case R.id.btn_price:
                layoutSendMessage.setVisibility(View.VISIBLE);
                layoutBash.setVisibility(View.GONE);
                KeyboardUtils.showSoftInput(this, edSearchInput);
                break;
            // Opens the full comment list with the current count; request code 12138 lets
            // onActivityResult pick up the updated count.
            case R.id.tv_comment_number:
            case R.id.btn_see_prices:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("key_comments_number", commentNum);
                bundle.putString("key_id", id);
                intent.putExtras(bundle);
                intent.setClass(this, CommentActivity.class);
                startActivityForResult(intent, 12138);
                break;
            case R.id.btn_complain:
                ReportDialog reportDialog = new ReportDialog(this, id);
                reportDialog.show();
                break;
            // Tapping the content area closes the input panel and brings back the bottom bar when
            // the panel is open.
            case R.id.btn_reset:
                if (layoutBash.getVisibility() != View.VISIBLE) {
                    layoutSendMessage.setVisibility(View.GONE);
                    layoutBash.setVisibility(View.VISIBLE);
                }
                break;
            // The reward popup returns a payment order and a type; the payment route is chosen
            // from that type.
            case R.id.btn_give_thumb_up:
                RewardPopupWindows rewardPopupWindows = new RewardPopupWindows(this, id);
                rewardPopupWindows.show();
                rewardPopupWindows.setRewardListener(new RewardPopupWindows.RewardListener() {
                    @Override
                    public void onSuccess(PayBean payBean, String type) {
                        // The first reward creates payBusiness and gives it this activity as the
                        // Alipay view; later rewards reuse it.
                        if (payBusiness == null) {
                            payBusiness = new PayBusiness(NewsDetailShowWebViewActivity.this);
                            payBusiness.setAliPayView(NewsDetailShowWebViewActivity.this);
                        }
                        // Only "zhifubao" and "weixin" start a payment; any other type is ignored.
                        if (type.equals("zhifubao")) {
                            payBusiness.aliPay(payBean.getZhifubao());
                        } else if (type.equals("weixin")) {
                            WeChatBean weixin = payBean.getWeixin();
                            payBusiness.weChatPay(weixin);
                        }
                    }
                });
                break;
            case R.id.btn_refresh:
                // Repeats the detail load, for example from the offline panel's refresh button.
                initData();
                break;
            default:
                break;
        }

    }

    /**
     * Request code 10001 is passed with all three permissions, and the outcome arrives in
     * permissionGranted, permissionDeny or permissionCancel.
     */
    private void takePhoto() {
        PermissionRequestActivity.permissionRequest(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA"
        }, 10001, this);
    }

    /**
     * Shares only after the detail has loaded, because the title, link and share target come from
     * it.
     */
    @Override
    public void permissionGranted(int requestCode) {
        if (!isLoadComplete) {
            showToast("请等待信息加载完成再分享！");
        } else {
            // Inline articles share a site page built from the id with the shown title; linked
            // pages share linkurl with the detail title.
            if (TextVerUtils.CheckNull(linkurl)) {
                SharePopupWindows.getInstance().initSharePopupWindows(this, TextVerUtils.toTrim(tvTitle), "资讯频道", "http://news-site.example/newsdetail.htm?id=" + id, shareImg, mUMShareListener);
            } else {
                SharePopupWindows.getInstance().initSharePopupWindowsForH5Html(this, title, "资讯频道", linkurl, shareImg, mUMShareListener);
            }
        }
    }

    /**
     * Any denied permission shows the permission explanation dialog instead of sharing.
     */
    @Override
    public void permissionDeny(int requestCode, List<String> denyList) {
        PermissionInfoDialog.showPermissionDennyDialog(this);
    }

    @Override
    public void permissionCancel(int requestCode) {
        showPermissionCancelToast();
    }

    /**
     * Called after a successful Alipay or WeChat payment; it shows a success dialog and reloads
     * the reward history so the grid shows the new entry.
     */
    private void showSuccess() {
        SuccessDialog successDialog = new SuccessDialog(this);
        successDialog.show();

        // The shared news request is pointed back at this activity so the reward history result
        // arrives in showArticleRewardHistResult.
        ApiRequest.getInstance().getNewsRequest().setArticleRewardHistView(this);
        NewsParams newsParams = new NewsParams();
        newsParams.setArticleid(id);
        ApiRequest.getInstance().getNewsRequest().articleRewardHist(newsParams);
    }

    /**
     * Only the label and style change here; the isSubscribe field is set by the callers.
     */
    private void showSubscribeState(boolean isSubscribe) {
        if (isSubscribe) {
            btnSubscribe.setText(SUBSCRIBE);
            btnSubscribe.setTextColor(getResources().getColor(R.color.textColor_black));
            btnSubscribe.setBackgroundResource(R.drawable.bg_black_empty);
        } else {
            btnSubscribe.setText(NO_SUBSCRIBE);
            btnSubscribe.setTextColor(getResources().getColor(R.color.colorWhite));
            btnSubscribe.setBackgroundResource(R.drawable.bg_blue_full);
        }
    }

    /**
     * Every result is passed to UMShareAPI for the share SDK, then the comment count from
     * CommentActivity is applied.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Applies only to the request code used when opening CommentActivity; a missing count
        // becomes 0.
        if (data != null && requestCode == 12138) {
            commentNum = data.getExtras().getInt("key_comments_number", 0);
            tvCommentNumber.setText(String.valueOf(commentNum));
        }
    }

    /**
     * Handles the outcome of a share; every outcome except start dismisses the loading view and
     * clears the share popup.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
        }

        // A successful share also reports the share count, through a new SubscribeRequestImpl
        // whose result is only logged.
        @Override
        public void onResult(SHARE_MEDIA shareMedia) {
            dismissLoading();

            SuccessDialog successDialog = new SuccessDialog(NewsDetailShowWebViewActivity.this);
            successDialog.setText("分享成功");
            successDialog.show();
            SharePopupWindows.getInstance().clear();

            SubscribeRequest<NewsParams> subscribeRequest = new SubscribeRequestImpl();
            subscribeRequest.setAddShareCountView(NewsDetailShowWebViewActivity.this);
            NewsParams newsParams = new NewsParams();
            newsParams.setId(id);
            subscribeRequest.addShareCount(newsParams);
        }

        // Failures are logged with the platform and error, then shown both as a toast and as a
        // FailDialog.
        @Override
        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
            dismissLoading();
            LogUtils.e("平台：" + shareMedia + "，错误：" + throwable.toString());
            ToastUtils.showShortToast(NewsDetailShowWebViewActivity.this, "分享失败！");
            SharePopupWindows.getInstance().clear();

            FailDialog failDialog = new FailDialog(NewsDetailShowWebViewActivity.this);
            failDialog.show();
        }

        // A cancelled share only shows a toast; no share count is sent.
        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {
            dismissLoading();
            ToastUtils.showShortToast(NewsDetailShowWebViewActivity.this, "分享取消！");
            SharePopupWindows.getInstance().clear();
        }
    };

    /**
     * Builds the article screen from the detail response and then always requests the
     * recommendation list, even when the detail failed.
     */
    @Override
    public void showArticleDetailResult(BaseEntity<NewsDetailBean> bean) {
        LogUtils.d(bean.toString());
        // Marked complete before the success check, so sharing and onConnect treat a failed
        // response as loaded too.
        isLoadComplete = true;
        layoutNetworkConnectState.setVisibility(View.GONE);
        // A failed response only shows its info text; the offline panel is already hidden.
        if (bean.isSuccess()) {
            NewsDetailBean data = bean.getData();
            linkurl = data.getLinkurl();
            LogUtils.d("链接地址：" + linkurl);
            // Inline branch: shows the native header, the author line and comment box, and renders
            // the body HTML in webContent.
            if (TextVerUtils.CheckNull(linkurl)) {
                webLayout.setVisibility(View.GONE);
                btnMore.setVisibility(View.GONE);
                layoutShowContent.setVisibility(View.VISIBLE);
                title = data.getTitle();
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
                bgSendMessage.setVisibility(View.VISIBLE);

                layoutHeadTitle.setVisibility(View.VISIBLE);
                layoutTitleDetail.setVisibility(View.VISIBLE);

                String author = data.getAuthor();
                String proofread = data.getProofread();
                String reporter = data.getReporter();
                String type = data.getType();

                String byEditor = "";
                String proofreader = "";
                // Subscribe and reward controls stay hidden for inline articles.
                btnSubscribe.setVisibility(View.GONE);
                btnGiveThumbUp.setVisibility(View.GONE);
                gridThumbUpNumber.setVisibility(View.GONE);
                // Type "normal" shows the publisher followed by a tab and the reporter, passed
                // through TextVerUtils.isNull; any other type, including null, shows the publisher
                // only.
                if (!TextUtils.isEmpty(type) && type.equals("normal")) {
                    LogUtils.d("原创");
                    tvAuthorName.setText(data.getPublisher() + "\t" + TextVerUtils.isNull(reporter));
                } else {
                    LogUtils.d("抓取内容");
                    tvAuthorName.setText(data.getPublisher());
                }
                // Counts pagination blocks in the raw content, so an article with two such divs
                // gives the client a count of 2.
                count = appearNumber(data.getContent(), "<div id=\"pages\">");
                //设置最大分页
                client.setCount(count);

                String content = data.getContent();

                programName.setText(data.getChannelname());
                if (!TextVerUtils.CheckNull(author)){
                    byEditor = "<p style=\"color:#CCCCCC;font-size:14px;\">责任编辑:" + author+"</p>";
                }
                if (!TextVerUtils.CheckNull(proofread)){
                    proofreader = "<p style=\"color:#CCCCCC;font-size:14px;line-height:16px\">审  校:"+proofread + "</p>";
                }

                btnMore.setImageResource(R.mipmap.mode_day);
                if (!TextVerUtils.CheckNull(author)){
                    byEditor = "<p style=\"color:#4F4F4F;font-size:14px;\">责任编辑:" + author+"</p>";
                }
                if (!TextVerUtils.CheckNull(proofread)){
                    proofreader = "<p style=\"color:#4F4F4F;font-size:14px;line-height:16px\">审    校:"+proofread + "</p>";
                }

                if (data.getCollect() != 0) {
                    isCollected = true;
                }


                // The stored mode chooses which page is built; only htmlDay or htmlNight is filled
                // on this load.
                boolean mode = PreferenceUtils.readStyleMode(this);
                String html;
                StringBuilder sb = new StringBuilder();
                // Day page: white background with dark grey text; the night page differs only in
                // these colours.
                if (mode) {
                    sb.append("<!DOCTYPE html>");
                    sb.append("<head>").append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\">").append("<style>.sm_copyright{font-size:16px;}</style>").append("</head>");
                    sb.append("<body ").append("style=\"")
                            .append("background-color:#FFFFFF;")
                            .append("text-align:justify;")
                            .append("font-size:").append(16).append("px")
                            .append("line-height:28px;letter-spacing:1px;color:#333333;")
                            .append("font-family:")
                            .append("STHeiti,")
                            .append("Arial,")
                            .append("\"Microsoft Yahei\",")
                            .append("\"Hiragino Sans GB\",")
                            .append("\"Simsun,sans-self\";")
                            .append(">");
                    // The body HTML is followed by the editor and proofreader lines, each empty
                    // when its value is missing.
                    sb.append(content);
                    sb.append(byEditor);
                    sb.append(proofreader);
                    sb.append("</body>");
                    sb.append("</html>");


                    html = sb.toString();
                    htmlDay = html;
                    setDayMode();
                } else {
                    sb.append("<!DOCTYPE html>");
                    sb.append("<head>").append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\">").append("<style>.sm_copyright{font-size:16px;}</style>").append("</head>");
                    sb.append("<body ").append("style=\"")
                            .append("background-color:#222222;")
                            .append("text-align:justify;")
                            .append("font-size:").append(16).append("px")
                            .append("line-height:28px;letter-spacing:1px;color:#696969;")
                            .append("font-family:")
                            .append("STHeiti,")
                            .append("Arial,")
                            .append("\"Microsoft Yahei\",")
                            .append("\"Hiragino Sans GB\",")
                            .append("\"Simsun,sans-self\";")
                            .append(">");
                    sb.append(content);
                    sb.append(byEditor);
                    sb.append(proofreader);
                    sb.append("</body>");
                    sb.append("</html>");

                    html = sb.toString();
                    htmlNight = html;

                    setNightMode();
                }
                LogUtils.d("html-->" + html);
                // The page is loaded as data with a base URL, which gives relative links in the
                // content a host to resolve against.
                webContent.loadDataWithBaseURL("http://203.0.113.1", html, "text/html;charset=UTF-8", null, null);


                // The publish date is read as epoch milliseconds and shown to the minute in the
                // device's time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String time = sdf.format(new Date(data.getPublishdate()));
                tvTime.setText(time);
                // Sets the starting comment count that posted comments and CommentActivity results
                // then change.
                commentNum = data.getCommentNum();
                tvCommentNumber.setText(String.valueOf(commentNum));
                GlideUtils.getInstance().loadImageWithNoAnim(this, data.getHeadimg(), ivHeadPhoto);

            } else {
                // Linked-page branch: hides the native layout and shows the link in webHtml5, set
                // up with a wide viewport.
                webLayout.setVisibility(View.VISIBLE);
                layoutShowContent.setVisibility(View.GONE);

                // Runs initWebView again, which replaces webChromeClient and client with ones made
                // for this link.
                initWebView(webHtml5, true, linkurl);
                title = data.getTitle();

                btnMore.setVisibility(View.VISIBLE);

                webHtml5.loadUrl(linkurl);
            }
        } else {
            showToast(bean.getInfo());
        }

        // The recommendation request always follows the detail result, whatever the outcome.
        NewsParams newsParams = new NewsParams();
        newsParams.setId(id);
        mNewsRequest.articleRecommendPage(newsParams);
    }

    /**
     * Applies the day palette to the native views, picks the collect icon from isCollected, and
     * sets the mode button to show the night icon.
     */
    private void setDayMode() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        rootLayout.setBackgroundColor(getResources().getColor(R.color.color_root_bg_day));
        tvTitle.setTextColor(getResources().getColor(R.color.color_tv_title_day));
        tvTitle.setBackgroundColor(getResources().getColor(R.color.color_bg_item_day));
        layoutHeadTitle.setBackgroundColor(getResources().getColor(R.color.color_bg_item_day));
        layoutTitleBar.setBackgroundColor(getResources().getColor(R.color.color_bg_item_day));
        layoutTitleDetail.setBackgroundColor(getResources().getColor(R.color.color_bg_item_day));
        tvAuthorName.setTextColor(getResources().getColor(R.color.color_tv_author_day));
        programName.setTextColor(getResources().getColor(R.color.color_tv_time_day));
        tvTime.setTextColor(getResources().getColor(R.color.color_tv_time_day));

        bgSendMessage.setBackgroundColor(getResources().getColor(R.color.color_input_day));
        gridThumbUpNumber.setBackgroundColor(getResources().getColor(R.color.color_bg_thumb_up_day));
        line.setBackgroundColor(getResources().getColor(R.color.color_divider_line_day));

        recommendTitle.setTextColor(getResources().getColor(R.color.color_tv_recommend_day));
        recommendTitle.setBackgroundColor(getResources().getColor(R.color.color_bg_item_day));
        bgDividerLine.setBackgroundColor(getResources().getColor(R.color.color_divider_line_day));
        lstPrice.setBackgroundColor(getResources().getColor(R.color.color_bg_item_day));

        tvCommentNumber.setTextColor(getResources().getColor(R.color.color_tv_comment_day));
        btnPrice.setTextColor(getResources().getColor(R.color.color_tv_comment_day));

        btnBack.setImageResource(R.mipmap.backblack);
        ivPrice.setImageResource(R.mipmap.icon1_m212a);
        btnSeePrices.setImageResource(R.mipmap.icon2_m212a);
        // The "on" collect icon is the same in both themes; only the empty icon differs.
        if (isCollected) {
            btnCollect.setImageResource(R.mipmap.icon_collection_m221a_on);
        } else {
            btnCollect.setImageResource(R.mipmap.icon_collection_black);
        }
        btnShare.setImageResource(R.mipmap.icon4_m212a);
        btnMore.setImageResource(R.mipmap.mode_night);
        btnComplain.setImageResource(R.mipmap.icon5_m212a);

        // The recommendation list redraws its items in day colours.
        adapter.setDayMode(true);
    }

    /**
     * Night palette: light status bar icons over black, and the mode button shows the day icon.
     */
    private void setNightMode() {
        ImmersionBar.with(this).statusBarDarkFont(false).addViewSupportTransformColor(rootLayout, R.color.bgColor_black).barAlpha(1).init();
        rootLayout.setBackgroundColor(getResources().getColor(R.color.color_root_bg_night));
        btnReset.setBackgroundColor(getResources().getColor(R.color.color_bg_item_night));
        tvTitle.setTextColor(getResources().getColor(R.color.color_tv_title_night));
        tvTitle.setBackgroundColor(getResources().getColor(R.color.color_bg_item_night));
        layoutHeadTitle.setBackgroundColor(getResources().getColor(R.color.color_bg_item_night));

        layoutTitleBar.setBackgroundColor(getResources().getColor(R.color.color_bg_item_night));

        layoutTitleDetail.setBackgroundColor(getResources().getColor(R.color.color_bg_item_night));
        tvAuthorName.setTextColor(getResources().getColor(R.color.color_tv_author_night));
        programName.setTextColor(getResources().getColor(R.color.color_tv_time_night));
        tvTime.setTextColor(getResources().getColor(R.color.color_tv_time_night));

        bgSendMessage.setBackgroundColor(getResources().getColor(R.color.color_input_night));
        gridThumbUpNumber.setBackgroundColor(getResources().getColor(R.color.color_root_bg_night));
        line.setBackgroundColor(getResources().getColor(R.color.color_bg_item_night));

        recommendTitle.setTextColor(getResources().getColor(R.color.color_tv_title_night));
        recommendTitle.setBackgroundColor(getResources().getColor(R.color.color_bg_item_night));
        bgDividerLine.setBackgroundColor(getResources().getColor(R.color.color_root_bg_night));
        lstPrice.setBackgroundColor(getResources().getColor(R.color.color_bg_item_night));


        tvCommentNumber.setTextColor(getResources().getColor(R.color.color_tv_author_night));
        btnPrice.setTextColor(getResources().getColor(R.color.color_tv_author_night));

        btnBack.setImageResource(R.mipmap.iconback);
        ivPrice.setImageResource(R.mipmap.icon_edit_night);
        btnSeePrices.setImageResource(R.mipmap.icon_comment_nightpng);
        btnShare.setImageResource(R.mipmap.icon_share_night);
        if (isCollected) {
            btnCollect.setImageResource(R.mipmap.icon_collection_m221a_on);
        } else {
            btnCollect.setImageResource(R.mipmap.icon_collect_night);
        }
        btnMore.setImageResource(R.mipmap.mode_day);
        btnComplain.setImageResource(R.mipmap.icon_question_night);
        adapter.setDayMode(false);
    }

    @Override
    public void showArticleDetailError(String msg) {
        LogUtils.e("showArticleDetailError" + msg);
    }

    /**
     * Fills the recommendation list and shows its footer only when there is at least one entry.
     */
    @Override
    public void showArticleRecommendPageResult(BaseEntity<RecommendPageBean> bean) {
        LogUtils.d(bean.toString());
        if (bean.isSuccess()) {
            List<NewsDetailBean> list = bean.getData().getList();
            if (list.size() > 0) {
                footView3.setVisibility(View.VISIBLE);
            } else {
                footView3.setVisibility(View.GONE);
            }
            // The new list is handed to the adapter after conversion by DataConvertUtils.
            adapter.notifyNewIdxDataChanged(DataConvertUtils.getAddNewData(0, null, list));
        }
    }

    @Override
    public void showArticleRecommendPageError(String msg) {
        LogUtils.e("showArticleRecommendPageError" + msg);
    }

    /**
     * On success the input is cleared and the count goes up by one, for example from 5 to 6,
     * without reloading the list.
     */
    @Override
    public void showArticleCommentResult(BaseEntity bean) {
        LogUtils.e(bean.toString());
        if (bean.isSuccess()) {
            edSearchInput.setText("");
            edSearchInput.setHint(getResources().getString(R.string.price_hint));
            tvCommentNumber.setText(String.valueOf(++commentNum));

            SuccessDialog messageDialog = new SuccessDialog(this);
            messageDialog.setText(bean.getInfo());
            messageDialog.show();
        } else {
            showToast(bean.getInfo());
        }
    }

    @Override
    public void showArticleCommentError(String msg) {
        LogUtils.e("showArticleCommentError" + msg);
    }

    /**
     * Replaces the reward grid contents with the returned list.
     */
    @Override
    public void showArticleRewardHistResult(BaseEntity<RewardBean> bean) {
        LogUtils.e(bean.toString());
        if (bean.isSuccess()) {
            RewardBean data = bean.getData();
            List<RewardBean.ListBean> list = data.getList();
            priceHeadPhotoAdapter.notifyFirstPageDataChangedToAdapter(list);
        } else {
            showToast(bean.getInfo());
        }
    }

    @Override
    public void showArticleRewardHistError(String msg) {
    }

    /**
     * Marks the article collected and shows the "on" icon, which is the same in both themes.
     */
    @Override
    public void showCollectResult(BaseEntity baseEntity) {
        LogUtils.e(baseEntity.toString());
        if (baseEntity.isSuccess()) {
            isCollected = true;
            btnCollect.setImageResource(R.mipmap.icon_collection_m221a_on);
            CollectStateShowDialog dialog = new CollectStateShowDialog(this);
            dialog.setText("收藏成功");
            dialog.show();
        } else {
            showToast(baseEntity.getInfo());
        }
    }

    @Override
    public void showCollectError(String msg) {
    }

    /**
     * Only the entry whose id equals this article's id is applied; with no match nothing changes,
     * and with duplicate ids the last one wins.
     */
    @Override
    public void showCollectStateResult(BaseEntity<List<StateBean>> baseEntity) {
        LogUtils.d("showCollectStateResult" + baseEntity.toString());
        if (baseEntity.isSuccess()) {
            List<StateBean> data = baseEntity.getData();
            for (StateBean bean : data) {
                String collectId = bean.getId();
                if (collectId.equals(id)) {
                    // Sets the field so that the next btn_collect tap sends the right request.
                    isCollected = bean.isValue();
                    if (isCollected) {
                        btnCollect.setImageResource(R.mipmap.icon_collection_m221a_on);
                    } else {
                        btnCollect.setImageResource(R.mipmap.icon_collection_black);
                    }
                }
            }
        } else {
            showToast(baseEntity.getInfo());
        }
    }

    @Override
    public void showCollectStateError(String msg) {
        LogUtils.e("showCollectStateError" + msg);
    }

    /**
     * Clears the collected flag and picks the empty icon for the current theme, because the day
     * and night empty icons differ.
     */
    @Override
    public void showCancelCollectResult(BaseEntity baseEntity) {
        LogUtils.e(baseEntity.toString());
        if (baseEntity.isSuccess()) {
            isCollected = false;
            boolean mode = PreferenceUtils.readStyleMode(this);
            if (mode) {
                btnCollect.setImageResource(R.mipmap.icon_collection_black);
            } else {
                btnCollect.setImageResource(R.mipmap.icon_collect_night);

            }
            CollectStateShowDialog dialog = new CollectStateShowDialog(this);
            dialog.setText("取消收藏");
            dialog.show();
        } else {
            showToast(baseEntity.toString());
        }
    }

    @Override
    public void showCancelCollectError(String msg) {
        LogUtils.e("showCancelCollectError" + msg);
    }

    /**
     * On success the button switches to the subscribed style; on failure a toast shows the info
     * text.
     */
    @Override
    public void showSubscribeData(BaseEntity baseEntity) {
        LogUtils.e(baseEntity.toString());
        if (baseEntity.isSuccess()) {
            isSubscribe = true;
            showSubscribeState(isSubscribe);
        } else {
            showToast(baseEntity.getInfo());
        }
    }

    @Override
    public void showSubscribeError(String msg) {
        LogUtils.e("showSubscribeError" + msg);
    }

    @Override
    public void showCancelSubscribeData(BaseEntity baseEntity) {
        LogUtils.e(baseEntity.toString());
        if (baseEntity.isSuccess()) {
            isSubscribe = false;
            showSubscribeState(isSubscribe);
        } else {
            showToast(baseEntity.getInfo());
        }
    }

    @Override
    public void showCancelSubscribeError(String msg) {
        LogUtils.e("showCancelSubscribeError" + msg);
    }

    /**
     * Applies the state of the entry matching this article's id; as with collect state, other
     * entries are skipped.
     */
    @Override
    public void showSubscribeStateData(BaseEntity<List<StateBean>> baseEntity) {
        LogUtils.e(baseEntity.toString());
        if (baseEntity.isSuccess()) {
            List<StateBean> data = baseEntity.getData();
            for (StateBean bean : data) {
                String beanId = bean.getId();
                if (beanId.equals(id)) {
                    isSubscribe = bean.isValue();
                    showSubscribeState(isSubscribe);
                }
            }
        } else {
            showToast(baseEntity.getInfo());
        }
    }

    @Override
    public void showSubscribeStateError(String msg) {
        LogUtils.e("showSubscribeStateError" + msg);
    }

    /**
     * Both payment routes finish through showSuccess.
     */
    @Override
    public void showAliPayOnSuccess() {
        showSuccess();
    }

    @Override
    public void showAliPayOnFail() {
        LogUtils.e("showAliPayOnFail");
    }

    @Override
    public void showWxPayOnSuccess() {
        showSuccess();
    }

    /**
     * WeChat failure and cancel only show toasts; the reward history is not refreshed.
     */
    @Override
    public void showWxPayOnFail() {
        showToast("支付失败");
    }

    @Override
    public void showWxPayOnCancel() {
        showToast("取消支付");
    }

    @Override
    public void showAddShareCountResult(BaseEntity bean) {
        LogUtils.e("showAddShareCountResult");
    }

    @Override
    public void showAddShareCountError(String msg) {
        LogUtils.e("showAddShareCountError" + msg);
    }

    /**
     * Counts the non-overlapping matches of findText in srcText, which is 0 when there are none.
     * findText is compiled as a regular expression, so its metacharacters are not matched
     * literally.
     */
    public static int appearNumber(String srcText, String findText) {
        int count = 0;
        Pattern p = Pattern.compile(findText);
        Matcher m = p.matcher(srcText);
        while (m.find()) {
            count++;
        }
        return count;
    }



    /**
     * Returns true when a panel was closed. The emoji board is tried first, and the comment panel
     * only if the board was closed already.
     */
    public boolean onBackAction() {
        return onBackActionEmojiBoard() || onBackActionBash();
    }

    /**
     * Closing the comment panel also brings back the bottom bar and hides the keyboard.
     */
    public boolean onBackActionBash() {
        boolean result = false;
        if (layoutSendMessage.getVisibility() == View.VISIBLE) {
            layoutSendMessage.setVisibility(View.GONE);
            layoutBash.setVisibility(View.VISIBLE);
            KeyboardUtils.hideSoftInput(this);
            result = true;
        }
        return result;
    }

    public boolean onBackActionEmojiBoard() {
        boolean result = false;
        if (emojiBoard.getVisibility() == View.VISIBLE) {
            emojiBoard.setVisibility(View.GONE);
            result = true;
        }
        return result;
    }


    /**
     * Back first exits fullscreen video, then closes open panels, then steps back in webContent's
     * history, and only then leaves the screen.
     */
    @Override
    public void onBackPressed() {
        // Both checks must return false before back navigation is considered.
        if (!webChromeClient.onBackPressed() && !onBackAction()) {
            if (webContent.canGoBack()) {
                webContent.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }



    /**
     * Shows the offline panel with its refresh button when the connection drops.
     */
    @Override
    public void onDisConnect() {
        super.onDisConnect();
        layoutNetworkConnectState.setVisibility(View.VISIBLE);
    }

    /**
     * The offline panel is hidden on reconnect only after the detail has loaded; before that it
     * stays visible so the user can use refresh.
     */
    @Override
    public void onConnect(NetWorkUtils.NetworkType networkType) {
        super.onConnect(networkType);
        if (isLoadComplete) {
            layoutNetworkConnectState.setVisibility(View.GONE);
        }
    }
}
