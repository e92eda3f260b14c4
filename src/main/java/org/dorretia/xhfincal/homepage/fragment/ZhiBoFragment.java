/*
 * Shows a paged list of live items in a pull-to-refresh list. The view is inflated and bound once,
 * the first page of ten rows is requested straight away, pull-down reloads page one and pull-up
 * asks for the next page. The fragment registers itself with a SubscribeRequestImpl as the
 * LivePageListView, so results come back through showLivePageListResult or showLivePageListError.
 * Those methods replace or append rows in LstZhiBoAdapter depending on the inherited pageNo. The
 * adapter's broadcast receiver is registered in onResume and unregistered in onDestroyView.
 */
package org.dorretia.xhfincal.homepage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerFragment;
import org.dorretia.xhfincal.common.bean.LiveBean;
import org.dorretia.xhfincal.common.bean.LiveDetailBean;
import org.dorretia.xhfincal.common.request.SubscribeRequest;
import org.dorretia.xhfincal.common.requestimpl.SubscribeRequestImpl;
import org.dorretia.xhfincal.common.view.LivePageListView;
import org.dorretia.xhfincal.homepage.adapter.LstZhiBoAdapter;
import org.dorretia.xhfincal.homepage.bean.NewsParams;

/**
 * 首页-直播界面
 */
public class ZhiBoFragment extends CustomerFragment implements LivePageListView {
    /**
     * Cached root view; while it is non-null, onCreateView skips inflation, binding, adapter setup
     * and the initial request, and returns this same view.
     */
    private View mFragmentView;

    @BindView(R.id.lst_zhibo)
    PullToRefreshListView lstZhibo;

    private LstZhiBoAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_zhi_bo, container, false);
            ButterKnife.bind(this, mFragmentView);
            adapter = new LstZhiBoAdapter(getContext());
            lstZhibo.setAdapter(adapter);
            // One request object serves the initial load and both refresh directions; it is final
            // so the anonymous listener below can capture it.
            final SubscribeRequest request = new SubscribeRequestImpl();
            request.setLivePageListView(this);
            NewsParams newsParams = new NewsParams();
            newsParams.setPage(1);
            newsParams.setRows(10);
            request.getLivePageList(newsParams);

            lstZhibo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    pageNo = 1;
                    // Turns pull-up back on, because showLivePageListResult switches the list to
                    // PULL_FROM_START once every row has been loaded.
                    lstZhibo.setMode(PullToRefreshBase.Mode.BOTH);
                    NewsParams newsParams = new NewsParams();
                    newsParams.setPage(1);
                    newsParams.setRows(10);
                    request.getLivePageList(newsParams);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // pageNo is advanced before the request and is rolled back on failure, so a
                    // failed load is asked for again on the next pull-up.
                    pageNo++;
                    NewsParams newsParams = new NewsParams();
                    newsParams.setPage(pageNo);
                    newsParams.setRows(10);
                    request.getLivePageList(newsParams);
                }
            });
        }
        return mFragmentView;
    }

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

    /**
     * The receiver is registered on every resume, and onDestroyView is the matching place where it
     * is unregistered.
     */
    @Override
    public void onResume() {
        super.onResume();
        adapter.registerBroadcastReceiver(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view is detached from its old parent so a later onCreateView can return it to
        // a new container; adding a view that still has a parent throws IllegalStateException.
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
        GlideUtils.getInstance().clearMemory(getContext());
        adapter.unregisterBroadcastReceiver(getActivity());
    }

    @Override
    public void showLivePageListResult(BaseEntity<LiveBean> result) {
        LogUtils.e(result.toString());
        // The refresh indicator is stopped before the result is checked, so it ends on both
        // success and failure.
        lstZhibo.onRefreshComplete();
        if (result.isSuccess()) {
            List<LiveDetailBean> liveDetailBeans = result.getData().getList();
            // A pageNo of 1 means a fresh load, so the adapter's rows are replaced; any later page
            // is appended after the rows already shown.
            if (pageNo == 1) {
                adapter.notifyFirstPageDataChangedToAdapter(liveDetailBeans);
            } else {
                adapter.notifyAddMorePageDataChangedToAdapter(liveDetailBeans);
            }
            // Paging ends once the adapter holds at least total rows. For example, with total 25
            // and 10 rows per page, the count reaches 25 after page 3, so 25 <= 25 shows the toast
            // and turns pull-up off.
            if (result.getData().getTotal() <= adapter.getCount()) {
                showToast("全部数据加载完成！");
                lstZhibo.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }

        } else {
            // The floor of 1 keeps a failed first-page load from leaving pageNo at 0.
            if (pageNo > 1) {
                pageNo--;
            }
            showToast(result.getInfo());
        }
    }

    @Override
    public void showLivePageListError(String error) {
        // Errors stop the refresh indicator and step pageNo back; the existing list is left
        // unchanged.
        lstZhibo.onRefreshComplete();
        if (pageNo > 1) {
            pageNo--;
        }
    }
}
