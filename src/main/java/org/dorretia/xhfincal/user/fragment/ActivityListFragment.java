/*
 * Lists the activities the user has collected, with ten rows per request and the collect flag set.
 * onCreateView builds the view once and requests page 1. The refresh listener then requests page 1
 * on pull-down, or the incremented inherited pageNo on pull-up, through a request object the
 * listener captures. showListPageResult replaces or appends adapter data and compares the adapter
 * count with the server's total to stop paging, while failures move pageNo back. Tapping an item
 * stamps a read time, passes it to ActivityMaster and opens the detail screen.
 */
package org.dorretia.xhfincal.user.fragment;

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
import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.activity.activity.ActivityDetailActivity;
import org.dorretia.xhfincal.activity.bean.ActivityBean;
import org.dorretia.xhfincal.activity.bean.ActivityBeanListValue;
import org.dorretia.xhfincal.activity.request.ActivityRequest;
import org.dorretia.xhfincal.activity.requestimpl.ActivityRequestImpl;
import org.dorretia.xhfincal.activity.view.ActivityListPageView;
import org.dorretia.xhfincal.base.CustomerFragment;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.user.adapter.ActivityListAdapter;
import org.dorretia.xhfincal.user.controller.impl.ActivityMaster;
import org.dorretia.xhfincal.utils.ViewUtils;

public class ActivityListFragment extends CustomerFragment implements ActivityListPageView {
    /**
     * Cached so that returning to this fragment reuses the same view, adapter contents and
     * listeners instead of inflating again.
     */
    private View mFragmentView;
    @BindView(R.id.ptr_lst)
    PullToRefreshListView ptrLst;

    private ActivityListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_activity_list, container, false);
            ButterKnife.bind(this, mFragmentView);
            adapter = new ActivityListAdapter(getContext());
            ptrLst.setAdapter(adapter);
            ptrLst.setEmptyView(ViewUtils.getEmptyView(getContext(),"还没有收藏~"));
            // Final so the anonymous refresh listener can capture it; this is the only reference
            // kept, since the fragment has no request field.
            final ActivityRequest request = new ActivityRequestImpl();
            request.setActivityListPageView(this);
            NewsParams newsParams = new NewsParams();
            newsParams.setPage(1);
            newsParams.setCollectflag(true);
            newsParams.setRows(10);
            request.listPage(newsParams);
            ptrLst.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Going back to page 1 and restoring BOTH turns pull-up on again if an earlier
                    // last page had turned it off.
                    pageNo = 1;
                    ptrLst.setMode(PullToRefreshBase.Mode.BOTH);
                    NewsParams newsParams = new NewsParams();
                    newsParams.setPage(1);
                    newsParams.setCollectflag(true);
                    newsParams.setRows(10);
                    request.listPage(newsParams);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Incremented before the request so it asks for the next page;
                    // showListPageError or a failed result decrements it again.
                    pageNo++;
                    NewsParams newsParams = new NewsParams();
                    newsParams.setPage(pageNo);
                    newsParams.setCollectflag(true);
                    newsParams.setRows(10);
                    request.listPage(newsParams);
                }
            });
            ptrLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long ids) {
                    // Click positions count the list's header views, so those are subtracted to
                    // index the adapter.
                    position -= ptrLst.getRefreshableView().getHeaderViewsCount();
                    ActivityBeanListValue bean = (ActivityBeanListValue) adapter.getItem(position);
                    String id = bean.getId();
                    String title = bean.getTitle();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_id", id);
                    bundle.putString("key_title", title);
                    bean.setReadTime(System.currentTimeMillis());
                    ActivityMaster.getInstance().insert(bean);
                    ActivityUtils.goToOtherActivity(getContext(), ActivityDetailActivity.class, bundle);
                }
            });
        }
        return mFragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the cached view from its old parent lets the next onCreateView hand it back
        // without an add failing because it already has a parent.
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
    }

    /**
     * All four visibility callbacks do nothing here, so unlike the history list the completion
     * toast shows whether or not the fragment is on screen.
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

    @Override
    public void showListPageResult(BaseEntity<ActivityBean> bean) {
        LogUtils.e(bean.toString());
        // Stopped before the success check so the refresh indicator ends on both outcomes.
        ptrLst.onRefreshComplete();
        if (bean.isSuccess()) {
            List<ActivityBeanListValue> list = bean.getData().getList();
            int totalCount = bean.getData().getTotal();
            // Page 1 replaces the adapter's items and later pages append; this depends on pageNo
            // already matching the page just requested.
            if (pageNo == 1) {
                adapter.notifyFirstPageDataChangedToAdapter(list);
            } else {
                adapter.notifyAddMorePageDataChangedToAdapter(list);
            }
            // Paging stops once the adapter holds the server's total. With 23 collected, pages of
            // 10, 10 and 3 bring the count to 23 and pull-up is switched off. With total 0, it
            // stops after the first load.
            if (totalCount<=adapter.getCount()){
                ptrLst.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                showToast("数据全部加载完成！");
            }
        } else if (pageNo > 1) {
            // Undoes a pull-up's increment so the same page is asked for again; unlike the history
            // list, no message is shown.
            pageNo--;
        }
    }

    @Override
    public void showListPageError(String msg) {
        // On error the refresh indicator is stopped and a failed pull-up's increment is undone.
        ptrLst.onRefreshComplete();
        if (pageNo > 1) {
            pageNo--;
        }
    }
}
