/*
 * Shows one live broadcast: a video player at the top, a tab pager with introduction, host area
 * and comment area, and a bottom panel for likes, sharing, collecting, photos and typed messages.
 * onCreate reads the live id and state from the intent, registers this activity as every result
 * view of one SubscribeRequest, and asks for a user token. A token success (or an incorrect token)
 * leads to the live detail request, whose result fills the header, sets up playback or a
 * countdown, and joins the group room and then the host room. Chat events reach handleMessage
 * through messageHandler and are routed by their messageType to the host or comment fragment.
 * Local broadcasts for a finished live or a recalled message go through mHandler, which acts only
 * when their live_id matches this live.
 */
package org.dorretia.xhfincal.common.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.dorretia.ijkplayer.controller.PlayerView;
import org.dorretia.ijkplayer.listener.OnShowThumbnailListener;
import org.dorretia.ijkplayer.utils.MediaUtils;
import org.dorretia.lib.adapter.TabFragmentAdapter;
import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.listener.AppBarStateChangeListener;
import org.dorretia.lib.util.convert.SizeUtils;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.util.netstate.NetWorkUtils;
import org.dorretia.lib.util.statusBar.ImmersionBar;
import org.dorretia.lib.util.system.KeyboardUtils;
import org.dorretia.lib.util.system.PhotoSelectUtils;
import org.dorretia.lib.util.system.ScreenUtils;
import org.dorretia.lib.util.system.TimeUtils;
import org.dorretia.lib.util.system.ToastUtils;
import org.dorretia.lib.view.customter.CircleImageView;
import org.dorretia.lib.view.customter.NoScrollViewPager;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.base.LiveKit;
import org.dorretia.xhfincal.common.bean.CustomizeMessage;
import org.dorretia.xhfincal.common.bean.LiveDetailBean;
import org.dorretia.xhfincal.common.bean.TokenBean;
import org.dorretia.xhfincal.common.fragment.ChatRoomFragment;
import org.dorretia.xhfincal.common.fragment.CompereFragment;
import org.dorretia.xhfincal.common.fragment.LiveIntroduceFragment;
import org.dorretia.xhfincal.common.request.SubscribeRequest;
import org.dorretia.xhfincal.common.requestimpl.SubscribeRequestImpl;
import org.dorretia.xhfincal.common.view.CancelCollectView;
import org.dorretia.xhfincal.common.view.CancelSubscribeView;
import org.dorretia.xhfincal.common.view.CollectView;
import org.dorretia.xhfincal.common.view.LiveDetailView;
import org.dorretia.xhfincal.common.view.LiveUrlView;
import org.dorretia.xhfincal.common.view.SubscribeView;
import org.dorretia.xhfincal.common.view.UserTokenView;
import org.dorretia.xhfincal.common.view.ZanView;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.permission.PermissionRequestActivity;
import org.dorretia.xhfincal.permission.interf.IPermission;
import org.dorretia.xhfincal.permission.utils.PermissionInfoDialog;
import org.dorretia.xhfincal.popup.FailDialog;
import org.dorretia.xhfincal.popup.LivingFinishDialog;
import org.dorretia.xhfincal.popup.LivingStateErrorShowDialog;
import org.dorretia.xhfincal.popup.SharePopupWindows;
import org.dorretia.xhfincal.popup.SuccessDialog;
import org.dorretia.xhfincal.utils.HeartLayout;
import org.dorretia.xhfincal.utils.LoginUtils;
import org.dorretia.xhfincal.utils.SensitivewordFilter;
import org.dorretia.xhfincal.utils.TextVerUtils;
import org.dorretia.xhfincal.widget.BottomPanelFragment;
import org.dorretia.xhfincal.widget.InputPanel;
import org.dorretia.xhfincal.widget.TakePhotoPopupWindows;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Implements every result-view interface that SubscribeRequest reports to, plus Handler.Callback
 * for LiveKit chat events and IPermission for the camera and album permission flow.
 */
public class LiveShowActivity extends CustomerActivity implements UserTokenView, Handler.Callback, LiveDetailView, SubscribeView, CancelSubscribeView, ZanView, CollectView, CancelCollectView, LiveUrlView, IPermission {

    @BindView(R.id.btn_back2)
    ImageView btnBack2;
    @BindView(R.id.btn_more2)
    ImageView btnMore2;
    @BindView(R.id.layout_head2)
    AutoLinearLayout layoutHead2;
    @BindView(R.id.layout_pre_for_play)
    AutoLinearLayout layoutPreForPlay;
    @BindView(R.id.tv_agent_name)
    TextView tvAgentName;
    @BindView(R.id.iv_agent_photo)
    CircleImageView ivAgentPhoto;

