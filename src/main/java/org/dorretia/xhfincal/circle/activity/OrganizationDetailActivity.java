/*
 * Shows an organization's detail screen. On creation it asks the circle request for the
 * organization named by the intent's "key_id". The detail callback fills the header texts and
 * images and records the subscription flag. On the first call it also builds the tab pager around
 * a news fragment. Subscribe and cancel clicks go through the subscribe request, whose callbacks
 * update the `subscribe` field and both buttons and pass the new state to the fragments. Fragments
 * report their own subscription changes back through the listener methods. Leaving by the back
 * button or the back key returns the flag to the caller.
 */
package org.dorretia.xhfincal.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.umeng.socialize.utils.DeviceConfig;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.adapter.TabFragmentAdapter;
import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.util.netstate.NetWorkUtils;
import org.dorretia.lib.util.system.ScreenUtils;
import org.dorretia.lib.util.system.StatuBarUtils;
import org.dorretia.lib.util.system.ToastUtils;
import org.dorretia.lib.view.customter.CircleImageView;
import org.dorretia.lib.view.customter.NoScrollViewPager;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.circle.bean.OrganizationDetailBean;
import org.dorretia.xhfincal.circle.fragment.CelebrityFragment;
import org.dorretia.xhfincal.circle.fragment.NewsFragment;
import org.dorretia.xhfincal.circle.listener.OnSubscribeStateChangListener;
import org.dorretia.xhfincal.circle.request.CircleRequest;
import org.dorretia.xhfincal.circle.requsetimpl.CircleRequestImpl;
import org.dorretia.xhfincal.circle.view.OrganizationDetailView;
import org.dorretia.xhfincal.common.request.SubscribeRequest;
import org.dorretia.xhfincal.common.requestimpl.SubscribeRequestImpl;
import org.dorretia.xhfincal.common.view.CancelSubscribeView;
import org.dorretia.xhfincal.common.view.SubscribeView;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.utils.AlignTextView;
import org.dorretia.xhfincal.utils.LoginUtils;
import org.dorretia.xhfincal.utils.TextVerUtils;

/**
 * 机构详情
 */
