/*
 * Screen that shows a pull-to-refresh list of live entries, loaded ten rows per page. onCreateView
 * builds the view once, creates the adapter and the request object, asks for page 1, and wires the
 * pull gestures. Pull-down and the refresh button reset the inherited pageNo to 1, while pull-up
 * raises it. Results come back through the LivePageListView callbacks, which stop the refresh
 * spinner and hand page 1 or later pages to the adapter. A network banner is shown on disconnect
 * and hidden once a result has arrived.
 */
package org.dorretia.xhfincal.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerFragment;
import org.dorretia.xhfincal.common.bean.LiveBean;
import org.dorretia.xhfincal.common.bean.LiveDetailBean;
import org.dorretia.xhfincal.common.request.SubscribeRequest;
import org.dorretia.xhfincal.common.requestimpl.SubscribeRequestImpl;
import org.dorretia.xhfincal.common.view.LivePageListView;
import org.dorretia.xhfincal.homepage.adapter.LstZhiBoAdapter;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.loginAndRegister.activity.LoginActivity;
import org.dorretia.xhfincal.user.activity.UserMessageActivity;

public class VideoFragment extends CustomerFragment implements LivePageListView {
    @BindView(R.id.lst_zhibo)
    PullToRefreshListView lstZhibo;
    @BindView(R.id.layout_head)
    AutoLinearLayout layoutHead;
    @BindView(R.id.flag_new_message)
    View flagNewMessage;
    /**
     * Kept across view recreation. The fragment returns this same view instead of inflating a new
     * one.
     */
    private View mFragmentView;
    private LstZhiBoAdapter adapter;
    private SubscribeRequest mSubscribeRequest;
    @BindView(R.id.btn_search)
    ImageView btnSearch;
    @BindView(R.id.btn_message)
    AutoFrameLayout btnMessage;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.layout_network_connect_state)
    AutoRelativeLayout layoutNetworkConnectState;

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds and starts loading. Later calls return the cached
        // view, which onDestroyView detached from its old parent.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_video, container, false);
            ButterKnife.bind(this, mFragmentView);

            // 修改head顶部距离保证布局正常显示
            AutoLinearLayout.LayoutParams params = (AutoLinearLayout.LayoutParams) layoutHead.getLayoutParams();
            params.topMargin = StatuBarUtils.getStatusBarHeight(getActivity());
            layoutHead.setLayoutParams(params);

            adapter = new LstZhiBoAdapter(getContext());
            lstZhibo.setAdapter(adapter);
            mSubscribeRequest = new SubscribeRequestImpl();
            // The listener is registered before the first request so that its result reaches
            // showLivePageListResult.
            mSubscribeRequest.setLivePageListView(this);
            NewsParams params1 = new NewsParams();
            params1.setPage(1);
            params1.setRows(10);
            mSubscribeRequest.getLivePageList(params1);
            lstZhibo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // The counter is reset before the request, so the result handler treats the
                    // reply as a first page and replaces the list.
                    pageNo = 1;
                    // Restores pull-up, which the result handler turns off once all data is
                    // loaded.
                    lstZhibo.setMode(PullToRefreshBase.Mode.BOTH);
                    NewsParams params = new NewsParams();
                    params.setPage(1);
                    params.setRows(10);
                    mSubscribeRequest.getLivePageList(params);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // The counter is raised before the request is made; a failed request lowers
                    // it again, so the next pull up asks for the same page.
                    pageNo++;
                    NewsParams params = new NewsParams();
                    params.setPage(pageNo);
                    params.setRows(10);
                    mSubscribeRequest.getLivePageList(params);
                }
            });
        }
        return mFragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter registers against the activity on every resume, and unregisters in
        // onDestroyView.
        adapter.registerBroadcastReceiver(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view must leave its old container, because a view that still has a parent
        // cannot be added to a new one on the next onCreateView.
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
        adapter.unregisterBroadcastReceiver(getActivity());
    }

    @Override
    public void showLivePageListResult(BaseEntity<LiveBean> bean) {
        LogUtils.e(bean.toString());
        // The spinner stops whether the reply succeeded or not.
        lstZhibo.onRefreshComplete();
        // After the first reply, onNetworkConnect is allowed to hide the network banner.
        isLoadComplete = true;

        layoutNetworkConnectState.setVisibility(View.GONE);

        if (bean.isSuccess()) {
            List<LiveDetailBean> data = bean.getData().getList();
            // pageNo decides replace or append, so it must still match the page that was
            // requested.
            if (pageNo == 1) {
                adapter.notifyFirstPageDataChangedToAdapter(data);
            } else {
                adapter.notifyAddMorePageDataChangedToAdapter(data);
            }
            // For example, with total 25 and ten rows per page, the count reaches 25 after page 3.
            // The toast then appears and only pull-down stays enabled.
            if (bean.getData().getTotal() <= adapter.getCount()) {
                showToast("全部数据加载完成！");
                lstZhibo.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            // Undoes the raise made by pull-up, but never drops below page 1.
            if (pageNo > 1) {
                pageNo--;
            }
            showToast(bean.getInfo());
        }
    }

    @Override
    public void showLivePageListError(String msg) {
        lstZhibo.onRefreshComplete();
        // A transport error rolls back the counter the same way a failed reply does.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @OnClick({R.id.btn_search, R.id.btn_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Search has no action.
            case R.id.btn_search:
                break;
            case R.id.btn_message:
                // The message button opens the message list when logged in, and the login screen
                // otherwise.
                if (BaseApp.isLoginState) {
                    ActivityUtils.goToOtherActivity(getContext(), UserMessageActivity.class);
                } else {
                    ActivityUtils.goToOtherActivity(getContext(), LoginActivity.class);
                }
                break;
        }
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked() {
        // This reload resets the page counter, so its result replaces the list.
        pageNo = 1;
        lstZhibo.setMode(PullToRefreshBase.Mode.BOTH);
        NewsParams params = new NewsParams();
        params.setPage(1);
        params.setRows(10);
        mSubscribeRequest.getLivePageList(params);
    }

    @Override
    public void onNetworkDisconnect() {
        super.onNetworkDisconnect();
        // The banner is hidden again only after a reply, through showLivePageListResult or
        // onNetworkConnect.
        layoutNetworkConnectState.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworkConnect() {
        super.onNetworkConnect();
        // If no reply has arrived yet, the banner stays visible after reconnect.
        if (isLoadComplete) {
            layoutNetworkConnectState.setVisibility(View.GONE);
        }
    }
}