    @BindView(R.id.btn_network_connect_state_close)
    ImageView btnNetworkConnectStateClose;
    @BindView(R.id.layout_network_connect_state_title)
    AutoFrameLayout layoutNetworkConnectStateTitle;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.layout_network_connect_state)
    AutoRelativeLayout layoutNetworkConnectState;

    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.layout_main)
    AutoRelativeLayout layoutMain;
    /**
     * Not bound by ButterKnife; addPortrait looks it up with findViewById, so it is null until
     * addPortrait runs.
     */
    NoScrollViewPager viewpager;
    @BindView(R.id.tableLayout)
    XTabLayout tableLayout;
    @BindView(R.id.btn_subscribe)
    TextView btnSubscribe;
    @BindView(R.id.btn_show_and_hide)
    ImageView btnShowAndHide;
    @BindView(R.id.btn_layout_item)
    AutoLinearLayout btnLayoutItem;
    @BindView(R.id.btn_take_photo)
    ImageView btnTakePhoto;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Found by fragment id in the layout inside addPortrait; the listeners and result callbacks
     * that use it assume that lookup succeeded.
     */
    private BottomPanelFragment bottomPanel;
    /**
     * Holds the pulled stream address for a running live, or the raw comma-separated path list for
     * a finished one.
     */
    private String videoUrl;
    @BindView(R.id.heart_layout)
    HeartLayout heartLayout;
    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.content_full_1)
    AutoFrameLayout content1;
    @BindView(R.id.scroller)
    ScrollView scroller;


    /**
     * Created in addPortrait; the lifecycle methods null-check it because onCreate can finish
     * early when the intent has no extras.
     */
    private PlayerView player;
    /**
     * Live id from the intent extra key_id; it is sent with every request and compared against the
     * live_id of incoming local broadcasts.
     */
    private String id;
    /**
     * Live state from the intent extra key_index; it is compared with "l3_living", "l2_coming" and
     * "l1_finish" using equals directly, so it must not be null once extras exist.
     */
    private String state;
    private boolean isCollected = false;
    /**
     * Uses this activity as its callback, so LiveKit events end up in handleMessage; it is removed
     * from LiveKit in the quit callbacks in onDestroy.
     */
    private Handler messageHandler = new Handler(this);
    /**
     * Order is introduction, host area, comment area, matching titles and tab positions 0, 1 and 2
     * that chatRoom is compared against.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    /**
     * Host user id from the live detail; it decides whether the logged-in user sends as host or
     * visitor, and it is the target of subscribe and unsubscribe.
     */
    private String compereuserid;
    private TabFragmentAdapter adapter;
    /**
     * Position of the selected tab; it starts at 0, so showData hides the input area until the
     * user picks tab 1 or 2.
     */
    private int chatRoom = 0;
    private final List<String> titles = new ArrayList<>();
    private Random random = new Random();
    /**
     * Countdown for a live that has not started yet; created in showLiveDetailResult and cancelled
     * in onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Becomes true after the first like result of either outcome, so later heart taps only animate
     * and send no further request.
     */
    private boolean isZan;
    private String preimgpath;
    private boolean isFull = false;
    /**
     * Segments of a finished live's video path, played in order with index pointing at the current
     * one.
     */
    private List<String> videoUrls = new ArrayList<>();
    private int index = 0;
    private SubscribeRequest subscribeRequest;
    /**
     * Failure counts for the two room joins; they are fields so they survive across the retry
     * callbacks and are never reset.
     */
    private int retry_chat = 0;
    private int retry_compere = 0;
    /**
     * Kept in fields so the group callback can pass itself again on retry and can hand
     * compereCallback to the host-room join once it succeeds.
     */
    private RongIMClient.OperationCallback chatRoomJoinCallbacn;
    private RongIMClient.OperationCallback compereCallback;
    /**
     * Mirrors the server's subscription state; the subscribe button chooses subscribe or cancel
     * from it, and it changes only on a successful result.
     */
    private boolean subscribeState;
    /**
     * Acquired with a 3000 ms timeout in onCreate and again in onResume, so it lapses by itself;
     * onBackPressed and onDestroy release it if it is still held.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Share callbacks from UMeng; every outcome except the start dismisses the loading dialog and
     * clears the SharePopupWindows singleton so the next share builds a fresh popup.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Success shows both a toast and a success dialog.
            dismissLoading();
            ToastUtils.showShortToast(LiveShowActivity.this, "分享成功！");
            SuccessDialog successDialog=new SuccessDialog(LiveShowActivity.this);
            successDialog.setText("分享成功");
            successDialog.show();
            SharePopupWindows.getInstance().clear();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failure logs the platform and the throwable before showing the failure dialog.
            dismissLoading();
            LogUtils.e("平台：" + platform + "，错误：" + t.toString());
            ToastUtils.showShortToast(LiveShowActivity.this, "分享失败！");
            SharePopupWindows.getInstance().clear();
            FailDialog failDialog=new FailDialog(LiveShowActivity.this);
            failDialog.show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancelling only dismisses loading, shows a toast and clears the popup, with no
            // dialog.
            dismissLoading();
            ToastUtils.showShortToast(LiveShowActivity.this, "分享取消！");
            SharePopupWindows.getInstance().clear();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_show_scroller);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .addViewSupportTransformColor(appBarLayout, R.color.bgColor_black)
                .barAlpha(1.0f)
                .init();
        // Without extras there is no live id or state, so the activity shows a toast and closes
        // before any view, request or receiver is set up.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id = extras.getString("key_id");
            state = extras.getString("key_index");
            // If obtaining the wake lock throws a NullPointerException, wakeLock stays null and
            // the acquire below is skipped.
            PowerManager powerMgr = (PowerManager)getSystemService(Context.POWER_SERVICE);
            try {
                wakeLock = powerMgr.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG");
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            if (wakeLock != null) {
                wakeLock.acquire(3000);
            }
            // The photo listener set here touches bottomPanel only when a photo arrives, which is
            // after addPortrait has looked the panel up.
            init();
            // One request object serves every call on this screen, and this activity is registered
            // as the receiver of each kind of result.
            subscribeRequest = new SubscribeRequestImpl();
            subscribeRequest.setLiveDetailView(this);
            subscribeRequest.setUserTokenView(this);
            subscribeRequest.setZanView(this);
            subscribeRequest.setCancelCollectView(this);
            subscribeRequest.setCollectView(this);
            subscribeRequest.setSubscribeView(this);
            subscribeRequest.setCancelSubscribeView(this);
            subscribeRequest.setLiveUrlView(this);
            // Only a running live asks for its pull address right away; a coming live asks when
            // its countdown ends, and a finished live plays the video path from the detail.
            if (state.equals("l3_living")) {
                NewsParams newsParams = new NewsParams();
                newsParams.setId(id);
                newsParams.setType("pull");
                subscribeRequest.getLiveUrl(newsParams);
            }

            CompereFragment compereFragment = new CompereFragment();
            ChatRoomFragment chatRoomFragment = new ChatRoomFragment();
            LiveIntroduceFragment liveIntroduceFragment = new LiveIntroduceFragment();

            // The fragments and titles must be filled before addPortrait, which builds the pager
            // adapter from these lists.
            mFragments.add(liveIntroduceFragment);
            mFragments.add(compereFragment);
            mFragments.add(chatRoomFragment);

            titles.add("简介");
            titles.add("主持区");
            titles.add("评论区");

            // Registered before the token request so chat events from the connection and room
            // joins are delivered to handleMessage.
            LiveKit.addEventHandler(messageHandler);
            addPortrait();
            // Starts the chain token, connect, live detail, room joins; every later step runs from
            // the previous step's callback.
            subscribeRequest.getUserToken();
            // Both actions are turned into mHandler messages by mBroadcastReceiver; the receiver
            // is unregistered in onDestroy.
            IntentFilter filter = new IntentFilter();
            filter.addAction("livefinish");
            filter.addAction("messagerecall");
            LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, filter);
        } else {
            showToast("未获取到视频信息，请稍后重试");
            finish();
        }
    }

    /**
     * The player adjusts its own view first. In portrait, the app bar may scroll, the input area
     * shows and the scroll view passes touches on. In landscape, the scroll view consumes every
     * touch so it cannot move, the app bar is frozen with flags 0 and the input area is hidden.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.e("onConfigurationChanged");
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            content1.setVisibility(View.VISIBLE);
            scroller.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return false;
                }
            });
        } else {
            scroller.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
            layoutParams.setScrollFlags(0);
            content1.setVisibility(View.GONE);
        }
        // The changed flags only take effect once the layout params are set back.
        collapsingToolbarLayout.setLayoutParams(layoutParams);
    }

    /**
     * Builds the player, the pager and the bottom panel callbacks, then the tab and app bar
     * listeners that keep the pager height in step with the app bar's scroll flags.
     */
    private void addPortrait() {
        player = new PlayerView(this);
        // The configuration values are passed to PlayerView as given; the center play button stays
        // visible here until the live state decides otherwise.
        player.setProcessDurationOrientation(2)
                .setScaleType(3)
                .forbidTouch(false)
                .hideSteam(true)
                .operatorPanl()
                .setForbidDoulbeUp(true)
                .hideCenterPlayer(false)
                .setChargeTie(false, 60);

        viewpager = (NoScrollViewPager) findViewById(R.id.viewpager);

        bottomPanel = (BottomPanelFragment) getSupportFragmentManager().findFragmentById(R.id.bottom_bar);
        // Pages change only through the tab bar, never by swiping.
        viewpager.setNoScroll(true);
        adapter = new TabFragmentAdapter(mFragments, titles, getSupportFragmentManager(), this);
        viewpager.setAdapter(adapter);
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        // The app bar starts with scroll flags 0, so it stays expanded until a touch or a collapse
        // switches it to scrolling.
        layoutParams.setScrollFlags(0);
        collapsingToolbarLayout.setLayoutParams(layoutParams);
        // isCollect is the panel's current state: true cancels the collection, false collects,
        // both with type "live". The panel changes only when showCollectResult or
        // showCancelCollectResult reports success.
        bottomPanel.setOnCollectListener(new BottomPanelFragment.OnCollectListener() {
            @Override
            public void onCollect(boolean isCollect) {
                NewsParams newsParams = new NewsParams();
                newsParams.setId(id);
                newsParams.setType("live");
                if (isCollect) {
                    subscribeRequest.cancelCollect(newsParams);
                } else {
                    subscribeRequest.collect(newsParams);
                }
            }
        });

        bottomPanel.setOnShareListener(new BottomPanelFragment.OnShareListener() {
            @Override
            public void onShare() {
                // Shares the trimmed title text and the preview image; preimgpath is null until
                // the live detail has arrived.
                SharePopupWindows.getInstance().initSharePopupWindows(LiveShowActivity.this, TextVerUtils.toTrim(tvTitle), "新华日报财经", null, preimgpath, mUMShareListener);
            }
        });

        bottomPanel.setOnCameraListener(new BottomPanelFragment.OnCameraListener() {
            @Override
            public void onCamera() {
                showTakePhotoBottom();
            }
        });

        // Each tap adds a heart with random channels from 0 to 254, since nextInt(255) excludes
        // 255; for example 12, 200, 7 gives a green heart. A like request goes out only while
        // isZan is false.
        bottomPanel.setOnGiveHeartListener(new BottomPanelFragment.OnGiveHeartListener() {
            @Override
            public void onGiveHeart() {
                if (!isZan) {
                    NewsParams zan = new NewsParams();
                    zan.setId(id);
                    subscribeRequest.zan(zan);
                }
                // Posted to the heart layout so the heart is added on its message queue, after any
                // pending layout.
                heartLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        int rgb = Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
                        heartLayout.addHeart(rgb);
                    }
                });
                showZan();
            }
        });

        // Nothing is sent unless the user is logged in. Non-empty text containing a sensitive word
        // is only logged and dropped, with the keyboard left open; empty text skips the filter and
        // goes on to the sending branches.
        bottomPanel.setInputPanelListener(new InputPanel.InputPanelListener() {
            @Override
            public void onSendClick(String text) {
                if (LoginUtils.isLogin(LiveShowActivity.this)) {
                    if (!TextUtils.isEmpty(text)) {
                        boolean sensitiveWord = SensitivewordFilter.getInstance(BaseApp.keyWordSet).isContaintSensitiveWord(text, SensitivewordFilter.minMatchTYpe);
                        if (sensitiveWord) {
                            LogUtils.e("输入敏感词：" + SensitivewordFilter.getInstance(BaseApp.keyWordSet).getSensitiveWord(text, SensitivewordFilter.minMatchTYpe));
                            return;
                        }
                    }
                    // This local id is the logged-in user's id and hides the live id field; a
                    // match with compereuserid makes the message a host message.
                    String id = BaseApp.userEntity.getId();
                    if (!TextVerUtils.CheckNull(id) && id.equals(compereuserid)) {
                        // A pending photo from the picker is sent as an image message with the
                        // typed text passed along; headPhoto is cleared so the next send is plain
                        // text again.
                        if (headPhoto != null) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("messageType", "compere");
                                jsonObject.put("date", System.currentTimeMillis());
                                jsonObject.put("img", "");
                                jsonObject.put("userName", BaseApp.userEntity.getName());
                                jsonObject.put("userImg", BaseApp.userEntity.getHeadimg());
                                jsonObject.put("id", null);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            LiveKit.sendImageViewMessage(Uri.fromFile(headPhoto), Uri.fromFile(headPhoto), false, text);
                            headPhoto = null;
                        } else {
                            // The extra JSON carries the fields handleMessage reads back:
                            // messageType, date, img, userName, userImg and id. "compere" routes
                            // the message to the host tab.
                            TextMessage textMessage = TextMessage.obtain(text);
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("messageType", "compere");
                                jsonObject.put("date", System.currentTimeMillis());
                                jsonObject.put("img", "");
                                jsonObject.put("userName", BaseApp.userEntity.getName());
                                jsonObject.put("userImg", BaseApp.userEntity.getHeadimg());
                                jsonObject.put("id", null);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            textMessage.setExtra(jsonObject.toString());
                            LiveKit.sendCompereMessage(textMessage);
                        }
                    } else {
                        // Anyone who is not the host sends with messageType "visitor", which
                        // handleMessage routes to the comment tab.
                        TextMessage textMessage = TextMessage.obtain(text);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("messageType", "visitor");
                            jsonObject.put("date", System.currentTimeMillis());
                            jsonObject.put("img", "");
                            jsonObject.put("userName", BaseApp.userEntity.getName());
                            jsonObject.put("userImg", BaseApp.userEntity.getHeadimg());
                            jsonObject.put("id", null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        textMessage.setExtra(jsonObject.toString());
                        LiveKit.sendMessage(textMessage);
                    }
                    // Runs after either branch sends, so the keyboard closes only on an actual
                    // send attempt.
                    KeyboardUtils.hideSoftInput(LiveShowActivity.this);
                }
            }
        });

        LogUtils.e("容器大小：" + "mFragments=" + mFragments.size());
        tableLayout.setupWithViewPager(viewpager);
        tableLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The host sees the input area with the camera on tab 1; visitors see it without
                // the camera on tab 2; every other tab hides it. Visibility is set before the
                // height calculation because that calculation reads it.
                chatRoom = tab.getPosition();
                String id = BaseApp.userEntity.getId();
                LogUtils.e("chatRoom：" + chatRoom);
                AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
                final int scrollFlags = layoutParams.getScrollFlags();
                if (!TextVerUtils.CheckNull(id) && id.equals(compereuserid)) {
                    if (chatRoom == 1) {
                        content1.setVisibility(View.VISIBLE);
                        bottomPanel.setShowCamera(true);
                    } else {
                        content1.setVisibility(View.GONE);
                    }
                } else {
                    if (chatRoom == 2) {
                        content1.setVisibility(View.VISIBLE);
                        bottomPanel.setShowCamera(false);
                    } else {
                        content1.setVisibility(View.GONE);
                    }
                }
                // Flags 0 means the app bar is fixed, so the pager gets an exact height; otherwise
                // it fills its parent and scrolls under the app bar.
                if (scrollFlags == 0) {
                    calViewPagerHeightWithNoScroller();
                } else {
                    calViewPagerHeightWithScroller();
                }
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // Keeps the flags and pager height consistent with the app bar: fully expanded while
        // scrolling freezes it with flags 0 and an exact height, fully collapsed while frozen
        // switches it back to scrolling with a parent-filling pager.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                if (state == State.EXPANDED) {
                    LogUtils.e("展开");
                    AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
                    final int scrollFlags = layoutParams.getScrollFlags();
                    LogUtils.e("scrollFlags=" + scrollFlags);
                    if (scrollFlags == AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL) {
                        LogUtils.e("更改状态");
                        layoutParams.setScrollFlags(0);
                        collapsingToolbarLayout.setLayoutParams(layoutParams);
                        calViewPagerHeightWithNoScroller();
                    }
                } else if (state == State.COLLAPSED) {
                    LogUtils.e("收缩");
                    AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
                    final int scrollFlags = layoutParams.getScrollFlags();
                    LogUtils.e("scrollFlags=" + scrollFlags);
                    if (scrollFlags == 0) {
                        LogUtils.e("更改状态");
                        layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                        collapsingToolbarLayout.setLayoutParams(layoutParams);
                        calViewPagerHeightWithScroller();
                    }
                }
            }
        });
        // A press or release on a frozen app bar turns scrolling on so the gesture can collapse
        // it; returning false lets the app bar still receive the event.
        appBarLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
                    final int scrollFlags = layoutParams.getScrollFlags();
                    LogUtils.e("scrollFlags=" + scrollFlags);
                    if (scrollFlags == 0) {
                        LogUtils.e("更改状态");
                        layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                        collapsingToolbarLayout.setLayoutParams(layoutParams);
                        calViewPagerHeightWithScroller();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Pager height is screen height minus the app bar, minus the input area only when that is
     * visible. With screen 1920, app bar 700 and input area 150, the result is 1070 when shown and
     * 1220 when hidden.
     */
    private void calViewPagerHeightWithNoScroller() {
        int appHeight = SizeUtils.getMeasuredHeight(appBarLayout);
        int height = ScreenUtils.getScreenHeight(this);
        int bottomHeight = SizeUtils.getMeasuredHeight(content1);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) viewpager.getLayoutParams();
        if (content1.getVisibility() == View.VISIBLE) {
            layoutParams.height = height - appHeight - bottomHeight;
            viewpager.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = height - appHeight;
            viewpager.setLayoutParams(layoutParams);
        }
        // Announces the input area's measured height under the local action "flag_height_changed",
        // with the same key, even when the area is hidden.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("flag_height_changed", bottomHeight);
        intent.putExtras(bundle);
        intent.setAction("flag_height_changed");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * When the app bar scrolls, the pager fills its parent instead of using a computed height.
     */
    private void calViewPagerHeightWithScroller() {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) viewpager.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        viewpager.setLayoutParams(layoutParams);
    }

    /**
     * 初始化一些工具类
     */
    private void init() {
        mPhotoSelectUtils = new PhotoSelectUtils(this, new PhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                headPhoto = outputFile;
                bottomPanel.setImage(true);
            }
        }, true);
    }

    /**
     * 处理控件点击事件
     *
     * @param view
     */
    @OnClick({R.id.btn_back2, R.id.btn_subscribe, R.id.btn_show_and_hide, R.id.btn_network_connect_state_close, R.id.btn_refresh, 2131755689, 2131755692})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back2:
                finish();
                break;
            case R.id.btn_subscribe:
                // Subscribing targets the host user with type "user"; which call is made depends
                // on subscribeState, which changes only on a successful result.
                NewsParams subscribe = new NewsParams();
                subscribe.setId(compereuserid);
                subscribe.setType("user");
                if (subscribeState) {
                    subscribeRequest.cancelSubscribe(subscribe);
                } else {
                    subscribeRequest.subscribe(subscribe);
                }
                break;
            case R.id.btn_show_and_hide:
                // Toggles the extra button row and swaps the arrow icon to match.
                int visibility = btnLayoutItem.getVisibility();
                if (visibility == View.VISIBLE) {
                    btnLayoutItem.setVisibility(View.GONE);
                    btnShowAndHide.setImageResource(R.mipmap.icon_down_grey);
                } else {
                    btnLayoutItem.setVisibility(View.VISIBLE);
                    btnShowAndHide.setImageResource(R.mipmap.icon_more_grey_m252);
                }
                break;
            case R.id.btn_network_connect_state_close:
                finish();
                break;
            case R.id.btn_refresh:
                // Only with a network connection does refresh restart the whole chain from the
                // token request and bring back the main layout; without one nothing changes.
                boolean connected = NetWorkUtils.isConnected(this);
                if (connected) {
                    subscribeRequest.getUserToken();
                    layoutNetworkConnectState.setVisibility(View.GONE);
                    layoutNetworkConnectStateTitle.setVisibility(View.GONE);
                    layoutMain.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * On network loss the main layout is replaced by the network state panel and its title bar.
     */
    @Override
    public void onDisConnect() {
        super.onDisConnect();
        layoutNetworkConnectState.setVisibility(View.VISIBLE);
        layoutNetworkConnectStateTitle.setVisibility(View.VISIBLE);
        layoutMain.setVisibility(View.GONE);
    }

    @Override
    public void onConnect(NetWorkUtils.NetworkType networkType) {
        super.onConnect(networkType);
        // The main layout returns on reconnect only once isLoadComplete is true, which this class
        // sets only in showLiveUrlViewResult; otherwise the refresh button must be used.
        if (isLoadComplete) {
            layoutNetworkConnectState.setVisibility(View.GONE);
            layoutNetworkConnectStateTitle.setVisibility(View.GONE);
            layoutMain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true shows the subscribed label with dark text on an empty outline; false shows the
     * subscribe label with white text on a filled background.
     */
    private void buttonStateChanged(boolean state) {
        if (state) {
            btnSubscribe.setText("已订阅");
            btnSubscribe.setTextColor(getResources().getColor(R.color.textColor_black));
            btnSubscribe.setBackgroundResource(R.drawable.bg_black_empty);
        } else {
            btnSubscribe.setText("订阅");
            btnSubscribe.setTextColor(getResources().getColor(R.color.colorWhite));
            btnSubscribe.setBackgroundResource(R.drawable.bg_blue_full);
        }
    }

    /**
     * 弹出拍照或从相册选择图片的对话框
     */
    public void showTakePhotoBottom() {
        setWindowsAlpha();
        if (takePhotoPopWin == null) {
            takePhotoPopWin = new TakePhotoPopupWindows(this);
            takePhotoPopWin.setOnPopupClickListener(new TakePhotoPopupWindows.OnPopupClickListener() {
                @Override
                public void showCamera() {
                    takePhoto();
                    resetWindowsAlpha();
                }

                @Override
                public void showAlbums() {
                    selectPhoto();
                    resetWindowsAlpha();
                }

                @Override
                public void cancel() {
                    resetWindowsAlpha();
                }
            });
        }
        takePhotoPopWin.showAtLocation(btnTakePhoto, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Resuming restarts the player, takes back audio focus and renews the timed wake lock for
     * another 3000 ms.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
        MediaUtils.muteAudioFocus(this, false);
        if (wakeLock != null) {
            wakeLock.acquire(3000);
        }
    }

    /**
     * Request code 10001 asks for storage and camera; permissionGranted maps it to taking a photo.
     */
    private void takePhoto() {
        PermissionRequestActivity.permissionRequest(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 10001, this);
    }

    /**
     * Request code 10002 asks for storage only; permissionGranted maps it to picking from the
     * album.
     */
    private void selectPhoto() {
        PermissionRequestActivity.permissionRequest(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10002, this);
    }

    @Override
    public void permissionGranted(int requestCode) {
        // Only the two request codes used above have actions; any other granted code is ignored.
        switch (requestCode) {
            case 10001:
                mPhotoSelectUtils.takePhoto();
                break;
            case 10002:
                mPhotoSelectUtils.selectPhoto();
                break;
            default:
                break;
        }
    }

    @Override
    public void permissionDeny(int requestCode, List<String> deniedPermissions) {
        PermissionInfoDialog.showPermissionDennyDialog(this);
    }

    @Override
    public void permissionCancel(int requestCode) {
        showPermissionCancelToast();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed both to the share SDK and to the photo helper, each of which
        // handles the results it recognises.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        mPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }

    /**
     * Pausing pauses the player and gives up audio focus; the wake lock is left to its timeout.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
        MediaUtils.muteAudioFocus(this, true);
    }

    @Override
    public void onBackPressed() {
        // The player handles back first, then the bottom panel; only if neither consumes it does
        // the activity go back and release the wake lock.
        if (player != null && player.onBackPressed()) {
            return;
        }
        if (bottomPanel.onBackAction()) {
            return;
        }
        super.onBackPressed();
        if (wakeLock != null) {
            try {
                if (wakeLock.isHeld()) {
                    // On Lollipop and later release is called with a flags argument; older
                    // versions use the plain release. Any error while releasing is printed, not
                    // thrown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        wakeLock.release(10);
                    } else {
                        wakeLock.release();
                    }
                }
            } catch (Throwable th) {
                System.out.println("释放资源异常:" + th.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
        }
        // The countdown is cancelled so its onFinish cannot request a live url after the activity
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (wakeLock != null) {
            try {
                if (wakeLock.isHeld()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        wakeLock.release(10);
                    } else {
                        wakeLock.release();
                    }
                }
            } catch (Throwable th) {
                System.out.println("释放资源异常" + th.getMessage());
            }
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        // Both room quits remove messageHandler from LiveKit whether they succeed or fail; only
        // the host-room quit also logs out of LiveKit.
        LiveKit.quitChatRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                LiveKit.removeEventHandler(messageHandler);
                LogUtils.e("退出聊天室成功");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.e("退出聊天室失败+errorCode:" + errorCode);
                LiveKit.removeEventHandler(messageHandler);
            }
        });
        LiveKit.quitCompereChatRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                LiveKit.removeEventHandler(messageHandler);
                LiveKit.logout();
                LogUtils.e("退出聊天室成功");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LiveKit.removeEventHandler(messageHandler);
                LiveKit.logout();
                LogUtils.e("退出聊天室失败+errorCode:" + errorCode);
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Any live url result marks loading complete, even a failed one. On success, info holds the
     * stream address, the bottom bar is shown and playback starts at once.
     */
    @Override
    public void showLiveUrlViewResult(BaseEntity bean) {
        LogUtils.e(bean.toString());
        isLoadComplete = true;
        if (bean.isSuccess()) {
            String info = bean.getInfo();
            LogUtils.e("鉴权:" + info);
            videoUrl = info;
            LogUtils.e("直播地址：" + videoUrl);
            player.hideBottonBar(false);
            player.setScaleType(2);
            player.autoPlay(videoUrl);
            // On a playback error the stream stops and a dialog offers to close the activity or
            // retry; retry requests the url again, which returns here and starts playback anew.
            player.setOnLivingStateListener(new PlayerView.onLivingStateListener() {
                @Override
                public void onLivingError() {
                    player.stopPlay();
                    LivingStateErrorShowDialog stateErrorShowDialog = new LivingStateErrorShowDialog(LiveShowActivity.this);
                    stateErrorShowDialog.setOnLiveFinishListener(new LivingStateErrorShowDialog.OnLiveFinishListener() {
                        @Override
                        public void onFinish() {
                            finish();
                        }

                        @Override
                        public void onRetry() {
                            NewsParams newsParams = new NewsParams();
                            newsParams.setId(id);
                            newsParams.setType("pull");
                            subscribeRequest.getLiveUrl(newsParams);
                        }
                    });
                    stateErrorShowDialog.show();
                }
            });
        } else {
            showToast(bean.getInfo());
        }
    }

    @Override
    public void showLiveUrlViewError(String msg) {

    }


    /**
     * 融云UserToken获取结果：
     *
     * @param bean
     */
    @Override
    public void showUserTokenResult(BaseEntity<TokenBean> bean) {
        LogUtils.e(bean.toString());
        if (bean.isSuccess()) {
            TokenBean data = bean.getData();
            LiveKit.connect(data.getToken(), new RongIMClient.ConnectCallback() {


                @Override
                public void onTokenIncorrect() {
                    LogUtils.e("onTokenIncorrect");
                    NewsParams newsParams = new NewsParams();
                    newsParams.setId(id);
                    subscribeRequest.liveDetail(newsParams);
                }

                @Override
                public void onSuccess(String userid) {
                    LogUtils.e("融云ID:" + userid);
                    Uri uri = null;
                    if (!TextVerUtils.CheckNull(BaseApp.userEntity.getHeadimg())) {
                        uri = Uri.parse(BaseApp.userEntity.getHeadimg());
                        LogUtils.e("uri=" + uri.toString());
                    }
                    UserInfo userInfo = new UserInfo(userid, BaseApp.userEntity.getName(), uri);
                    LiveKit.setCurrentUser(userInfo);
                    NewsParams newsParams = new NewsParams();
                    newsParams.setId(id);
                    subscribeRequest.liveDetail(newsParams);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    LogUtils.e("errorCode=" + errorCode);
                    showToast("评论模块初始化失败！");
                }
            });
        } else {
            showToast(bean.toString());
        }

    }

    @Override
    public void showUserTokenError(String msg) {

    }

    /**
     * 加入两个聊天室
     *
     * @param roomId
     * @param compereRoomId
     */
    public void joinChatRoom(final String roomId, final String compereRoomId) {
        chatRoomJoinCallbacn = new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                LogUtils.e("加入" + roomId + "房间成功！");
                LiveKit.joinCompereChatRoom(compereRoomId, 10, compereCallback);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.e("加入" + roomId + "房间失败！失败码：" + errorCode);
                // Group join failures retry with the same callback: after the first and second
                // failures it joins again, and the third failure shows a toast and stops, giving
                // three attempts in all.
                retry_chat++;
                if (retry_chat < 3) {
                    LiveKit.joinChatRoom(roomId, 10, chatRoomJoinCallbacn);
                }
                if (retry_chat == 3) {
                    Toast.makeText(tag, "评论区初始化失败!", Toast.LENGTH_SHORT).show();
                }
            }
        };

        compereCallback = new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                LogUtils.e("加入" + compereRoomId + "房间成功！");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.e("加入" + compereRoomId + "房间失败！失败码：" + errorCode);
                // Host room failures are counted, and the toast appears when the count reaches 3.
                retry_compere++;
                if (retry_compere < 3) {
                }
                if (retry_compere == 3) {
                    Toast.makeText(tag, "评论区初始化失败! ", Toast.LENGTH_SHORT).show();
                }
            }
        };

        LiveKit.joinChatRoom(roomId, 10, chatRoomJoinCallbacn);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // what 0 carries an incoming message and what 1 a message this user sent successfully;
        // msg.obj is the message content in both cases.
        switch (msg.what) {
            case 0:
                MessageContent content = (MessageContent) msg.obj;
                // An incoming text message is rebuilt as a CustomizeMessage from its extra JSON
                // and handed to the host fragment for "compere" or to the comment fragment for any
                // other type. A missing messageType drops it, and bad JSON is caught and dropped.
                if (content instanceof TextMessage) {
                    try {
                        TextMessage textMessage = (TextMessage) content;
                        String content1 = textMessage.getContent();
                        String extra = textMessage.getExtra();
                        JSONObject jsonObject = new JSONObject(extra);
                        LogUtils.e("历史消息：" + content1);
                        LogUtils.e("附加消息：" + extra);

                        String messageType = jsonObject.optString("messageType");
                        if (!TextVerUtils.CheckNull(messageType)) {
                            long date = jsonObject.optLong("date");
                            String avatar = jsonObject.optString("img");
                            String id = jsonObject.optString("id");
                            String userName = jsonObject.optString("userName");
                            String userImg = jsonObject.optString("userImg");
                            CustomizeMessage customizeMessage = new CustomizeMessage(id, content1, messageType, avatar, date, userName, userImg);
                            customizeMessage.setUserInfo(content.getUserInfo());
                            LogUtils.e("用户信息：" + content.getUserInfo());
                            for (Fragment mFragment : mFragments) {
                                if (messageType.equals("compere")) {
                                    if (mFragment instanceof CompereFragment) {
                                        ((CompereFragment) mFragment).notifyDataChanged(customizeMessage);
                                    }
                                } else {
                                    if (mFragment instanceof ChatRoomFragment) {
                                        ((ChatRoomFragment) mFragment).notifyDataChanged(customizeMessage);
                                    }
                                }
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Returns here so a text message is not also tested against CustomizeMessage
                    // below.
                    return false;
                }
                // A CustomizeMessage already carries its type and is routed by that type alone.
                if (content instanceof CustomizeMessage) {
                    try {
                        CustomizeMessage textMessage = (CustomizeMessage) content;
                        String messageType = textMessage.getMessageType();
                        for (Fragment mFragment : mFragments) {
                            if (messageType.equals("compere")) {
                                if (mFragment instanceof CompereFragment) {
                                    ((CompereFragment) mFragment).notifyDataChanged(textMessage);
                                }
                            } else {
                                if (mFragment instanceof ChatRoomFragment) {
                                    ((ChatRoomFragment) mFragment).notifyDataChanged(textMessage);
                                }
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                break;
            /**
             * 消息已发送成功，刷新界面
             */
            case 1:
                LogUtils.e("消息发送成功");
                MessageContent content1 = (MessageContent) msg.obj;
                // A sent CustomizeMessage is routed the same way as an incoming one, so the sender
                // sees it in the matching tab.
                if (content1 instanceof CustomizeMessage) {
                    try {
                        CustomizeMessage textMessage = (CustomizeMessage) content1;
                        String messageType = textMessage.getMessageType();
                        for (Fragment mFragment : mFragments) {
                            if (messageType.equals("compere")) {
                                if (mFragment instanceof CompereFragment) {
                                    ((CompereFragment) mFragment).notifyDataChanged(textMessage);
                                }
                            } else {
                                if (mFragment instanceof ChatRoomFragment) {
                                    ((ChatRoomFragment) mFragment).notifyDataChanged(textMessage);
                                }
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                } else if (content1 instanceof ImageMessage) {
                    Uri remoteUri = ((ImageMessage) content1).getRemoteUri();
                    LogUtils.e("remoteUri:" + remoteUri.toString());
                    TextMessage textMessage = TextMessage.obtain(((ImageMessage) content1).getExtra());
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("messageType", "compere");
                        jsonObject.put("date", System.currentTimeMillis());
                        jsonObject.put("img", remoteUri);
                        jsonObject.put("userName", BaseApp.userEntity.getName());
                        jsonObject.put("userImg", BaseApp.userEntity.getHeadimg());
                        jsonObject.put("id", null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    textMessage.setExtra(jsonObject.toString());
                    LiveKit.sendCompereMessage(textMessage);
                } else if (content1 instanceof TextMessage) {
                    String content2 = ((TextMessage) content1).getContent();
                    String extra = ((TextMessage) content1).getExtra();
                    LogUtils.e("历史消息：" + content2);
                    LogUtils.e("附加消息：" + extra);
                    try {
                        JSONObject jsonObject = new JSONObject(extra);
                        String messageType = jsonObject.optString("messageType");
                        if (!TextVerUtils.CheckNull(messageType)) {
                            long date = jsonObject.optLong("date");
                            String avatar = jsonObject.optString("img");
                            String userName = jsonObject.optString("userName");
                            String userImg = jsonObject.optString("userImg");
                            String id = jsonObject.optString("id");
                            CustomizeMessage customizeMessage = new CustomizeMessage(id, content2, messageType, avatar, date, userName, userImg);
                            customizeMessage.setUserInfo(content1.getUserInfo());
                            for (Fragment mFragment : mFragments) {
                                if (messageType.equals("compere")) {
                                    if (mFragment instanceof CompereFragment) {
                                        ((CompereFragment) mFragment).notifyDataChanged(customizeMessage);
                                    }
                                } else {
                                    if (mFragment instanceof ChatRoomFragment) {
                                        ((ChatRoomFragment) mFragment).notifyDataChanged(customizeMessage);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

        // Always returns false.
        return false;
    }

    @Override
    public void showLiveDetailResult(BaseEntity<LiveDetailBean> bean) {
        LogUtils.e(bean.toString());
        if (bean.isSuccess()) {
            data = bean.getData();

            if (data != null) {
                showData(data);
                String description = data.getDescription();
                String title = data.getTitle();
                String preImgPath = data.getPreimgpath();
                Long livedatestart = data.getLivedatestart();
                // For a live that is coming, the player controls are hidden, the waiting panel is
                // shown and a countdown ticks every second over livedatestart plus 500 ms. The
                // extra 500 makes the first tick divide to the full second count: 3725000 plus 500
                // gives 3725 seconds on the first tick. When it finishes it requests the live url,
                // which starts playback.
                if (state.equals("l2_coming") && livedatestart != null) {
                    player.hideCenterPlayer(true);
                    player.hideBottonBar(true);
                    layoutPreForPlay.setVisibility(View.VISIBLE);
                    mCountDownTimer = new CountDownTimer(livedatestart + 500, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            int remainTime = (int) (millisUntilFinished / 1000);
                            showTime(remainTime);
                        }

                        @Override
                        public void onFinish() {
                            NewsParams newsParams = new NewsParams();
                            newsParams.setId(id);
                            newsParams.setType("pull");
                            subscribeRequest.getLiveUrl(newsParams);
                        }
                    };
                    mCountDownTimer.start();
                }

                // Only the introduction fragment receives the live id, description, title and
                // preview image.
                for (Fragment mFragment : mFragments) {
                    if (mFragment instanceof LiveIntroduceFragment) {
                        ((LiveIntroduceFragment) mFragment).setIntroduceData(id, description, title, preImgPath);
                    }
                }
                // Exceptions from the room joins are caught and logged, so they do not affect the
                // rest of the detail handling.
                try {
                    joinChatRoom(data.getChatroom_id_group(), data.getChatroom_id_compere());
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("加入直播间出现异常");
                }
            }
        }
    }

    /**
     * Splits a second count into two-digit hours, minutes and seconds: 3725 gives h 1, m 2 and s
     * 5, shown as 01, 02, 05. Hours of 100 or more show three digits.
     */
    public void showTime(int time) {
        int h = time / 3600;
        int m = (time % 3600) / 60;
        int s = (time % 3600) % 60;
        if (h >= 10) {
            tvHour.setText(String.valueOf(h));
        } else {
            tvHour.setText("0" + String.valueOf(h));
        }
        if (m >= 10) {
            tvMinute.setText(String.valueOf(m));
        } else {
            tvMinute.setText("0" + String.valueOf(m));
        }
        if (s >= 10) {
            tvSecond.setText(String.valueOf(s));
        } else {
            tvSecond.setText("0" + String.valueOf(s));
        }
        System.out.println("现在时间是" + h + "小时" + m + "分钟" + s + "秒");
    }

    /**
     * Applies the detail to the screen: collect and subscribe states (1 means on), title, host
     * name, avatar and time. It also stores compereuserid, so before this point every send and tab
     * check treats the user as a visitor.
     */
    private void showData(LiveDetailBean data) {
        int collect = data.getCollect();
        int subscribe = data.getSubscribe();
        preimgpath = data.getPreimgpath();
        bottomPanel.setCollect(collect == 1);
        if (subscribe == 1) {
            subscribeState = true;
            buttonStateChanged(subscribeState);
        } else {
            subscribeState = false;
            buttonStateChanged(subscribeState);
        }
        tvTitle.setText(data.getTitle());
        compereuserid = data.getCompereuserid();
        tvAgentName.setText(data.getAnchorusername());
        tvTime.setText(TimeUtils.date2String(new java.sql.Date(data.getLivedatestart()), "yyyy-MM-dd HH:mm:ss"));
        GlideUtils.getInstance().loadImageWithNoAnim(this, data.getAnchorheadimg(), ivAgentPhoto);
        tvTime.setText(TimeUtils.millis2String(data.getCreatedate(), "yyyy-MM-dd HH:mm:ss"));
        player.setTitle(data.getTitle());
        // Finished lives play from videopath. A comma-separated path becomes a list whose first
        // segment is loaded; each completion advances to the next with autoPlay, and after the
        // last one index returns to 0 and the first segment is loaded without autoPlay. For
        // "a,b,c" the order is a, b, c, then a is loaded and waits. A path with no comma is loaded
        // as a single source.
        if (state.equals("l1_finish")) {
            videoUrl = data.getVideopath();
            if (!TextUtils.isEmpty(videoUrl) && videoUrl.contains(",")) {
                String[] split = videoUrl.split(",");
                videoUrls.clear();
                Collections.addAll(videoUrls, split);
                player.setPlaySource(videoUrls.get(index));
                player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(IMediaPlayer iMediaPlayer) {
                        // 依次播放下一段，最后一段结束后回到第一段
                        if (index < videoUrls.size() - 1) {
                            index++;
                            player.autoPlay(videoUrls.get(index));
                        } else {
                            index = 0;
                            player.setPlaySource(videoUrls.get(index));
                        }
                    }
                });
            } else if (!TextUtils.isEmpty(videoUrl)) {
                player.setPlaySource(videoUrl);
            }
        }
        // Applies the same input area rule as the tab listener, using the tab currently selected,
        // then recomputes the fixed pager height.
        String id = BaseApp.userEntity.getId();
        LogUtils.e("chatRoom：" + chatRoom);
        if (!TextVerUtils.CheckNull(id) && id.equals(compereuserid)) {
            if (chatRoom == 1) {
                content1.setVisibility(View.VISIBLE);
                bottomPanel.setShowCamera(true);
            } else {
                content1.setVisibility(View.GONE);
            }
        } else {
            if (chatRoom == 2) {
                content1.setVisibility(View.VISIBLE);
                bottomPanel.setShowCamera(false);
            } else {
                content1.setVisibility(View.GONE);
            }
        }
        calViewPagerHeightWithNoScroller();
        // The thumbnail shows the preview image, with a black placeholder while loading and an
        // error image if loading fails.
        player.showThumbnail(new OnShowThumbnailListener() {
            @Override
            public void onShowThumbnail(ImageView ivThumbnail) {
                Glide.with(LiveShowActivity.this).load(preimgpath).placeholder(R.color.bgColor_black).error(R.drawable.loaderror).into(ivThumbnail);
            }
        });
    }

    @Override
    public void showLiveDetailError(String msg) {

    }

    /**
     * The panel shows the like either way, and isZan is set so no further like request is sent.
     */
    @Override
    public void showZanResult(BaseEntity bean) {
        if (bean.isSuccess()) {
            bottomPanel.showZan();
        } else {
            bottomPanel.showZan();
        }
        isZan = true;
    }

    /**
     * Shows the heart layout and schedules one hide 10 seconds after the first tap of a burst;
     * isFinish blocks rescheduling, so later taps do not extend it. Taps at 0 s and 8 s both end
     * with the hearts hidden at 10 s.
     */
    private void showZan() {
        heartLayout.setVisibility(View.VISIBLE);
        if (!isFinish) {
            heartLayout.removeCallbacks(action);
            isFinish = true;
            heartLayout.postDelayed(action, 10000);
        }
    }


    @Override
    public void showZanError(String msg) {

    }

    /**
     * Subscribe and unsubscribe update subscribeState and the button only on success; a failure
     * shows the server's info text.
     */
    @Override
    public void showSubscribeData(BaseEntity baseEntity) {
        LogUtils.e(baseEntity.toString());
        if (baseEntity.isSuccess()) {
            subscribeState = true;
            buttonStateChanged(subscribeState);
        } else {
            showToast(baseEntity.getInfo());
        }
    }

    @Override
    public void showSubscribeError(String msg) {

    }

    @Override
    public void showCancelSubscribeData(BaseEntity baseEntity) {
        LogUtils.e(baseEntity.toString());
        if (baseEntity.isSuccess()) {
            subscribeState = false;
            buttonStateChanged(subscribeState);
        } else {
            showToast(baseEntity.getInfo());
        }
    }


    @Override
    public void showCancelSubscribeError(String msg) {

    }

    /**
     * Collect and cancel results update the panel's collect state only on success; a failure shows
     * the server's info text.
     */
    @Override
    public void showCollectResult(BaseEntity baseEntity) {
        LogUtils.e(baseEntity.toString());
        if (baseEntity.isSuccess()) {
            isCollected = true;
            bottomPanel.changCollectState(isCollected);
        } else {
            showToast(baseEntity.getInfo());
        }
    }

    @Override
    public void showCollectError(String msg) {

    }

    @Override
    public void showCancelCollectResult(BaseEntity baseEntity) {
        LogUtils.e(baseEntity.toString());
        if (baseEntity.isSuccess()) {
            isCollected = false;
            bottomPanel.changCollectState(isCollected);
        } else {
            showToast(baseEntity.getInfo());
        }
    }

    @Override
    public void showCancelCollectError(String msg) {

    }

    /**
     * Created in init; it runs the camera and album flows and receives the activity results
     * forwarded from onActivityResult.
     */
    private PhotoSelectUtils mPhotoSelectUtils;
    /**
     * Photo waiting to be sent by the host; it is set by the picker callback and cleared by the
     * next host send.
     */
    private File headPhoto;


    /**
     * Hides the hearts and clears isFinish so the next tap can schedule a new hide.
     */
    final Runnable action = new Runnable() {
        @Override
        public void run() {
            LogUtils.e("等待结束");
            heartLayout.setVisibility(View.GONE);
            isFinish = false;
        }
    };
    private LiveDetailBean data;
    /**
     * True while a hide of the heart layout is pending.
     */
    private boolean isFinish;

    /**
     * Turns the two local actions into mHandler messages: "livefinish" becomes what 1 and
     * "messagerecall" becomes what 2, each carrying the broadcast extras.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.e("广播类型：" + action);
            Bundle bundle = intent.getExtras();
            Message message = new Message();
            message.setData(bundle);
            if ("livefinish".equals(action)) {
                message.what = 1;
                mHandler.sendMessage(message);
            } else if ("messagerecall".equals(action)) {
                message.what = 2;
                mHandler.sendMessage(message);
            }
        }

    };
    private TakePhotoPopupWindows takePhotoPopWin;
    /**
     * Built without a looper argument while the activity is created, so it runs on the main
     * thread. A broadcast is acted on only if its live_id matches this live's id; others are
     * ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String liveId = msg.getData().getString("live_id");
            if (!TextUtils.isEmpty(liveId) && liveId.equals(id)) {
                LogUtils.e("id：" + id + ",liveId" + liveId);
                switch (msg.what) {
                    // A finished live stops playback and shows a dialog whose confirm closes the
                    // activity.
                    case 1:
                        player.stopPlay();
                        LivingFinishDialog livingFinishDialog = new LivingFinishDialog(LiveShowActivity.this);
                        livingFinishDialog.setOnLivingFinishListener(new LivingFinishDialog.OnLivingFinishListener() {
                            @Override
                            public void onFinish() {
                                finish();
                            }
                        });
                        livingFinishDialog.show();
                        break;
                    // A recall removes the message with the given id, and only from the host
                    // fragment.
                    case 2:
                        String messageId = msg.getData().getString("id");
                        LogUtils.e("消息ID：" + messageId);
                        for (Fragment fragment : mFragments) {
                            if (fragment instanceof CompereFragment) {
                                ((CompereFragment) fragment).recallMessage(messageId);
                            }
                        }
                        break;
                }
            }

        }
    };

}
