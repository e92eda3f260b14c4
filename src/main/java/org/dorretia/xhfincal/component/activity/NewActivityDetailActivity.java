/*
 * Shows the detail screen for one event: the launching intent carries an id and a channel id,
 * onResume reads them and requests the detail, and showDetail fills the header media, dates,
 * sign-up limits, rich-text body and sign-up button from the response. A LoadSir load service
 * wraps the screen and switches between empty, error and success states; its retry callback
 * re-runs the request. initWebView passes loadService to the web view client, so that client gets
 * a non-null service only if initTitle has already run. The collect and share actions call common
 * services keyed by activityId, and a posted AddActivitySuccessEvent greys out the sign-up button
 * without refetching.
 */
package org.dorretia.xhfincal.component.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.dorretia.basecore.base.IEventBus;
import org.dorretia.basecore.log.CoreLog;
import org.dorretia.basecore.statusbar.StatusBarUtil;
import org.dorretia.basecore.utils.DateUtils;
import org.dorretia.basecore.utils.TextCoreUtils;
import org.dorretia.lib.util.webview.VideoEnabledWebChromeClient;
import org.dorretia.lib.util.webview.VideoEnabledWebView;
import org.dorretia.lib.view.customter.CustomerScrollView;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.common.util.JavascriptInterface;
import org.dorretia.xhfincal.common.util.MyWebViewClient;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.common.ShareDialog;
import org.dorretia.xhfincal.component.event.AddActivitySuccessEvent;
import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.beans.activity.ActivityDetailResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.LoweImageView;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;
import org.dorretia.xhfincal.widget.media.JZMediaIjk;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Desc 活动详情
 **/
public class NewActivityDetailActivity extends BusCoreActivity implements IEventBus {

    /**
     * 唯一标识
     */
    private static final String EXTRA_ID = "extra_id";

    /**
     * Intent extra key for the channel id, which is sent with the activity id in the detail query.
     */
    private static final String EXTRA_CHANNEL_ID = "extra_channel_id";

    private static final String TAG = "NewActivityDetailActivity";

