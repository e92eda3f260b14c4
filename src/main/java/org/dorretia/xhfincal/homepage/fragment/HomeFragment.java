/*
 * Builds the home screen: a pager of news fragments under a tab strip, plus a header with search,
 * channel-menu and message buttons and a logo. The first onCreateView inflates and caches the
 * layout, seeds three local tabs, and sends a logo request and a channel request through a
 * NewsRequest. Their results come back to this fragment through its GetAppLogoView and
 * NavChannelView callbacks. The channel callback appends one ShiJiuDaFragment per server channel
 * and a trailing ZhiBoFragment. Only then does it attach the adapter and tab strip, so the pager
 * stays empty until that result arrives. Network callbacks toggle a banner whose refresh button
 * asks for the channel list again.
 */
package org.dorretia.xhfincal.homepage.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.adapter.TabFragmentAdapter;
import org.dorretia.lib.base.App;
import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.base.BaseParams;
import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.util.system.StatuBarUtils;
import org.dorretia.lib.view.customter.NoScrollViewPager;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerFragment;
import org.dorretia.xhfincal.common.activity.ChangeChannelActivity;
import org.dorretia.xhfincal.common.activity.SearchActivity;
import org.dorretia.xhfincal.homepage.bean.AllChannelBean;
import org.dorretia.xhfincal.homepage.bean.AndroidLogoBean;
import org.dorretia.xhfincal.homepage.bean.AppLogoBean;
import org.dorretia.xhfincal.homepage.request.NewsRequest;
import org.dorretia.xhfincal.homepage.requestimpl.NewsRequestImpl;
import org.dorretia.xhfincal.homepage.view.GetAppLogoView;
import org.dorretia.xhfincal.homepage.view.NavChannelView;
import org.dorretia.xhfincal.loginAndRegister.activity.LoginActivity;
import org.dorretia.xhfincal.user.activity.UserMessageActivity;

public class HomeFragment extends CustomerFragment implements NavChannelView, GetAppLogoView {