public class OrganizationDetailActivity extends CustomerActivity implements OrganizationDetailView, CancelSubscribeView, SubscribeView, OnSubscribeStateChangListener {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.layout_title_bar)
    AutoLinearLayout layoutTitleBar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.main_vp_container)
    NoScrollViewPager mainVpContainer;
    @BindView(R.id.tableLayout)
    XTabLayout tableLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.iv_organization_photo)
    CircleImageView ivOrganizationPhoto;
    @BindView(R.id.tv_title_organization)
    TextView tvTitleOrganization;
    @BindView(R.id.tv_content_organization)
    AlignTextView tvContentOrganization;
    @BindView(R.id.btn_iv_show)
    CircleImageView btnIvShow;
    @BindView(R.id.btn_subscribe)
    TextView btnSubscribe;
    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.btn_iv_show2)
    CircleImageView btnIvShow2;
    @BindView(R.id.app_bar_head_layout)
    AutoLinearLayout appBarHeadLayout;
    @BindView(R.id.layout_empty)
    AutoRelativeLayout layoutEmpty;
    @BindView(R.id.btn_back2)
    ImageView btnBack2;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.layout_title_bar2)
    AutoLinearLayout layoutTitleBar2;
    @BindView(R.id.layout_network_connect_state)
    AutoRelativeLayout layoutNetworkConnectState;
    @BindView(R.id.tv_action2)
    TextView tvAction2;

    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.btn_more2)
    ImageView btnMore2;
    @BindView(R.id.layout_title_bar_in2)
    AutoLinearLayout layoutTitleBarIn2;
    @BindView(R.id.layout_title_bar_in)
    AutoLinearLayout layoutTitleBarIn;

    /**
     * Created in onCreate and reused by the refresh button, so both the first load and every retry
     * report to showOrganizationDetailData.
     */
    private CircleRequest mCircleRequest;

    /**
     * Read from the "key_id" extra. It goes into every detail and subscribe request, and
     * onSubscribe/onCancelSubscribe compare against it to tell this organization's events from
     * other items' events.
     */
    private String id;
    private TabFragmentAdapter mAdapter;
    /**
     * Stays empty until the first detail callback adds the news fragment. Before that, the
     * fragment loops in showSubscribeButton and the listener methods do nothing.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private SubscribeRequest mSubscribeRequest;
    /**
     * showSubscribeButton shows 1 as subscribed and any other value as not subscribed. The click
     * handler treats only 0 as not subscribed and sends a cancel for every other value.
     */
    private int subscribe = 0;//默认否
    /**
     * Position of the selected tab. onEmptyData shows the empty layout only while this is 0.
     */
    private int index = 0;
    /**
     * Guards the one-time tab setup. Without it, each refresh would add another NewsFragment and
     * another "新闻" title.
     */
    private boolean isLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_detail);
        ButterKnife.bind(this);
        StatuBarUtils.setStatusBarColor(this, R.color.transparent);

        // getExtras() must be non-null here. The same extras are later handed to NewsFragment as
        // its arguments.
        id = getIntent().getExtras().getString("key_id");
        // Swiping between pages is disabled, so pages change only through the tab listener's
        // setCurrentItem.
        mainVpContainer.setNoScroll(true);

        // The header counts as collapsed once the scroll passes the title bar plus the status bar.
        // For example, with a 120px bar and a 60px status bar, any offset of -180 or lower shows
        // the second title bar, and anything above -180 hides it.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int height = StatuBarUtils.getStatusBarHeight(OrganizationDetailActivity.this);
                if (verticalOffset <= -(layoutTitleBar.getHeight() + height)) {
                    // The colour is changed only when setStatusBarLightMode returns nonzero.
                    int typeState = StatuBarUtils.setStatusBarLightMode(OrganizationDetailActivity.this);
                    // 状态栏白色背景
                    if (typeState != 0) {
                        StatuBarUtils.setStatusBarColor(OrganizationDetailActivity.this, R.color.colorWhite);
                    }
                    layoutTitleBar2.setVisibility(View.VISIBLE);
                } else {
                    // 状态栏透明背景
                    int typeState = StatuBarUtils.setStatusBarLightMode(OrganizationDetailActivity.this);
                    if (typeState != 0) {
                        StatuBarUtils.setStatusBarColor(OrganizationDetailActivity.this, R.color.transparent);
                        // The value passed to clearStatusBarDarkMode comes from a third
                        // setStatusBarLightMode call, made after the colour is reset.
                        StatuBarUtils.clearStatusBarDarkMode(OrganizationDetailActivity.this, StatuBarUtils.setStatusBarLightMode(OrganizationDetailActivity.this));
                    }
                    layoutTitleBar2.setVisibility(View.GONE);
                }
            }
        });

        //设置状态栏的高度
        AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) layoutTitleBar.getLayoutParams();
        // The status bar is made transparent in onCreate, so each title bar is pushed down by the
        // status bar height to stay below it.
        layoutParams.topMargin = StatuBarUtils.getStatusBarHeight(this);
        layoutTitleBar.setLayoutParams(layoutParams);

        // The cast requires layoutTitleBar2's parent to be an AutoRelativeLayout; any other parent
        // type throws ClassCastException.
        AutoRelativeLayout.LayoutParams layoutParams2 = (AutoRelativeLayout.LayoutParams) layoutTitleBar2.getLayoutParams();
        layoutParams2.topMargin = StatuBarUtils.getStatusBarHeight(this);
        layoutTitleBar2.setLayoutParams(layoutParams2);

        mCircleRequest = new CircleRequestImpl();
        mCircleRequest.setOrganizationDetailView(this);

        mSubscribeRequest = new SubscribeRequestImpl();
        mSubscribeRequest.setCancelSubscribeView(this);
        mSubscribeRequest.setSubscribeView(this);


        // The response arrives through showOrganizationDetailData, or through
        // showOrganizationDetailError, which does nothing.
        NewsParams newsParams = new NewsParams();
        newsParams.setId(id);
        mCircleRequest.organizeDetail(newsParams);

        int screenHeight = ScreenUtils.getScreenHeight(this);
        // Gives tvDesc the full screen height in pixels.
        tvDesc.setHeight(screenHeight);
    }

    @Override
    public void showOrganizationDetailData(BaseEntity<OrganizationDetailBean> baseEntity) {
        LogUtils.e(baseEntity.toString());
        // On failure only a toast is shown. The code below still marks the load complete and
        // builds the tabs, so the screen opens with empty header fields.
        if (baseEntity.isSuccess()) {
            OrganizationDetailBean data = baseEntity.getData();
            tvTitleOrganization.setText(data.getName());
            tvTitle.setText(data.getName());
            tvTitle2.setText(data.getName());
            // On the first load mFragments is still empty, so the showSubscribeButton call below
            // updates only the two buttons and notifies no fragment.
            subscribe = data.getSubscribe();

            showSubscribeButton(data.getSubscribe());

            tvContentOrganization.setText(data.getMemo());

            GlideUtils.getInstance().loadImageWithNoAnim(this, data.getHeadimg(), btnIvShow);
            GlideUtils.getInstance().loadImageWithNoAnim(this, data.getHeadimg(), btnIvShow2);
            GlideUtils.getInstance().loadImageWithNoAnim(this, data.getHeadimg(), ivOrganizationPhoto);

        } else {
            showToast(baseEntity.getInfo());
        }
        // onConnect checks this flag. Content hidden by a disconnect comes back on reconnect only
        // after at least one detail response.
        isLoadComplete = true;
        rootLayout.setVisibility(View.VISIBLE);
        // The second title bar starts hidden. The app bar offset listener shows it again when the
        // header collapses.
        layoutTitleBar2.setVisibility(View.GONE);
        layoutNetworkConnectState.setVisibility(View.GONE);

        //将Fragment添加进容器中
        if (!isLoad) {
            Bundle extras = getIntent().getExtras();
            NewsFragment newsFragment = new NewsFragment();
            newsFragment.setArguments(extras);
            mFragments.add(newsFragment);

            //将要添加到适配器的标题添加进去
            titles.add("新闻");

            // The adapter takes the fragments and titles lists, which are filled in matching
            // order, one title per fragment.
            mAdapter = new TabFragmentAdapter(mFragments,
                    titles, getSupportFragmentManager(), this);

            mainVpContainer.setAdapter(mAdapter);


            //tableLayout和ViewPager关联
            tableLayout.setupWithViewPager(mainVpContainer);

            isLoad = true;

            //订阅状态改变回调
            for (Fragment fragment : mFragments) {
                if (fragment instanceof NewsFragment) {
                    ((NewsFragment) fragment).setOnSubscribeStateChangListener(this);
                } else if (fragment instanceof CelebrityFragment) {
                    ((CelebrityFragment) fragment).setOnSubscribeStateChangListener(this);
                }
            }

            tableLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    // The position is read from the tab layout rather than from the tab argument.
                    // It is stored in index for onEmptyData and used to switch the non-swipeable
                    // pager.
                    int position = tableLayout.getSelectedTabPosition();
                    index = position;

                    mainVpContainer.setCurrentItem(position);

                    Fragment fragment = mFragments.get(position);

                    // The empty overlay follows the selected fragment's own isEmpty result. Any
                    // other fragment type leaves the overlay unchanged.
                    if (fragment instanceof NewsFragment) {
                        boolean empty = ((NewsFragment) fragment).isEmpty();
                        if (empty) {
                            layoutEmpty.setVisibility(View.VISIBLE);
                        } else {
                            layoutEmpty.setVisibility(View.GONE);
                        }
                    } else if (fragment instanceof CelebrityFragment) {
                        boolean empty = ((CelebrityFragment) fragment).isEmpty();
                        if (empty) {
                            layoutEmpty.setVisibility(View.VISIBLE);
                        } else {
                            layoutEmpty.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {

                }
            });
        }
    }

    @Override
    public void showOrganizationDetailError(String msg) {
    }


    /**
     * Both back buttons, both subscribe buttons and both more buttons share this handler. The
     * paired views live in the expanded header and in the collapsed title bar.
     */
    @OnClick({R.id.btn_subscribe, R.id.btn_back, R.id.btn_back2, R.id.tv_action2, R.id.btn_more2,
            R.id.btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.btn_back2:
                Intent intent = new Intent();
                intent.putExtra("key_subscribe_state", subscribe);
                // Result code 588 carries the current flag under "key_subscribe_state" so the
                // caller can update its own state.
                setResult(588, intent);
                finish();
                break;
            case R.id.btn_subscribe:
            case R.id.tv_action2:
                // When isLogin returns false, this handler sends no request.
                boolean login = LoginUtils.isLogin(this);
                if (login) {
                    NewsParams newsParams = new NewsParams();
                    newsParams.setId(id);
                    // The type "organize" tells the subscribe request what kind of item the id
                    // refers to.
                    newsParams.setType("organize");
                    if (subscribe == 0) {//订阅
                        LogUtils.e("订阅");
                        mSubscribeRequest.subscribe(newsParams);

                    } else {
                        LogUtils.e("取消订阅");
                        mSubscribeRequest.cancelSubscribe(newsParams);
                    }
                }
                break;
            // No action is attached to the more buttons.
            case R.id.btn_more:
            case R.id.btn_more2:

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the result is set here. Returning the super call keeps the default back handling,
        // which closes the activity with that result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("key_subscribe_state", subscribe);
            setResult(588, intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The parameter shadows the field and the field is not written here, so callers must set
     * `subscribe` themselves. The fragments are told the new state under this organization's id.
     */
    private void showSubscribeButton(int subscribe) {
        if (subscribe == 1) {//已订阅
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

        //当订阅和取消订阅通知Fragment改变状态
        for (Fragment fragment : mFragments) {
            if (fragment instanceof NewsFragment) {
                ((NewsFragment) fragment).changSubscribeState(id, subscribe);
            } else if (fragment instanceof CelebrityFragment) {
                ((CelebrityFragment) fragment).changSubscribeState(id, subscribe);
            }
        }
    }

    @Override
    public void showSubscribeData(BaseEntity baseEntity) {
        LogUtils.e(baseEntity.toString());
        // A login-timeout code in num is checked before success, so a timed-out session goes to
        // loginStateTimeout and never changes the button.
        if (TextVerUtils.isLoginStateTimeout(baseEntity.getNum())) {
            loginStateTimeout(baseEntity.getInfo());
        } else {
            if (baseEntity.isSuccess()) {
                // Both buttons switch to "已订阅" and the flag becomes 1, so the next click sends a
                // cancel.
                showSubscribeButton(1);
                subscribe = 1;
            } else {
                ToastUtils.showShortToast(this, baseEntity.getInfo());
            }
        }
    }

    @Override
    public void showSubscribeError(String msg) {
    }

    @Override
    public void showCancelSubscribeData(BaseEntity baseEntity) {
        LogUtils.e(baseEntity.toString());
        if (TextVerUtils.isLoginStateTimeout(baseEntity.getNum())) {
            loginStateTimeout(baseEntity.getInfo());
        } else {
            if (baseEntity.isSuccess()) {
                // The flag returns to 0, so the next click sends a subscribe again.
                showSubscribeButton(0);
                subscribe = 0;
            } else {
                // This toast uses DeviceConfig.context instead of the activity, unlike the
                // subscribe callback.
                ToastUtils.showShortToast(DeviceConfig.context, baseEntity.getInfo());
            }
        }
    }

    @Override
    public void showCancelSubscribeError(String msg) {
    }

    @Override
    public void onSubscribe(String subscribeId, int subscribeState) {
        // A change for this organization updates the field and the header buttons, which also
        // passes it to every fragment. A change for any other id is only forwarded to the
        // fragments so they can update their items.
        if (id.equals(subscribeId)) {
            subscribe = subscribeState;
            showSubscribeButton(subscribe);
        } else {
            //当订阅和取消订阅通知Fragment改变状态
            for (Fragment fragment : mFragments) {
                if (fragment instanceof NewsFragment) {
                    ((NewsFragment) fragment).changSubscribeState(subscribeId, subscribeState);
                } else if (fragment instanceof CelebrityFragment) {
                    ((CelebrityFragment) fragment).changSubscribeState(subscribeId, subscribeState);
                }
            }
        }
    }

    @Override
    public void onCancelSubscribe(String subscribeId, int subscribeState) {
        // Follows the same routing as onSubscribe. The state value comes from the fragment, so the
        // cancelled state is whatever number it sends.
        if (id.equals(subscribeId)) {
            subscribe = subscribeState;
            showSubscribeButton(subscribe);
        } else {
            //当订阅和取消订阅通知Fragment改变状态
            for (Fragment fragment : mFragments) {
                if (fragment instanceof NewsFragment) {
                    ((NewsFragment) fragment).changSubscribeState(subscribeId, subscribeState);
                } else if (fragment instanceof CelebrityFragment) {
                    ((CelebrityFragment) fragment).changSubscribeState(subscribeId, subscribeState);
                }
            }
        }
    }

    @Override
    public void onEmptyData() {
        // Fragments report empty data here. The overlay is shown only while the news tab, at
        // position 0, is selected.
        if (index == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDisConnect() {
        // Hides the content and shows the second title bar and the network notice, so a back
        // button stays reachable while offline.
        super.onDisConnect();
        rootLayout.setVisibility(View.GONE);
        layoutTitleBar2.setVisibility(View.VISIBLE);
        layoutNetworkConnectState.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConnect(NetWorkUtils.NetworkType networkType) {
        super.onConnect(networkType);
        // Before the first detail response, reconnecting leaves the network notice up, and the
        // refresh button must be used to load.
        if (isLoadComplete) {
            rootLayout.setVisibility(View.VISIBLE);
            layoutTitleBar2.setVisibility(View.GONE);
            layoutNetworkConnectState.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_refresh})
    public void onViewClicked() {
        NewsParams newsParams = new NewsParams();
        newsParams.setId(id);
        mCircleRequest.organizeDetail(newsParams);
    }
}
