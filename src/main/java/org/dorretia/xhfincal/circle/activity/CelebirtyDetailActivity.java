/*
 * Shows one celebrity's profile page with a collapsing header and lets the user subscribe to or
 * unsubscribe from that person. onCreate reads the id from the intent and wires CircleRequestImpl
 * and SubscribeRequestImpl back to this activity as their views. It then builds a single
 * CelebrityDetailFragment tab and requests the profile; the answer fills the header and sets the
 * button state. The subscribe field is the shared state: showSubscribeButton writes it, and the
 * click handler reads it to choose between subscribe and cancel. Changes arrive from the detail
 * response, the subscribe callbacks and the fragment's listener, and every one of them passes
 * through showSubscribeButton.
 */
package org.dorretia.xhfincal.circle.activity;

import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.adapter.TabFragmentAdapter;
import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.util.system.ScreenUtils;
import org.dorretia.lib.util.system.StatuBarUtils;
import org.dorretia.lib.view.customter.CircleImageView;
import org.dorretia.lib.view.customter.NoScrollViewPager;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.circle.bean.CelebrityBean;
import org.dorretia.xhfincal.circle.fragment.CelebrityDetailFragment;
import org.dorretia.xhfincal.circle.listener.OnSubscribeStateChangListener;
import org.dorretia.xhfincal.circle.request.CircleRequest;
import org.dorretia.xhfincal.circle.requsetimpl.CircleRequestImpl;
import org.dorretia.xhfincal.circle.view.CelebrityDetailView;
import org.dorretia.xhfincal.common.request.SubscribeRequest;
import org.dorretia.xhfincal.common.requestimpl.SubscribeRequestImpl;
import org.dorretia.xhfincal.common.view.CancelSubscribeView;
import org.dorretia.xhfincal.common.view.SubscribeView;
import org.dorretia.xhfincal.homepage.bean.NewsParams;

