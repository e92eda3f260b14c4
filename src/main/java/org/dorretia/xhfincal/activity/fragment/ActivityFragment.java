/*
 * Shows the activity list in a pull-to-refresh list, asking an ActivityRequest for ten rows per
 * page and taking its answers back through showListPageResult or showListPageError. The inherited
 * pageNo is the shared state that ties these together. Pull-down and the retry button set it to 1
 * and turn both pull directions back on, and pull-up raises it. A result for page 1 replaces the
 * adapter's data, while any later page is appended. Once the server's total is reached, pull-up is
 * switched off. Tapping a row records a read time and opens the detail screen, and the network
 * callbacks show or hide a connection banner.
 */
package org.dorretia.xhfincal.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.lib.util.system.StatuBarUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.activity.activity.ActivityDetailActivity;
import org.dorretia.xhfincal.activity.adapter.ActivityItemAdapter;
import org.dorretia.xhfincal.activity.bean.ActivityBean;
import org.dorretia.xhfincal.activity.bean.ActivityBeanListValue;
import org.dorretia.xhfincal.activity.request.ActivityRequest;
import org.dorretia.xhfincal.activity.requestimpl.ActivityRequestImpl;
import org.dorretia.xhfincal.activity.view.ActivityListPageView;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerFragment;
import org.dorretia.xhfincal.common.activity.SearchActivity;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.loginAndRegister.activity.LoginActivity;
import org.dorretia.xhfincal.user.activity.UserMessageActivity;
import org.dorretia.xhfincal.user.controller.impl.ActivityMaster;
import org.dorretia.xhfincal.utils.ViewUtils;

/**
 * 活动首页
 */
public class ActivityFragment extends CustomerFragment implements ActivityListPageView {