    @BindView(R.id.btn_search)
    ImageView btnSearch;
    @BindView(R.id.table_layout)
    XTabLayout tableLayout;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.btn_message)
    AutoFrameLayout btnMessage;
    @BindView(R.id.layout_head)
    AutoLinearLayout layoutHead;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.flag_new_message)
    View flagNewMessage;
    @BindView(R.id.btn_search_layout)
    AutoLinearLayout btnSearchLayout;
    @BindView(R.id.layout_head_search)
    AutoLinearLayout layoutHeadSearch;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.layout_network_connect_state)
    AutoRelativeLayout layoutNetworkConnectState;
    @BindView(R.id.iv_homepage_logo)
    ImageView ivHomepageLogo;
    /**
     * Set from the ButterKnife bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Cached root view that outlives onDestroyView, so later onCreateView calls reuse it and skip
     * the setup block instead of adding the tabs and sending the requests again.
     */
    private View mFragmentView;
    private int index = 0, currentIndex = 0;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept parallel to fragments, so position i in each list describes the same tab; local tabs
     * use an empty id.
     */
    private List<String> titles = new ArrayList<>(), ids = new ArrayList<>();
    /**
     * Matched in onActivityResult to pick out the result of the channel-change screen.
     */
    private final int CODE_REQUEST_CHANGE_CHANEL = 999;
    /**
     * Taken from fragments.size() (3) before any server channel is appended; showNavChannelResult
     * uses it to tell whether channels were already added.
     */
    private int total = 0;//本地三个tabFragment，	头条，快讯，订阅

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first creation builds content; later creations only rebind the cached view.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_home, container, false);
            ButterKnife.bind(this, mFragmentView);
            titles.add("头条");
            titles.add("快讯");
            titles.add("订阅");
            ids.add("");
            ids.add("");
            ids.add("");
            fragments.add(new RecommendFragment());
            fragments.add(new KuaiXunRecyclerFragment());
            fragments.add(new DingYueFragment());
            total = fragments.size();
            // Offsets the search header by the status bar height so its content starts below the
            // bar.
            AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) layoutHeadSearch.getLayoutParams();
            layoutParams.topMargin = StatuBarUtils.getStatusBarHeight(getActivity());
            layoutHeadSearch.setLayoutParams(layoutParams);

            // The views must be set before the calls, because both results are delivered through
            // this fragment's callbacks.
            NewsRequest<BaseParams> newsRequest = new NewsRequestImpl();
            newsRequest.setNavChannelView(this);
            newsRequest.setGetAppLogoView(this);
            newsRequest.getAppLogo();
            newsRequest.getNavChannel();
            // Starts the header in the white theme.
            showButtonColorWhite(0);
        }
        // Binds again on every creation because onDestroyView unbinds the fields.
        unbinder = ButterKnife.bind(this, mFragmentView);
        return mFragmentView;
    }

    /**
     * Picks the logo URL for the screen's density bucket and loads it into the header logo, with
     * R.mipmap.logo as placeholder; an empty URL for that bucket leaves the image unchanged.
     * Example: densityDpi 420 falls in the <=480 branch and uses getXxhdpi_3x(). Both the <=120
     * and <=160 buckets use the mdpi URL, and anything above 480 uses the 4x URL.
     */
    private void getDensityDpiLevel(AndroidLogoBean android) {
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int density = metric.densityDpi;
        LogUtils.d("densityDpi:" + density);
        if (density <= 120) {
            if (!TextUtils.isEmpty(android.getMdpi_15x())) {
                GlideUtils.getInstance().loadImageWithNoAnim(getContext(), android.getMdpi_15x(), R.mipmap.logo, ivHomepageLogo);
            }
        } else if (density <= 160) {
            if (!TextUtils.isEmpty(android.getMdpi_15x())) {
                GlideUtils.getInstance().loadImageWithNoAnim(getContext(), android.getMdpi_15x(), R.mipmap.logo, ivHomepageLogo);
            }
        } else if (density <= 240) {
            if (!TextUtils.isEmpty(android.getHdpi_1x())) {
                GlideUtils.getInstance().loadImageWithNoAnim(getContext(), android.getHdpi_1x(), R.mipmap.logo, ivHomepageLogo);
            }
        } else if (density <= 320) {
            if (!TextUtils.isEmpty(android.getXhdpi_2x())) {
                GlideUtils.getInstance().loadImageWithNoAnim(getContext(), android.getXhdpi_2x(), R.mipmap.logo, ivHomepageLogo);
            }
        } else if (density <= 480) {
            if (!TextUtils.isEmpty(android.getXxhdpi_3x())) {
                GlideUtils.getInstance().loadImageWithNoAnim(getContext(), android.getXxhdpi_3x(), R.mipmap.logo, ivHomepageLogo);
            }
        } else if (density <= 560) {
            if (!TextUtils.isEmpty(android.getXxxhdpi_4x())) {
                GlideUtils.getInstance().loadImageWithNoAnim(getContext(), android.getXxxhdpi_4x(), R.mipmap.logo, ivHomepageLogo);
            }
        } else {
            if (!TextUtils.isEmpty(android.getXxxhdpi_4x())) {
                GlideUtils.getInstance().loadImageWithNoAnim(getContext(), android.getXxxhdpi_4x(), R.mipmap.logo, ivHomepageLogo);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // App.isNewMessage is shared state read on each resume, so the dot reflects changes made
        // while another screen was in front.
        if (App.isNewMessage)
            flagNewMessage.setVisibility(View.VISIBLE);
        else
            flagNewMessage.setVisibility(View.GONE);
    }

    /**
     * Transparent header theme: white icons, transparent header and tab backgrounds, 70% white
     * text for unselected tabs, and white for the selected text and indicator.
     */
    private void showButtonColorTransparent(int index) {
        btnSearch.setImageResource(R.mipmap.icon_search_white_m211a);
        ivMenu.setImageResource(R.mipmap.icon_menu_white_m211a);
        ivMessage.setImageResource(R.mipmap.icon_message_white_m211a);
        layoutHead.setBackgroundResource(R.color.transparent);
        tableLayout.setBackgroundResource(R.color.transparent);
        tableLayout.setTabTextColors(getActivity().getResources().getColor(R.color.textColor_white_70), getActivity().getResources().getColor(R.color.textColor_white));
        tableLayout.setSelectedTabIndicatorColor(getActivity().getResources().getColor(R.color.textColor_white));
    }

    /**
     * White header theme: dark icons on white, black text for unselected tabs, and blue for the
     * selected text and indicator.
     */
    private void showButtonColorWhite(int index) {
        btnSearch.setImageResource(R.mipmap.icon_search);
        ivMenu.setImageResource(R.mipmap.iconplus_home);
        ivMessage.setImageResource(R.mipmap.iconmessage);
        layoutHead.setBackgroundResource(R.color.colorWhite);
        tableLayout.setBackgroundResource(R.color.colorWhite);
        tableLayout.setTabTextColors(getActivity().getResources().getColor(R.color.bgColor_black), getActivity().getResources().getColor(R.color.colorBlue));
        tableLayout.setSelectedTabIndicatorColor(getActivity().getResources().getColor(R.color.colorBlue));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //从父布局移除缓存的视图，以便下次onCreateView重新添加
        if (mFragmentView != null) {
            ((ViewGroup) (mFragmentView.getParent())).removeView(mFragmentView);
        }
        // Clears Glide's memory cache each time the view is torn down.
        GlideUtils.getInstance().clearMemory(getContext());
        // Nulls the bound fields; the next onCreateView binds them again.
        unbinder.unbind();
    }

    /**
     * The visibility hooks from CustomerFragment only log.
     */
    @Override
    public void onFirstUserVisible() {
        LogUtils.e("onFirstUserVisible");
    }

    @Override
    public void onUserVisible() {
        LogUtils.e("onUserVisible");
    }

    @Override
    public void onFirstUserInvisible() {
        LogUtils.e("onFirstUserInvisible");
    }

    @Override
    public void onUserInvisible() {
        LogUtils.e("onUserInvisible");
    }


    @OnClick({R.id.btn_search, R.id.btn_menu, R.id.btn_message, R.id.btn_search_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The search icon and the search bar open the same screen.
            case R.id.btn_search:
            case R.id.btn_search_layout:
                ActivityUtils.goToOtherActivity(getContext(), SearchActivity.class);
                break;
            case R.id.btn_menu:
                //切换频道
                Intent intent = new Intent(getContext(), ChangeChannelActivity.class);
                Bundle bundle = new Bundle();
                // Passes the index of the last tab. With only the three local tabs this is 2.
                // After n channels load it is 3 + n, the video tab.
                bundle.putInt("key_index", titles.size() - 1);
                intent.putExtras(bundle);
                // The result comes back to onActivityResult under CODE_REQUEST_CHANGE_CHANEL.
                startActivityForResult(intent, CODE_REQUEST_CHANGE_CHANEL);
                getActivity().overridePendingTransition(R.anim.activity_open_bottom_top_open, R.anim.activity_stay);
                break;
            case R.id.btn_message:
                //消息中心
                if (BaseApp.isLoginState)
                    ActivityUtils.goToOtherActivity(getContext(), UserMessageActivity.class);
                else
                    ActivityUtils.goToOtherActivity(getContext(), LoginActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
//切换频道，返回索引
        if (data == null)
            return;
        switch (requestCode) {
            case CODE_REQUEST_CHANGE_CHANEL:
                // Moves the pager to the tab index the channel screen returned, or to 0 if the key
                // is missing.
                int index = data.getExtras().getInt("key_index", 0);
                viewpager.setCurrentItem(index);
                break;
            default:
                break;
        }
    }

    @Override
    public void showNavChannelResult(BaseEntity<List<AllChannelBean>> entity) {
        // Runs before the success check, so even a failed response hides the banner and marks
        // loading complete for onNetworkConnect.
        layoutNetworkConnectState.setVisibility(View.GONE);
        isLoadComplete = true;
        if (entity.isSuccess()) {
            List<AllChannelBean> data = entity.getData();
            // Adds channels only while fragments holds fewer than total + data.size() entries.
            // Example: 3 local tabs + 5 channels + 1 video gives 9 after the first load. A later
            // response with 5 channels checks 9 < 8, which is false, so nothing is duplicated. An
            // empty list adds nothing and sets no adapter.
            if (data.size() > 0 && fragments.size() < total + data.size()) {
                LogUtils.d("未加载,fragments.size():" + fragments.size() + ",data.size():" + data.size());
                ShiJiuDaFragment shiJiuDaFragment;
                AllChannelBean temp;
                Bundle bundle;
                for (int i = 0, size = data.size(); i < size; i++) {
                    temp = data.get(i);
                    shiJiuDaFragment = new ShiJiuDaFragment();
                    bundle = new Bundle();
                    bundle.putString("key_id", temp.getId());
                    bundle.putString("key_title", temp.getName());
                    shiJiuDaFragment.setArguments(bundle);
                    fragments.add(shiJiuDaFragment);
                    titles.add(temp.getName());
                    ids.add(temp.getId());
                    // Any server channel makes the tab count grow, so the strip switches to
                    // scrollable.
                    if (tableLayout.getTabMode() != XTabLayout.MODE_SCROLLABLE) {
                        tableLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
                    }
                }
                // The video tab always goes last, with an empty id, keeping the three lists
                // aligned.
                titles.add("视频");
                ids.add("");
                fragments.add(new ZhiBoFragment());
                // The adapter is built only after every fragment is added, using the child
                // fragment manager because the pages are nested in this fragment.
                viewpager.setAdapter(new TabFragmentAdapter(fragments, titles, this.getChildFragmentManager(), getContext()));
                // Links the tab strip to the pager so tab selection and page changes follow each
                // other.
                tableLayout.setupWithViewPager(viewpager);
            }
        } else
            showToast(entity.getInfo());
    }

    @Override
    public void showNavChannelError(String msg) {

    }

    @Override
    public void onNetworkConnect() {
        super.onNetworkConnect();
        showToast("网络已连接");
        // Hides the banner on reconnect only once a channel result has arrived; before that it
        // stays up so refresh stays reachable.
        if (isLoadComplete)
            layoutNetworkConnectState.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkDisconnect() {
        super.onNetworkDisconnect();
        layoutNetworkConnectState.setVisibility(View.VISIBLE);
        showToast("网络无连接");
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked() {
        // Requests only the channel list, not the logo. The size guard in showNavChannelResult
        // stops a repeated result from adding tabs twice.
        NewsRequest<BaseParams> newsRequest = new NewsRequestImpl();
        newsRequest.setNavChannelView(this);
        newsRequest.getNavChannel();
    }

    @Override
    public void showGetAppLogoResult(BaseEntity<AppLogoBean> entity) {
        // On failure nothing changes, so the logo keeps its current image.
        if (entity.isSuccess()) {
            AppLogoBean data = entity.getData();
            AndroidLogoBean android = data.getAndroid();
            getDensityDpiLevel(android);
        }
    }

    @Override
    public void showGetAppLogoError(String msg) {

    }
}