public class CelebirtyDetailActivity extends CustomerActivity implements CelebrityDetailView, OnSubscribeStateChangListener,
        SubscribeView, CancelSubscribeView {

    private CircleRequest circleRequest;
    private SubscribeRequest subscribeRequest;

    /**
     * Target user id taken from the intent's key_id extra. It is sent as userid for the detail
     * query and as id for subscribe calls, and it is compared with ids reported by the fragment
     * and with the logged-in user's id.
     */
    private String id;//名人id
    /**
     * Written only by showSubscribeButton. It stays 0 until some response arrives, so a tap before
     * then sends subscribe.
     */
    private int subscribe = 0;//订阅情况  0:未订阅 1：已订阅

    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * mFragments and titles are parallel lists handed to TabFragmentAdapter; each index pairs a
     * fragment with its tab title.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    @BindView(R.id.layout_empty)
    AutoRelativeLayout layoutEmpty;
    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.layout_title_bar_in)
    AutoLinearLayout layoutTitleBarIn;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_organization_photo)
    CircleImageView ivOrganizationPhoto;
    @BindView(R.id.tv_title_organization)
    TextView tvTitleOrganization;
    @BindView(R.id.tv_content_organization)
    TextView tvContentOrganization;
    @BindView(R.id.layout_title_bar)
    AutoLinearLayout layoutTitleBar;
    @BindView(R.id.btn_iv_show)
    CircleImageView btnIvShow;
    @BindView(R.id.tip)
    ImageView tip;
    @BindView(R.id.btn_subscribe)
    TextView btnSubscribe;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.layout_title_bar2)
    AutoLinearLayout layoutTitleBar2;
    @BindView(R.id.main_vp_container)
    NoScrollViewPager mainVpContainer;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.btn_more2)
    ImageView btnMore2;
    @BindView(R.id.btn_back2)
    ImageView btnBack2;
    @BindView(R.id.btn_iv_show2)
    CircleImageView btnIvShow2;
    @BindView(R.id.tv_action2)
    TextView tvAction2;
    @BindView(R.id.layout_title_bar_in2)
    AutoLinearLayout layoutTitleBarIn2;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.app_bar_head_layout)
    AutoLinearLayout appBarHeadLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_celebrity_detail);
        ButterKnife.bind(this);
        // Precondition: the launching intent carries extras with a key_id string. The id is
        // dereferenced through equals in the callbacks, so it must not be null.
        Bundle extras = getIntent().getExtras();
        id = extras.getString("key_id");
        circleRequest = new CircleRequestImpl();
        circleRequest.setCelebrityDetailView(this);
        subscribeRequest = new SubscribeRequestImpl();
        subscribeRequest.setSubscribeView(this);
        subscribeRequest.setCancelSubscribeView(this);
        // Must come after ButterKnife.bind, because it sets the adapter on mainVpContainer. It
        // must also come before the listener loop below, which walks mFragments.
        buildFragments();

        // verticalOffset is 0 when the header is fully expanded and grows more negative as it
        // collapses. Example: a 120 px title bar and a 60 px status bar give a threshold of -180.
        // An offset of -200 then shows layoutTitleBar2 and asks for a white status bar, while -100
        // hides it and asks for a transparent one.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int statusBarHeight = StatuBarUtils.getStatusBarHeight(CelebirtyDetailActivity.this);
                if (verticalOffset <= -(layoutTitleBar.getHeight() + statusBarHeight)) {
                    // setStatusBarLightMode is called for its effect on every offset change; the
                    // status bar color is changed only when it returns nonzero.
                    if (StatuBarUtils.setStatusBarLightMode(CelebirtyDetailActivity.this) == 0) {
                    } else {
                        StatuBarUtils.setStatusBarColor(CelebirtyDetailActivity.this, R.color.colorWhite);
                    }
                    layoutTitleBar2.setVisibility(View.VISIBLE);
                } else {
                    if (StatuBarUtils.setStatusBarLightMode(CelebirtyDetailActivity.this) == 0) {
                    } else {
                        StatuBarUtils.setStatusBarColor(CelebirtyDetailActivity.this, R.color.transparent);
                        StatuBarUtils.clearStatusBarDarkMode(CelebirtyDetailActivity.this, StatuBarUtils.setStatusBarLightMode(CelebirtyDetailActivity.this));
                    }
                    layoutTitleBar2.setVisibility(View.GONE);
                }
            }
        });

        // Both title bars get a top margin equal to the status bar height, so they start below the
        // status bar rather than under it.
        int statusBarHeight = StatuBarUtils.getStatusBarHeight(this);
        AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) layoutTitleBar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        layoutTitleBar.setLayoutParams(layoutParams);

        // layoutTitleBar2's parent is an AutoRelativeLayout, so its params are cast to that type;
        // a cast to a type that does not match the parent's params throws ClassCastException.
        AutoRelativeLayout.LayoutParams layoutParams1 = (AutoRelativeLayout.LayoutParams) layoutTitleBar2.getLayoutParams();
        layoutParams1.topMargin = statusBarHeight;
        layoutTitleBar2.setLayoutParams(layoutParams1);

        int screenHeight = ScreenUtils.getScreenHeight(this);
        tvDesc.setHeight(screenHeight);

        // Registers this activity with each CelebrityDetailFragment, so subscription changes made
        // inside the fragment reach onSubscribe and onCancelSubscribe.
        for (Fragment fragment : mFragments) {
            if (fragment instanceof CelebrityDetailFragment) {
                CelebrityDetailFragment celebrityDetailFragment = (CelebrityDetailFragment) fragment;
                celebrityDetailFragment.setOnSubscribeStateChangListener(this);
            }
        }

        // 请求名人详情信息
        NewsParams newsParams = new NewsParams();
        // The detail query sends the id as userid, while subscribe calls send it as id together
        // with type "user".
        newsParams.setUserid(id);
        circleRequest.celebrityDetail(newsParams);
    }

    /**
     * Both back buttons finish the page, and both subscribe controls share one toggle; the other
     * bound ids fall through to default.
     */
    @OnClick({R.id.btn_back, R.id.btn_subscribe, R.id.btn_back2, R.id.btn_more2, R.id.btn_more, R.id.tv_action2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.btn_back2:
                this.finish();
                break;
            case R.id.btn_subscribe:
            case R.id.tv_action2:
                NewsParams newsParams = new NewsParams();
                newsParams.setId(id);
                newsParams.setType("user");
                // Any value other than 1 counts as not subscribed, so the tap sends subscribe.
                if (subscribe == 1) {
                    subscribeRequest.cancelSubscribe(newsParams);
                } else {
                    subscribeRequest.subscribe(newsParams);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only a successful envelope updates the page; on failure the header keeps its current text
     * and images. The same head image is loaded into three views: the header photo and the icons
     * of both title bars.
     */
    @Override
    public void showCelebrityDetailData(BaseEntity<CelebrityBean> baseEntity) {
        LogUtils.e(baseEntity.toString());
        if (baseEntity.isSuccess()) {
            CelebrityBean data = baseEntity.getData();
            tvTitleOrganization.setText(data.getName());
            tvTitle.setText(data.getName());
            tvTitle2.setText(data.getName());
            tvContentOrganization.setText(data.getIntro());
            data.getOrganize();
            GlideUtils.getInstance().loadImageWithNoAnim(this, data.getHeadimg(), ivOrganizationPhoto);
            GlideUtils.getInstance().loadImageWithNoAnim(this, data.getHeadimg(), btnIvShow);
            GlideUtils.getInstance().loadImageWithNoAnim(this, data.getHeadimg(), btnIvShow2);
            // This local shadows the field; showSubscribeButton copies it into this.subscribe.
            int subscribe = data.getSubscribe();
            showSubscribeButton(subscribe);
        }
    }

    @Override
    public void showCelebrityDetailError(String error) {

    }

    /**
     * 创建Fragment并设置ViewPager适配器
     */
    private void buildFragments() {
        // The fragment receives the same extras as this activity, so it can read key_id as well.
        CelebrityDetailFragment fragment = new CelebrityDetailFragment();
        Bundle extras = getIntent().getExtras();
        fragment.setArguments(extras);
        mFragments.add(fragment);

        titles.add("名人");
        mainVpContainer.setAdapter(new TabFragmentAdapter(mFragments, titles, getSupportFragmentManager(), this));
    }

    /**
     * Acts only when the changed id matches this page's id; updates for any other id are ignored.
     */
    @Override
    public void onSubscribe(String toSubsribeId, int subscribe) {
        if (id.equals(toSubsribeId)) {
            showSubscribeButton(subscribe);
        }
    }

    @Override
    public void onCancelSubscribe(String toSubsribeId, int subscribe) {
        if (id.equals(toSubsribeId)) {
            showSubscribeButton(subscribe);
        }
    }

    @Override
    public void onEmptyData() {

    }

    /**
     * 根据订阅状态显示订阅按钮
     */
    private void showSubscribeButton(int subscribe) {
        // Hides subscribe on the user's own page; while logged out userEntity is null and it
        // shows.
        if (BaseApp.userEntity != null && id.equals(BaseApp.userEntity.getId())) {
            // INVISIBLE keeps tvAction2's space in the second title bar, while GONE removes
            // btnSubscribe from the layout entirely.
            btnSubscribe.setVisibility(View.GONE);
            tvAction2.setVisibility(View.INVISIBLE);
        } else {
            btnSubscribe.setVisibility(View.VISIBLE);
            tvAction2.setVisibility(View.VISIBLE);
        }
        // The state is stored before restyling, so the next click sends cancelSubscribe for 1 and
        // subscribe for any other value. Both controls get the same text, text color and
        // background.
        this.subscribe = subscribe;
        //订阅状态
        if (subscribe == 1) {
            btnSubscribe.setText("已订阅");
            btnSubscribe.setTextColor(getResources().getColor(R.color.textColor_black));
            btnSubscribe.setBackgroundResource(R.drawable.bg_black_empty);

            tvAction2.setText("已订阅");
            tvAction2.setTextColor(getResources().getColor(R.color.textColor_black));
            tvAction2.setBackgroundResource(R.drawable.bg_black_empty);
        } else {
            btnSubscribe.setText("订阅");
            btnSubscribe.setTextColor(getResources().getColor(R.color.colorWhite));
            btnSubscribe.setBackgroundResource(R.drawable.bg_blue_full);

            tvAction2.setText("订阅");
            tvAction2.setTextColor(getResources().getColor(R.color.colorWhite));
            tvAction2.setBackgroundResource(R.drawable.bg_blue_full);
        }
    }

    /**
     * On success the state becomes 1 without a fresh query. A failed envelope shows the server's
     * info as a toast and leaves the state unchanged.
     */
    @Override
    public void showSubscribeData(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            showSubscribeButton(1);
        } else {
            showToast(baseEntity.getInfo());
        }
    }

    @Override
    public void showSubscribeError(String error) {

    }

    /**
     * Works like showSubscribeData, except that success sets the state to 0.
     */
    @Override
    public void showCancelSubscribeData(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            showSubscribeButton(0);
        } else {
            showToast(baseEntity.getInfo());
        }
    }

    @Override
    public void showCancelSubscribeError(String error) {

    }
}