    @BindView(R.id.btn_search)
    ImageView btnSearch;
    @BindView(R.id.btn_message)
    AutoFrameLayout btnMessage;
    @BindView(R.id.recyclerView)
    PullToRefreshListView recyclerView;
    @BindView(R.id.layout_head)
    AutoLinearLayout layoutHead;
    @BindView(R.id.flag_new_message)
    View flagNewMessage;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.layout_network_connect_state)
    AutoRelativeLayout layoutNetworkConnectState;

    /**
     * Cached root view, so the inflating, binding and listener setup below happens only once for
     * each fragment instance.
     */
    private View mFragmentView;
    private ActivityRequest mActivityRequest;
    private ActivityItemAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_activity, container, false);
            ButterKnife.bind(this, mFragmentView);

            // A nonzero return from setStatusBarLightMode selects a white status bar color, and
            // zero selects a transparent one.
            if (StatuBarUtils.setStatusBarLightMode(getActivity()) != 0) {
                StatuBarUtils.setStatusBarColor(getActivity(), R.color.bgColor_white);
            } else {
                StatuBarUtils.setStatusBarColor(getActivity(), R.color.transparent);
            }

            // The header's top margin is set to the status bar height so the header starts below
            // it. The cast only works while layoutHead keeps AutoLinearLayout parameters.
            AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) layoutHead.getLayoutParams();
            layoutParams.topMargin = StatuBarUtils.getStatusBarHeight(getActivity());
            layoutHead.setLayoutParams(layoutParams);

            // 初始化 adapter
            adapter = new ActivityItemAdapter(getContext());
            recyclerView.setAdapter(adapter);

            // 初始化 网络请求接口
            mActivityRequest = new ActivityRequestImpl();
            mActivityRequest.setActivityListPageView(ActivityFragment.this);
            NewsParams newsParams = new NewsParams();
            // The first load uses whatever value the inherited pageNo holds at this point.
            newsParams.setPage(pageNo);
            newsParams.setRows(10);
            mActivityRequest.listPage(newsParams);

            recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long tid) {
                    //点击位置需要减去 HeaderView 的个数，才是 adapter 中的下标
                    int i = position - recyclerView.getRefreshableView().getHeaderViewsCount();
                    final ActivityBeanListValue item = (ActivityBeanListValue) adapter.getItem(i);
                    // The read time is stamped before the insert so the stored record carries it.
                    item.setReadTime(System.currentTimeMillis());
                    //保存阅读信息
                    ActivityMaster.getInstance().insert(item);

                    String id = item.getId();
                    String title = item.getTitle();

                    Bundle bundle = new Bundle();
                    // The detail screen gets the activity id and title under these two keys.
                    bundle.putString("key_id", id);
                    bundle.putString("key_title", title);
                    ActivityUtils.goToOtherActivity(getContext(),ActivityDetailActivity.class,bundle);
                }
            });
            recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Setting pageNo back to 1 makes showListPageResult replace the list. Mode
                    // BOTH turns pull-up back on after it was switched off once all rows had
                    // loaded.
                    pageNo = 1;
                    recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                    NewsParams newsParams = new NewsParams();
                    newsParams.setPage(pageNo);
                    newsParams.setRows(10);
                    mActivityRequest.listPage(newsParams);
                }

                @Override
                public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
                    // pageNo is advanced before the request and is rolled back on failure, so a
                    // failed load is asked for again on the next pull-up.
                    pageNo++;
                    NewsParams newsParams = new NewsParams();
                    newsParams.setPage(pageNo);
                    newsParams.setRows(10);
                    mActivityRequest.listPage(newsParams);
                }
            });

        }
        return mFragmentView;
    }

    @Override
    public void onDestroyView() {
        // The cached view is removed from its old parent so that a later onCreateView can return
        // it into a new container.
        super.onDestroyView();
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
    }

    /**
     * All four visibility callbacks are left empty, so the list loads only in onCreateView and on
     * user pulls.
     */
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

    @OnClick({R.id.btn_search, R.id.btn_message})
    public void onViewClicked(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.btn_search:
                bundle = new Bundle();
                // The search screen receives "activity" as its search_type.
                bundle.putString("search_type", "activity");
                ActivityUtils.goToOtherActivity(getContext(), SearchActivity.class, bundle);
                break;
            case R.id.btn_message:
                // The message screen opens only when logged in, and otherwise the login screen
                // opens.
                if (BaseApp.isLoginState) {
                    ActivityUtils.goToOtherActivity(getContext(), UserMessageActivity.class);
                } else {
                    ActivityUtils.goToOtherActivity(getContext(), LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void showListPageResult(BaseEntity<ActivityBean> bean) {
        LogUtils.e(bean.toString());
        // isLoadComplete becomes true on any response, successful or not, which lets
        // onNetworkConnect hide the banner later.
        isLoadComplete = true;
        recyclerView.onRefreshComplete();
        layoutNetworkConnectState.setVisibility(View.GONE);


        if (bean.isSuccess()) {
            List<ActivityBeanListValue> list = bean.getData().getList();
            int total = bean.getData().getTotal();

            if (pageNo == 1) {
                adapter.notifyFirstPageDataChangedToAdapter(list);
            } else {
                adapter.notifyAddMorePageDataChangedToAdapter(list);
            }
            // Example: total 25 with ten rows per page. After page 3 the adapter holds 25 items,
            // so 25 <= 25 switches off pull-up and shows the toast. A total of 0 also meets this
            // check, and the empty view is then set as well.
            if (total <= adapter.getCount()) {
                recyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                showToast("数据全部加载完成！");
            }
            if (total == 0) {
                recyclerView.setEmptyView(ViewUtils.getEmptyView(getContext(), "暂时没有活动~"));
            }
        } else if (pageNo > 1) {
            // An unsuccessful response on a later page steps pageNo back so the next pull-up asks
            // for the same page again. On page 1 it stays at 1.
            pageNo--;
        }
    }

    @Override
    public void showListPageError(String msg) {
        // The refresh spinner is stopped and pageNo steps back; the list is left unchanged.
        recyclerView.onRefreshComplete();
        // The guard stops pageNo from falling below 1. Unlike showListPageResult, isLoadComplete
        // is not set here, so the banner is left as it is.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked() {
        NewsParams newsParams = new NewsParams();
        // This retry asks for page 1 and resets pageNo and the pull mode, so showListPageResult
        // replaces the list.
        pageNo = 1;
        recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        newsParams.setPage(1);
        newsParams.setRows(10);
        mActivityRequest.listPage(newsParams);
    }

    @Override
    public void onNetworkConnect() {
        super.onNetworkConnect();
        showToast("网络已连接");
        // On reconnect the banner is hidden only once a response has arrived. Before that it stays
        // shown, with the retry button on it.
        if (isLoadComplete) {
            layoutNetworkConnectState.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkDisconnect() {
        super.onNetworkDisconnect();
        // The banner is shown on every disconnect, whatever the load state.
        layoutNetworkConnectState.setVisibility(View.VISIBLE);
        showToast("网络无连接");
    }
}
