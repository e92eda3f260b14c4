/*
 * Shows one event's detail page: it asks for the event detail and for whether the user has
 * collected it, then fills the title, time, place, HTML body, tag chips, ticket prices and sign-up
 * button from the response. The request objects call back into this screen through the view
 * interfaces it implements, so every result lands in a show...Result method that first checks for
 * an expired login. A scroll listener fades a second, opaque top bar in over the transparent one
 * as the page scrolls. Buttons open a ticket popup that leads on to registration, a refund-policy
 * popup, and a share sheet. They also toggle collection, retry after a network loss, or close the
 * page.
 */
package org.dorretia.xhfincal.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.lib.util.convert.SizeUtils;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.util.netstate.NetWorkUtils;
import org.dorretia.lib.util.statusBar.ImmersionBar;
import org.dorretia.lib.util.system.StatuBarUtils;
import org.dorretia.lib.util.system.TimeUtils;
import org.dorretia.lib.util.system.ToastUtils;
import org.dorretia.lib.view.customter.CustomerScrollView;
import org.dorretia.lib.view.customter.FlowLayoutManager;
import org.dorretia.lib.view.utils.SpaceItemDecoration;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.activity.adapter.FlowAdapter;
import org.dorretia.xhfincal.activity.bean.ActivityDetailBean;
import org.dorretia.xhfincal.activity.bean.TicketsBean;
import org.dorretia.xhfincal.activity.request.ActivityRequest;
import org.dorretia.xhfincal.activity.requestimpl.ActivityRequestImpl;
import org.dorretia.xhfincal.activity.view.ActivityDetailView;
import org.dorretia.xhfincal.activity.view.AddShareCountView;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.common.bean.StateBean;
import org.dorretia.xhfincal.common.request.SubscribeRequest;
import org.dorretia.xhfincal.common.requestimpl.SubscribeRequestImpl;
import org.dorretia.xhfincal.common.view.CancelCollectView;
import org.dorretia.xhfincal.common.view.CollectStateView;
import org.dorretia.xhfincal.common.view.CollectView;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.popup.FailDialog;
import org.dorretia.xhfincal.popup.PaypalPopupWindows;
import org.dorretia.xhfincal.popup.SharePopupWindows;
import org.dorretia.xhfincal.popup.ShowRefuseStatePopupWindows;
import org.dorretia.xhfincal.popup.SuccessDialog;
import org.dorretia.xhfincal.utils.ApiRequest;
import org.dorretia.xhfincal.utils.LoginUtils;
import org.dorretia.xhfincal.utils.LoweImageViewNoCorner;
import org.dorretia.xhfincal.utils.TextVerUtils;