    @BindView(R.id.bg_layout)
    RelativeLayout bgLayout;
    @BindView(R.id.iv_bg)
    LoweImageView ivBg;
    @BindView(R.id.scrollView)
    CustomerScrollView scrollView;
    @BindView(R.id.tv_titleTop)
    TextView tvTitleTop;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.rl_body)
    RelativeLayout rlBody;
    @BindView(R.id.video_player)
    JzvdStd videoPlayer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_host)
    TextView tvHost;
    @BindView(R.id.cv_limit_activity)
    CardView cvLimitActivity;
    @BindView(R.id.tv_enter_time)
    TextView tvEnterTime;
    @BindView(R.id.rl_people_limit)
    RelativeLayout rlPeopleLimit;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_limit_num)
    TextView tvLimitNum;
    @BindView(R.id.rl_people_num)
    RelativeLayout rlPeopleNum;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.web_content)
    VideoEnabledWebView webContent;
    @BindView(R.id.videoLayout)
    RelativeLayout videoLayout;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    /**
     * 详情id
     */
    private String activityId;

    /**
     * Read from the intent on each resume and passed with activityId to the detail request.
     */
    private String channelId;

    /**
     * 收藏 1 已收藏 0 未收藏
     */
    private int collectFlag;

    /**
     * Created in initTitle and shared with the web view client; getDetail moves it between empty,
     * error and success states.
     */
    private LoadService loadService;

    /**
     * Set by showDetail on each successful load; the share dialog and the sign-up button read
     * their values from it.
     */
    private ActivityDetailResult data;

    /**
     * 启动方式
     *
     * @param context context
     */
    public static void open(Context context, String id, String channelId) {
        // Same extras as openIntent, but starts the screen directly from the given context.
        Intent intent = new Intent(context, NewActivityDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        context.startActivity(intent);
    }

    /**
     * 启动方式
     *
     * @param context context
     */
    public static Intent openIntent(Context context, String id, String channelId) {
        // Builds the same intent without starting it, so the caller decides how to launch it.
        Intent intent = new Intent(context, NewActivityDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        return intent;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_new_activity_detail;
    }

    @Override
    protected void initTitle() {
        // Registers this screen's content with the default LoadSir; when the user taps a retry
        // state view, the callback reloads the detail.
        loadService = LoadSir.getDefault().register(this, view -> getDetail());
    }

    @Override
    protected void initView() {
        initWebView(webContent);
        //沉浸式
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // The immersive status bar lets content draw underneath it, so the header is pushed down
        // by the status bar height.
        bgLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        // Fades the header background in as the page scrolls: scrollY is clamped to 0..500 and
        // divided by 500, so scrollY 250 gives alpha 0.5, 800 gives 1.0 and -20 gives 0.
        scrollView.setOnScrollChangedListener(scrollY -> {
            float alpha;
            if (scrollY > 500) {
                alpha = 500;
            } else if (scrollY < 0) {
                alpha = 0;
            } else {
                alpha = scrollY;
            }
            bgLayout.setBackgroundColor(TextCoreUtils.changeAlpha(getResources().getColor(R.color.bg_white), alpha / 500));
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Extras are re-read and the detail refetched on every resume, so returning to this screen
        // refreshes the login-dependent button and the collect state.
        activityId = getIntent().getStringExtra(EXTRA_ID);
        channelId = getIntent().getStringExtra(EXTRA_CHANNEL_ID);
        getDetail();
        //webview
        if (webContent != null) {
            webContent.onResume();
        }
    }

    @Override
    protected void onPause() {
        // The web view is paused before the base pause runs, and every JZ video player is then
        // released so playback stops while the screen is hidden.
        if (webContent != null) {
            webContent.onPause();
        }
        super.onPause();
        JzvdStd.releaseAllVideos();

    }

    @Override
    protected void destroyData() {
        super.destroyData();
        // The web view is destroyed as part of the base class's destroy step.
        if (webContent != null) {
            webContent.destroy();
        }
    }

    private void getDetail() {
        // The request runs on the IO scheduler and delivers results on the main thread; the
        // subscription is handed to addDisposable.
        addDisposable(HttpEngine.getActivityService().queryActivityDetail(activityId, channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MyObserver<BaseDataResult<ActivityDetailResult>>() {
                    @Override
                    protected void onSuccess200(BaseDataResult<ActivityDetailResult> result) {
                        // A successful response with no payload shows the empty state and leaves
                        // the views untouched.
                        if (result.data == null) {
                            BaseLoadSir.loadEmptyDetail(loadService);
                            return;
                        }
                        BaseLoadSir.loadSuccess(loadService);
                        showDetail(result.data);
                    }

                    @Override
                    protected void onFailure(BaseDataResult<ActivityDetailResult> result) {
                        super.onFailure(result);
                        // After the base failure handling, the error state is shown; its retry
                        // view calls getDetail again through the callback registered in initTitle.
                        BaseLoadSir.loadError(loadService);
                    }
                }));
    }

    private void showDetail(ActivityDetailResult data) {
        this.data = data;
        // The server's collect flag becomes the baseline that the collect button toggles from.
        this.collectFlag = data.getColFlag();
        //视频或图片
        NewGlideUtils.loadImageWithRatio(this, this.data.getContentimgpath(), ivBg, 1.77f);

        // A non-empty live path swaps the header image for the video player: the same content
        // image becomes the player's poster and playback starts after preloading.
        if (!TextUtils.isEmpty(this.data.getLivePath())) {
            videoPlayer.setVisibility(View.VISIBLE);
            ivBg.setVisibility(View.GONE);
            // The player is set up with an empty title, screen index 0 and the IJK media engine
            // class.
            videoPlayer.setUp(this.data.getLivePath(), "", 0, JZMediaIjk.class);
            NewGlideUtils.loadImage(getContext(), this.data.getContentimgpath(), videoPlayer.posterImageView);
            videoPlayer.startVideoAfterPreloading();
        } else {
            ivBg.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
        }
        //标题、时间、地址等
        tvTitle.setText(this.data.getTitle());
        // The top-bar title is cut to its first 10 characters plus "..."; a 15-character title
        // shows 10 characters and the ellipsis, while a null title or one of 10 characters or
        // fewer is set unchanged.
        if (this.data.getTitle() != null && this.data.getTitle().length() > 10) {
            tvTitleTop.setText(this.data.getTitle().substring(0, 10) + "...");
        } else {
            tvTitleTop.setText(this.data.getTitle());
        }
        // Start and end dates are each formatted with DateToStr10 and joined with "~".
        tvStartTime.setText(DateUtils.DateToStr10(this.data.getStartdate()) + "~" + DateUtils.DateToStr10(this.data.getEnddate()));
        tvLocation.setText(this.data.getAddress());
        tvHost.setText(data.getSponsor());

        //报名限制
        if (data.getApplystarttime() != 0 && data.getApplyendtime() != 0) {
            cvLimitActivity.setVisibility(View.VISIBLE);
            tvEnterTime.setText(DateUtils.DateToStr10(this.data.getApplystarttime()) + "~" + DateUtils.DateToStr10(this.data.getApplyendtime()));
            rlPeopleLimit.setVisibility(data.getNum() != 0 ? View.VISIBLE : View.GONE);
            viewLine.setVisibility(data.getNum() != 0 ? View.VISIBLE : View.GONE);
            tvLimitNum.setText(data.getNum() + "人");
            rlPeopleNum.setVisibility(data.getApplyCount() != 0 ? View.VISIBLE : View.GONE);
            viewLine2.setVisibility(data.getApplyCount() != 0 ? View.VISIBLE : View.GONE);
            tvPeopleNum.setText(data.getApplyCount() + "人");
        } else {
            cvLimitActivity.setVisibility(View.GONE);
        }

        //富文本
        String html = "<!DOCTYPE html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\">" +
                "<style>.sm_copyright{font-size:16px;}</style>" +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "<style>video{max-width: 100%; width:auto; height:auto;}</style>" +
                "<style>*{margin: 0;padding: 0;}p {    padding-bottom: 12px;    padding-top: 0px;  }</style>" +
                "</head><body style=\"background-color:#FFFFFF;text-align:justify;font-size:17px;line-height:" +
                "25px;color:#333333;font-family:STHeiti,Arial,Microsoft Yahei,Hiragino Sans GB,Simsun,sans-self,STXingkai;\">" +
                this.data.getContent().trim() +
                "</body></html>";
        CoreLog.d(TAG, "html-->" + html);
        // The HTML built above wraps the trimmed server content in a page with a fixed viewport
        // and images and videos capped at full width; the base URL lets relative resource paths in
        // the content resolve, and no history URL is recorded.
        webContent.loadDataWithBaseURL("https://cms.example/base/", html, "text/html;charset=UTF-8", null, null);

        // collectFlag 1 shows the selected icon; any other value shows the unselected one.
        ivCollect.setImageResource(collectFlag == 1 ? R.drawable.ic_collection_s : R.drawable.ic_collection_n);
        // Logged-out users always see an active sign-up button; tapping it goes through
        // checkLoginState in onBtnEnterClicked.
        if (!SPKeys.isLogin()) {
            btnEnter.setVisibility(View.VISIBLE);
            btnEnter.setText("立即报名");
            btnEnter.setClickable(true);
            btnEnter.setBackgroundColor(getResources().getColor(R.color.bg_button_blue));
        } else {
            // For logged-in users, isApply selects the button state: 0 hides it, 1 makes it
            // active, 2 means pending review, 3 approved, 4 rejected, with 2 to 4 grey and not
            // clickable; any other value hides it. INVISIBLE keeps its layout space.
            if (data.getIsApply() == 0) {
                btnEnter.setVisibility(View.INVISIBLE);
                btnEnter.setClickable(false);
            } else if (data.getIsApply() == 1) {
                btnEnter.setText("立即报名");
                btnEnter.setVisibility(View.VISIBLE);
                btnEnter.setClickable(true);
                btnEnter.setBackgroundColor(getResources().getColor(R.color.bg_button_blue));
            } else if (data.getIsApply() == 2) {
                btnEnter.setText("已报名，待审核");
                btnEnter.setVisibility(View.VISIBLE);
                btnEnter.setClickable(false);
                btnEnter.setBackgroundColor(getResources().getColor(R.color.bg_button_grey));
            } else if (data.getIsApply() == 3) {
                btnEnter.setText("报名通过");
                btnEnter.setVisibility(View.VISIBLE);
                btnEnter.setClickable(false);
                btnEnter.setBackgroundColor(getResources().getColor(R.color.bg_button_grey));
            } else if (data.getIsApply() == 4) {
                btnEnter.setText("报名未通过");
                btnEnter.setVisibility(View.VISIBLE);
                btnEnter.setClickable(false);
                btnEnter.setBackgroundColor(getResources().getColor(R.color.bg_button_grey));
            } else {
                btnEnter.setVisibility(View.INVISIBLE);
                btnEnter.setClickable(false);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    @OnClick(R.id.iv_more)
    public void onIvMoreClicked() {
        showShareDialog();
    }

    @OnClick(R.id.iv_collect)
    public void onIvCollectClicked() {
        // The request sends the opposite of the current flag, and collectFlag changes only after
        // success, so after a failure the icon and flag stay as they were.
        HttpEngine.getCommonService().collect("activity", activityId, collectFlag == 1 ? 0 : 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                    @Override
                    protected void onSuccess200(BaseResult result) {
                        // The message is chosen from the flag before it is flipped: a flag of 1
                        // means the item was just removed from the collection.
                        if (collectFlag == 1) {
                            CoreLog.d(TAG, "取消收藏成功！");
                            showToast("取消收藏成功");
                            collectFlag = 0;
                        } else {
                            CoreLog.d(TAG, "收藏成功！");
                            showToast("收藏成功");
                            collectFlag = 1;
                        }
                        ivCollect.setImageResource(collectFlag == 1 ? R.drawable.ic_collection_s : R.drawable.ic_collection_n);
                    }

                    @Override
                    protected void onFailure(BaseResult result) {
                        super.onFailure(result);
                        // On failure the flag still holds its old value, so 1 means the attempted
                        // action was removing the item from the collection.
                        showToast(collectFlag == 1 ? "取消收藏失败" : "收藏失败");
                        CoreLog.e(TAG, collectFlag == 1 ? "取消收藏失败" : "收藏失败");
                    }
                });
    }

    /**
     * 分享回调
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showToast("分享成功！");
            // After a successful share, the share is reported with type "activity", code 7 and the
            // activity id; the result is ignored and errors are only logged.
            HttpEngine.getCommonService().share("activity", 7, activityId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                    }, throwable -> CoreLog.e(TAG, "share report failed: " + throwable));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            throwable.printStackTrace();
            showToast("分享失败！");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showToast("分享取消！");
        }
    };


    private void showShareDialog() {
        // The share model carries the preview image, title, no third value, share URL, poster URL
        // and this listener; the poster option is enabled only when a poster URL is present.
        ShareDialog.showShareDialog(this,
                new ShareDialog.ShareModel(
                        data.getPreimgpath(),
                        data.getTitle(),
                        null,
                        data.getShareUrl(),
                        data.getPosterUrl(),
                        mUMShareListener),
                1,
                !TextUtils.isEmpty(data.getPosterUrl()),
                false
        );
    }

    @OnClick(R.id.btn_enter)
    public void onBtnEnterClicked() {
        // checkLoginState gates the dialog; the dialog receives the activity id, its config JSON
        // and its extra field list.
        if (SPKeys.checkLoginState(this)) {
            new ActivityAddDialogFragment(this, data.getId(), data.getConfigjson(), data.getExActFieldList()).show();
        }
    }

    @Subscribe
    public void onAddActivitySuccessEvent(AddActivitySuccessEvent event) {
        // Sets the same grey, non-clickable "pending review" state that showDetail uses for
        // isApply 2, without refetching the detail.
        btnEnter.setText("已报名，待审核");
        btnEnter.setVisibility(View.VISIBLE);
        btnEnter.setClickable(false);
        btnEnter.setBackgroundColor(getResources().getColor(R.color.bg_button_grey));
    }

    @Override
    protected boolean setStatusBar() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the share SDK can deliver the outcome to
        // mUMShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化 web
     *
     * @param webView webview
     */
    private void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled for the page scripts; wide viewport and overview mode fit the page
        // to the screen, and text zoom 100 keeps the system font scale from resizing the body
        // text.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setTextZoom(100);
        webSettings.setDefaultTextEncodingName("UTF-8");

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 播放音频，多媒体需要用户手动？设置为false为可自动播放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // On API 17 and above, media in the content may play without a user gesture.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        //5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, mixed content is always allowed, so http resources in the
            // content still load.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The chrome client is built from rlBody, videoLayout, no loading view and the content web
        // view.
        VideoEnabledWebChromeClient mWebChromeClient = new VideoEnabledWebChromeClient(rlBody, videoLayout, null, webContent);
        // The web view client receives loadService, which is only non-null if initTitle ran before
        // initView.
        MyWebViewClient myWebViewClient = new MyWebViewClient(this, loadService);

        webView.setWebChromeClient(mWebChromeClient);
        webView.setWebViewClient(myWebViewClient);

        JavascriptInterface javascriptInterface = new JavascriptInterface(this);
        // The same bridge object is exposed under two JavaScript names, so page scripts can reach
        // it through either one.
        webView.addJavascriptInterface(javascriptInterface, "imagelistner");
        webView.addJavascriptInterface(javascriptInterface, "hreflistner");
    }

}
