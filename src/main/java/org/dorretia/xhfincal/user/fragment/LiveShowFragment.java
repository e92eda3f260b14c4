/*
 * Shows the user's collected live shows as a paged pull-to-refresh list. onCreateView builds the
 * view once and connects a SubscribeRequest back to this fragment as its LivePageListView. It then
 * asks for page 1 with 10 rows and the collect flag set, and the pull listeners later ask for page
 * 1 again or for the next page. Results come back through showLivePageListResult or
 * showLivePageListError, which stop the refresh spinner and then either replace or append the
 * adapter's rows, or step pageNo back. The adapter's broadcast receiver is registered in onResume
 * and unregistered in onDestroyView.
 */
package org.dorretia.xhfincal.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerFragment;
import org.dorretia.xhfincal.common.activity.LiveShowActivity;
import org.dorretia.xhfincal.common.bean.LiveBean;
import org.dorretia.xhfincal.common.bean.LiveDetailBean;
import org.dorretia.xhfincal.common.request.SubscribeRequest;
import org.dorretia.xhfincal.common.requestimpl.SubscribeRequestImpl;
import org.dorretia.xhfincal.common.view.LivePageListView;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.user.adapter.LiveShowAdapter;
import org.dorretia.xhfincal.utils.ViewUtils;

public class LiveShowFragment extends CustomerFragment implements LivePageListView {

    @BindView(R.id.ptr_lst)
    PullToRefreshListView ptrLst;
    private LiveShowAdapter adapter;
    /**
     * The inflated view is kept across onCreateView calls, so the list, adapter and request are
     * set up only once; onDestroyView detaches it from its old parent so the same view can be
     * returned again.
     */
    private View mFragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_live_show, container, false);
            ButterKnife.bind(this, mFragmentView);

            adapter = new LiveShowAdapter(getContext());
            ptrLst.setAdapter(adapter);
            ptrLst.setEmptyView(ViewUtils.getEmptyView(getContext(), "还没有收藏~"));
            ptrLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // ListView positions count header views, so they are subtracted before
                    // indexing the adapter; with one header, a tap at position 1 maps to item 0.
                    position = position - ptrLst.getRefreshableView().getHeaderViewsCount();
                    LiveDetailBean bean = (LiveDetailBean) adapter.getItem(position);
                    if (bean != null) {
                        String liveId = bean.getId();
                        Intent intent = new Intent(getContext(), LiveShowActivity.class);
                        // The detail screen receives the live id under key_id and the bean's state
                        // under key_index.
                        intent.putExtra("key_id", liveId);
                        intent.putExtra("key_index", bean.getState());
                        startActivity(intent);
                    }
                }
            });
            // Declared final so both refresh callbacks below reuse this one request object, which
            // reports its results back to this fragment.
            final SubscribeRequest request = new SubscribeRequestImpl();
            request.setLivePageListView(this);
            NewsParams newsParams = new NewsParams();
            newsParams.setCollectflag(true);
            newsParams.setPage(1);
            newsParams.setRows(10);
            request.getLivePageList(newsParams);
            ptrLst.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Resetting pageNo to 1 makes showLivePageListResult replace the list instead
                    // of appending to it, and BOTH mode turns pull-up back on after the last page
                    // switched it off.
                    pageNo = 1;
                    ptrLst.setMode(PullToRefreshBase.Mode.BOTH);
                    NewsParams newsParams = new NewsParams();
                    newsParams.setCollectflag(true);
                    newsParams.setPage(1);
                    newsParams.setRows(10);
                    request.getLivePageList(newsParams);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // pageNo is advanced before the request is sent, so the result handler sees a
                    // value above 1 and appends the rows.
                    pageNo++;
                    NewsParams newsParams = new NewsParams();
                    newsParams.setCollectflag(true);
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

    @Override
    public void showLivePageListResult(BaseEntity<LiveBean> liveBeanBaseEntity) {
        LogUtils.e(liveBeanBaseEntity.toString());
        // The spinner is stopped before the success check, so it ends whether or not the response
        // reports success.
        ptrLst.onRefreshComplete();
        if (liveBeanBaseEntity.isSuccess()) {
            List<LiveDetailBean> data = liveBeanBaseEntity.getData().getList();
            if (pageNo == 1) {
                adapter.notifyFirstPageDataChangedToAdapter(data);
            } else {
                adapter.notifyAddMorePageDataChangedToAdapter(data);
            }
            // Once the adapter holds as many rows as the server total, pull-up is turned off; with
            // a total of 23 and 10 rows per page, the third page brings the count to 23 and leaves
            // only pull-down active.
            if (liveBeanBaseEntity.getData().getTotal() <= adapter.getCount()) {
                showToast("全部数据加载完成！");
                ptrLst.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            // A failed page load steps pageNo back so the next pull-up asks for the same page
            // again; the step is taken only when pageNo is above 1.
            if (pageNo > 1) {
                pageNo--;
            }
            showToast(liveBeanBaseEntity.getInfo());
        }
    }

    @Override
    public void showLivePageListError(String msg) {
        ptrLst.onRefreshComplete();
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
        // Unregistering here pairs with the registration made in onResume.
        adapter.unregisterBroadcastReceiver(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.registerBroadcastReceiver(getActivity());
    }
}