public class ActivityDetailActivity extends CustomerActivity implements ActivityDetailView
        , CancelCollectView, CollectStateView, CollectView, AddShareCountView {

    @BindView(R.id.btn_search)
    ImageView btnSearch;
    @BindView(R.id.btn_collect)
    ImageView btnCollect;
    @BindView(R.id.bg_layout)
    AutoLinearLayout bgLayout;
    @BindView(R.id.scrollView)
    CustomerScrollView scrollView;

    @BindView(R.id.layout_show_ticket)
    AutoLinearLayout layoutShowTicket;
    @BindView(R.id.btn_collect2)
    ImageView btnCollect2;
    @BindView(R.id.btn_search2)
    ImageView btnSearch2;
    @BindView(R.id.btn_share2)
    ImageView btnShare2;
    @BindView(R.id.bg_layout2)
    AutoLinearLayout bgLayout2;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_host)
    TextView tvHost;
    @BindView(R.id.tv_content)
    WebView tvContent;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_question)
    AutoLinearLayout btnQuestion;
    @BindView(R.id.btn_sing_up)
    TextView btnSingUp;
    @BindView(R.id.iv_bg)
    LoweImageViewNoCorner ivBg;
    @BindView(R.id.btn_search3)
    ImageView btnSearch3;
    @BindView(R.id.layout_empty)
    AutoLinearLayout emptyView;

    @BindView(R.id.btn_network_connect_state_close)
    ImageView btnNetworkConnectStateClose;
    @BindView(R.id.layout_network_connect_state_title)
    AutoFrameLayout layoutNetworkConnectStateTitle;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.layout_network_connect_state)
    AutoRelativeLayout layoutNetworkConnectState;

    /**
     * Formats the start date as year, month and day for the first part of the time line; the
     * formats use the device's default locale.
     */
    private SimpleDateFormat sdf;
    /**
     * Formats hours and minutes for both the start and end times on the time line.
     */
    private SimpleDateFormat sdf2;
    /**
     * Event id read from the "key_id" extra; it is sent with every request and passed on to
     * registration and the share link.
     */
    private String id;

    /**
     * Refund policy from the last successful detail response; the question button uses it to pick
     * which refund text to show.
     */
    private boolean refundflag;
    private ActivityRequest mActivityRequest;
    private SubscribeRequest mSubscribeRequest;

    //==============================呼叫界面=========================
    private PaypalPopupWindows paypalPopupWindows;
    private ShowRefuseStatePopupWindows refuseStatePopupWindows;

    /**
     * Tag strings for the flow-layout chips; each successful detail response appends to this list.
     */
    private List<String> mDatas = new ArrayList<>();
    /**
     * Numerator of the scroll fade: alpha is scrollY times (1 / bar height), so a full bar height
     * of scrolling gives an alpha near 1.
     */
    private final float TOTAL_ALPHA = 1.0f;
    /**
     * Scroll offset that counts as the very top, where the transparent bar is shown.
     */
    private final int TOP = 0;
    /**
     * Ticket list from the detail response, handed to the ticket popup when sign-up is tapped;
     * until a response arrives it is empty.
     */
    private List<TicketsBean> tickets = new ArrayList<>();
    /**
     * Cached collected flag; the collect buttons read it to choose between collect and cancel, and
     * the result callbacks update it.
     */
    private boolean isCollectState = false;
    /**
     * Cover image path from the detail response, used as the share thumbnail and loaded into the
     * header image.
     */
    private String preimgpath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actity_detail);
        // Views must be bound before any of the WebView and layout setup below, which touches the
        // bound fields.
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();

        // JavaScript is enabled so the image-resize script in imgReset can run after each page
        // load; text zoom 100 keeps the body at the font size set in its HTML.
        WebSettings settings = tvContent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        settings.setDefaultTextEncodingName("UTF-8");

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        tvContent.setWebViewClient(new MyWebViewClient());
        sdf = new SimpleDateFormat("yyyy年MM月dd号");
        sdf2 = new SimpleDateFormat("HH:mm");
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras with "key_id"; getExtras returning null would
        // fail here.
        id = extras.getString("key_id");

        mActivityRequest = new ActivityRequestImpl();
        mSubscribeRequest = new SubscribeRequestImpl();
        // Each callback view is registered before its request is sent, so the responses have a
        // screen to report to.
        mActivityRequest.setActivityDetailView(this);
        mSubscribeRequest.setCollectStateView(this);
        mSubscribeRequest.setCollectView(this);
        mSubscribeRequest.setCancelCollectView(this);
        NewsParams newsParams = new NewsParams();
        newsParams.setId(id);
        mActivityRequest.detail(newsParams);

        NewsParams params = new NewsParams();
        params.setIds(id);
        mSubscribeRequest.collectState(params);

        // The three top layouts get a top margin equal to the status bar height, because the
        // status bar is transparent and would otherwise cover them.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bgLayout.getLayoutParams();
        layoutParams.topMargin = StatuBarUtils.getStatusBarHeight(this);
        bgLayout.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) bgLayout2.getLayoutParams();
        layoutParams2.topMargin = StatuBarUtils.getStatusBarHeight(this);
        bgLayout2.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) layoutNetworkConnectState.getLayoutParams();
        layoutParams1.topMargin = StatuBarUtils.getStatusBarHeight(this);
        layoutNetworkConnectState.setLayoutParams(layoutParams1);

        //==============================初始化弹窗界面=========================
        paypalPopupWindows = new PaypalPopupWindows(ActivityDetailActivity.this);
        //弹窗点击事件
        paypalPopupWindows.setOnPopupClickListener(new PaypalPopupWindows.OnPopupClickListener() {
            @Override
            public void onSelected(TicketsBean bean) {
                if (LoginUtils.isLogin(ActivityDetailActivity.this)) {
                    resetWindowsAlpha();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_id", id);
                    bundle.putSerializable("key_tickets", bean);

                    bundle.putString("key_title", TextVerUtils.toTrim(tvTitle));
                    bundle.putString("key_time", TextVerUtils.toTrim(tvTime));
                    bundle.putString("key_local", TextVerUtils.toTrim(tvLocation));
                    ActivityUtils.goToOtherActivity(ActivityDetailActivity.this, ActivityRegisterActivity.class, bundle);
                }
            }

            @Override
            public void onNext() {
                resetWindowsAlpha();

            }

            @Override
            public void cancel() {
                resetWindowsAlpha();
            }
        });

        // Dismissing the popup by any means also restores the alpha, so the screen is not left
        // dimmed.
        paypalPopupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetWindowsAlpha();
            }
        });

        scrollView.setOnScrollChangedListener(new CustomerScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChange(int scrollY) {
                int height = bgLayout.getHeight();
                float ration = TOTAL_ALPHA / height;
                if (scrollY >= height) {
                    showStatusBar(scrollY, height, ration);
                } else {
                    showStatusBar(scrollY, ration);
                }
            }
        });

        // Starts at the top with the transparent bar showing and the second bar at alpha 0.
        scrollView.mScrollTo(0, 0);
        showStatusBar(0, 0);
    }

    @Override
    public void showCollectResult(BaseEntity bean) {
        LogUtils.e(bean.toString());
        if (TextVerUtils.isLoginStateTimeout(bean.getNum())) {
            loginStateTimeout(bean.getInfo());
        } else if (bean.isSuccess()) {
            isCollectState = true;
            btnCollect.setImageResource(R.mipmap.icon_collection_m221a_on);
            btnCollect2.setImageResource(R.mipmap.icon_collection_m221a_on);
        } else {
            showToast(bean.getInfo());
        }
    }

    @Override
    public void showCollectError(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showCancelCollectResult(BaseEntity bean) {
        LogUtils.e(bean.toString());
        if (TextVerUtils.isLoginStateTimeout(bean.getNum())) {
            loginStateTimeout(bean.getInfo());
        } else if (bean.isSuccess()) {
            isCollectState = false;
            btnCollect.setImageResource(R.mipmap.iconcollection);
            btnCollect2.setImageResource(R.mipmap.icon_collection_black);
        } else {
            showToast(bean.getInfo());
        }
    }

    @Override
    public void showCancelCollectError(String msg) {

    }

    @Override
    public void showCollectStateResult(BaseEntity<List<StateBean>> bean) {
        LogUtils.e(bean.toString());
        if (TextVerUtils.isLoginStateTimeout(bean.getNum())) {
            loginStateTimeout(bean.getInfo());
        } else if (bean.isSuccess()) {
            List<StateBean> beans = bean.getData();
            if (beans != null && beans.size() > 0) {
                StateBean stateBean = beans.get(0);
                isCollectState = stateBean.isValue();
                if (isCollectState) {
                    btnCollect.setImageResource(R.mipmap.icon_collection_m221a_on);
                    btnCollect2.setImageResource(R.mipmap.icon_collection_m221a_on);
                } else {
                    btnCollect.setImageResource(R.mipmap.iconcollection);
                    btnCollect2.setImageResource(R.mipmap.icon_collection_black);
                }
            }
        } else {
            showToast(bean.getInfo());
        }
    }

    @Override
    public void showCollectStateError(String msg) {

    }

    @Override
    public void showAddShareCountResult(BaseEntity bean) {
        LogUtils.e(bean.toString());
    }

    @Override
    public void showAddShareCountError(String msg) {

    }

    /**
     * Keeps link navigation inside the body WebView and resizes images once each page finishes
     * loading.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true makes tapped links open in this same
            // WebView.
            view.loadUrl(url);
            return true;
        }
    }

    private void imgReset() {
        // Injected script that stretches every img to full width with auto height, so wide images
        // fit the single-column layout.
        tvContent.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.width = '100%';       " +
                "img.style.height = 'auto';   " +
                "}" +
                "})()");
    }

    /**
     * Used while scrollY is below the bar height: the transparent bar shows only at exactly the
     * top and is hidden otherwise, while the second bar's alpha follows the scroll.
     */
    private void showStatusBar(int top, float ration) {
        if (top == TOP) {
            bgLayout.setVisibility(View.VISIBLE);
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .init();
        } else {
            bgLayout.setVisibility(View.INVISIBLE);
        }
        bgLayout2.setVisibility(View.VISIBLE);
        bgLayout2.setAlpha(top * ration * 1);
    }

    /**
     * Used once scrollY reaches the bar height: the transparent bar is hidden and the status bar
     * becomes white with dark text, but only when the float product actually reaches 1.
     */
    private void showStatusBar(int top, int height, float ration) {
        bgLayout.setVisibility(View.INVISIBLE);
        bgLayout2.setVisibility(View.VISIBLE);

        bgLayout2.setAlpha(top * ration * 1);
        float lastAlpha = top * ration * 1;
        if (lastAlpha >= 1) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.bgColor_white)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    @OnClick({R.id.btn_question, R.id.btn_sing_up, R.id.btn_search, R.id.btn_search2, R.id.btn_search3, R.id.btn_collect,
            R.id.btn_collect2, R.id.btn_share, R.id.btn_share2, R.id.btn_network_connect_state_close, R.id.btn_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The refund popup is built on first use and reused; refundflag picks which title and
            // string resource it shows.
            case R.id.btn_question:
                if (refuseStatePopupWindows == null) {
                    refuseStatePopupWindows = new ShowRefuseStatePopupWindows(ActivityDetailActivity.this);
                }
                if (refundflag) {
                    refuseStatePopupWindows.setText("本活动接受退款", getResources().getString(R.string.allow_refuse_money));
                    refuseStatePopupWindows.show();
                } else {
                    refuseStatePopupWindows.setText("本活动不接受退款", getResources().getString(R.string.no_refuse_money));
                    refuseStatePopupWindows.show();
                }
                break;
            case R.id.btn_sing_up:
                // Dims the window before showing the ticket popup; the popup's callbacks and
                // dismiss listener undo this.
                setWindowsAlpha();
                if (paypalPopupWindows == null) {
                    paypalPopupWindows = new PaypalPopupWindows(ActivityDetailActivity.this);
                }
                // The tickets from the latest detail response are handed over each time, so the
                // popup lists current ticket types.
                paypalPopupWindows.setDataSet(tickets);
                paypalPopupWindows.showAtLocation(btnSingUp, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_search:
            case R.id.btn_search2:
            case R.id.btn_search3:
                finish();
                break;
            case R.id.btn_collect:
            case R.id.btn_collect2:
                NewsParams params = new NewsParams();
                params.setId(id);
                params.setType("activity");
                // Chooses collect or cancel from the cached flag and sends the event id with type
                // "activity".
                if (!isCollectState) {
                    ApiRequest.getInstance().getSubscribeRequest().collect(params);
                } else {
                    ApiRequest.getInstance().getSubscribeRequest().cancelCollect(params);
                }
                break;
            case R.id.btn_share:
            case R.id.btn_share2:
                // The share sheet gets the current title, a fixed subtitle, a link built from the
                // id and the cover image; mUMShareListener handles the outcome.
                SharePopupWindows.getInstance().initSharePopupWindows(ActivityDetailActivity.this,
                        TextVerUtils.toTrim(tvTitle), "示例资讯", "http://share.example/activitydetail.htm?id=" + id, preimgpath, mUMShareListener);
                break;
            case R.id.btn_network_connect_state_close:
                finish();
                break;
            case R.id.btn_refresh:
                // Retry after a network loss: it repeats both startup requests and scrolls back to
                // the top.
                NewsParams newsParams = new NewsParams();
                newsParams.setId(id);
                mActivityRequest.detail(newsParams);

                NewsParams params1 = new NewsParams();
                params1.setIds(id);
                mSubscribeRequest.collectState(params1);
                scrollView.mScrollTo(0, 0);
                break;
        }
    }

    @Override
    public void onDisConnect() {
        super.onDisConnect();
        layoutNetworkConnectState.setVisibility(View.VISIBLE);
        layoutNetworkConnectStateTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConnect(NetWorkUtils.NetworkType networkType) {
        super.onConnect(networkType);
        // The offline panel hides on reconnect only after a detail response has arrived; before
        // that it stays up so the user can tap refresh.
        if (isLoadComplete) {
            layoutNetworkConnectState.setVisibility(View.GONE);
            layoutNetworkConnectStateTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share library needs the activity result forwarded to finish a share that returned
        // through another app.
        UMShareAPI.get(ActivityDetailActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Share outcome handler: each outcome clears the share popup singleton, and a success also
     * reports the share to the server.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShortToast(tag, "分享成功！");
            SuccessDialog successDialog = new SuccessDialog(tag);
            successDialog.setText("分享成功");
            successDialog.show();
            SharePopupWindows.getInstance().clear();

            // A separate request object is built for the share count, with this screen as its
            // AddShareCountView so the result is logged in showAddShareCountResult.
            ActivityRequest<NewsParams> mActivityRequest = new ActivityRequestImpl();
            mActivityRequest.setAddShareCountView(ActivityDetailActivity.this);
            NewsParams newsParams = new NewsParams();
            newsParams.setId(id);
            mActivityRequest.addShareCount(newsParams);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.e("平台：" + platform + "，错误：" + t.toString());
            ToastUtils.showShortToast(tag, "分享失败！");
            SharePopupWindows.getInstance().clear();
            FailDialog failDialog = new FailDialog(tag);
            failDialog.show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShortToast(tag, "分享取消！");
            SharePopupWindows.getInstance().clear();
        }
    };

    @Override
    public void showDetailResult(BaseEntity<ActivityDetailBean> bean) {
        layoutNetworkConnectStateTitle.setVisibility(View.GONE);
        layoutNetworkConnectState.setVisibility(View.GONE);
        isLoadComplete = true;
        if (TextVerUtils.isLoginStateTimeout(bean.getNum())) {
            loginStateTimeout(bean.getInfo());
        } else if (bean.isSuccess()) {
            emptyView.setVisibility(View.GONE);
            refundflag = bean.getData().getRefundflag();
            ActivityDetailBean data = bean.getData();
            // The title, address, sponsor, tags and content must be non-null, since trim is called
            // on each.
            String title = data.getTitle().trim();
            preimgpath = data.getPreimgpath();
            int num = data.getNum();
            long startdate = data.getStartdate();
            long enddate = data.getEnddate();
            String address = data.getAddress().trim();
            String sponsor = data.getSponsor().trim();
            String tags = data.getTags().trim();
            String content = data.getContent().trim();
            int appledflag = data.getAppledflag();
            long currenttimemillis = data.getCurrenttimemillis();
            long applyendtime = data.getApplyendtime();
            tickets = data.getTickets();

            // Only the start day is printed, followed by its weekday and the start to end times,
            // for example a start at 14:00 and an end at 16:30 on the same day give "...日期 weekday
            // 14:00-16:30".
            tvTime.setText(sdf.format(new Date(startdate)) + " " + TimeUtils.getWeek(startdate)
                    + " " + sdf2.format(new Date(startdate)) + "-" + sdf2.format(new Date(enddate)));
            tvTitle.setText(title);
            tvLocation.setText(address);
            tvNum.setText("限额：" + num + "人");
            tvHost.setText("主办方：" + sponsor);

            // Wraps the content in a white, justified 16px body with line height 2 before loading
            // it.
            String endContent = "<![CDATA[<html>" +
                    " <head>" +
                    "</head>" +
                    " <body style=\"background-color:#FFFFFF;text-align:justify;font-size:16px;color:#333333;font-family:STHeiti,Arial,\"Microsoft Yahei\",\"Hiragino Sans GB\",\"Simsun,sans-self\";line-height: 2;>"
                    + content + "</body>" +
                    "</html>";
            // A base URL is given so relative links and images in the content can resolve.
            tvContent.loadDataWithBaseURL("http://203.0.113.10/", endContent, "text/html;charset=UTF-8", null, null);

            // "a,b" splits into two chips and "a" becomes one; a blank tag string, as judged by
            // CheckNull, adds none.
            if (tags.contains(",")) {
                String[] split = tags.split(",");
                for (String tag : split) {
                    mDatas.add(tag);
                }
            } else if (!TextVerUtils.CheckNull(tags)) {
                mDatas.add(tags);
            }

            // The ticket block is shown only when at least one ticket exists; otherwise the price
            // row and sign-up button are hidden.
            if (tickets != null && tickets.size() > 0) {

                StringBuilder stringBuilder = new StringBuilder();
                int salenum = 0;
                // Sums salenum over all tickets and appends a price for each ticket whose money is
                // above zero; free tickets add nothing to the text.
                for (TicketsBean bean1 : tickets) {
                    double money = bean1.getMoney();
                    salenum += bean1.getSalenum();
                    if (money > 0) {
                        stringBuilder.append("￥" + TextVerUtils.doubleToString(money) + ",\t");
                    }
                }
                LogUtils.e(stringBuilder.toString());
                String stringBuilder1 = stringBuilder.toString();
                // With paid tickets the text ends in ",\t", so cutting at the last comma drops the
                // trailing separator; if all tickets are free the text stays empty.
                if (stringBuilder1.contains(",")) {
                    int i = stringBuilder1.lastIndexOf(",");
                    stringBuilder1 = stringBuilder1.substring(0, i);
                }
                tvPrice.setText(stringBuilder1);

                layoutShowTicket.setVisibility(View.VISIBLE);
                // Already registered (appledflag 1) disables the button first; otherwise it is
                // disabled when total sales reach the limit or the server time has passed the
                // apply deadline, for example num 100 with sales 60 and 40.
                if (appledflag == 1) {
                    btnSingUp.setText("已报名");
                    btnSingUp.setClickable(false);
                    btnSingUp.setTextColor(getResources().getColor(R.color.textColor_black));
                    btnSingUp.setBackgroundResource(R.drawable.bg_gray_full_12_px);
                } else if (salenum >= num || currenttimemillis >= applyendtime) {
                    btnSingUp.setText("下次吧");
                    btnSingUp.setClickable(false);
                    btnSingUp.setTextColor(getResources().getColor(R.color.textColor_black));
                    btnSingUp.setBackgroundResource(R.drawable.bg_gray_full_12_px);
                }
            } else {
                layoutShowTicket.setVisibility(View.GONE);
            }

            //流式布局
            FlowAdapter flowAdapter = new FlowAdapter(ActivityDetailActivity.this, mDatas);
            FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
            recyclerView.setLayoutManager(flowLayoutManager);
            recyclerView.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(ActivityDetailActivity.this, 6)));
            recyclerView.setAdapter(flowAdapter);

            GlideUtils.getInstance().loadImageWithNoAnim(ActivityDetailActivity.this, preimgpath, ivBg, 540, 420);
        } else {
            // On failure the empty view covers the page, and the status bar colour depends on
            // whether light mode could be set.
            emptyView.setVisibility(View.VISIBLE);
            if (StatuBarUtils.setStatusBarLightMode(tag) != 0) {
                //白底黑字
                StatuBarUtils.setStatusBarColor(tag, R.color.bgColor_white);
            } else {
                //黑底白字
                StatuBarUtils.setStatusBarColor(tag, R.color.transparent);
            }
        }
    }

    @Override
    public void showDetailError(String msg) {

    }

}
