/*
 * Shows the user's activity browse history as a pull-to-refresh list, fetched ten rows per page
 * with the history flag set on each request. onCreateView builds the view once and connects
 * ActivityRequestImpl back to this fragment. Pull-down and pull-up change the inherited pageNo and
 * send a 0x01 message, and the handler builds the request from whatever pageNo holds when it runs.
 * Results return through showListPageResult or showListPageError, which replace or append adapter
 * data, detect the last page and undo a failed page step.
 */
package org.dorretia.xhfincal.user.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

/**
 * describe: 活动浏览历史记录
 */
public class ActivityListBrowseHistoryFragment extends CustomerFragment implements ActivityListPageView {
    /**
     * Built once and reused on later onCreateView calls, so the loaded pages and the listeners
     * survive the view being torn down and shown again.
     */
    private View mFragmentView;
    @BindView(R.id.ptr_lst)
    PullToRefreshListView ptrLst;

    private ActivityListAdapter adapter;
    /**
     * Must be set before any 0x01 message is handled, because the handler calls it directly.
     */
    private ActivityRequest activityRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_activity_list, container, false);
            ButterKnife.bind(this, mFragmentView);
            activityRequest = new ActivityRequestImpl();
            activityRequest.setActivityListPageView(this);
            NewsParams newsParams = new NewsParams();
            newsParams.setPage(pageNo);
            newsParams.setRows(10);
            newsParams.setViewhistflag(true);
            activityRequest.listPage(newsParams);
            adapter = new ActivityListAdapter(getContext());
            ptrLst.setAdapter(adapter);
            // BOTH allows pull-down refresh and pull-up paging; getBrowseHistoryData narrows this
            // to PULL_FROM_START once a short page shows there is nothing more to load.
            ptrLst.setMode(PullToRefreshBase.Mode.BOTH);
            handler.sendEmptyMessage(0x01);
            ptrLst.setEmptyView(ViewUtils.getEmptyView(getContext(), "还没有浏览历史~"));
            ptrLst.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Going back to page 1 and restoring BOTH turns pull-up on again after an
                    // earlier last page turned it off, and the result replaces the list instead of
                    // appending to it.
                    pageNo = 1;
                    ptrLst.setMode(PullToRefreshBase.Mode.BOTH);
                    handler.sendEmptyMessage(0x01);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Incremented before the message is sent so the handler asks for the next
                    // page; a failed response decrements it again.
                    pageNo++;
                    handler.sendEmptyMessage(0x01);

                }
            });
            ptrLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long ids) {
                    // ListView click positions include header views such as the refresh header, so
                    // those are subtracted to get the adapter index.
                    position -= ptrLst.getRefreshableView().getHeaderViewsCount();
                    ActivityBeanListValue bean = (ActivityBeanListValue) adapter.getItem(position);
                    String id = bean.getId();
                    String title = bean.getTitle();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_id", id);
                    bundle.putString("key_title", title);
                    // Stamps the current time as the read time before the bean goes to
                    // ActivityMaster's insert, then opens the detail screen with the id and title.
                    bean.setReadTime(System.currentTimeMillis());
                    ActivityMaster.getInstance().insert(bean);
                    ActivityUtils.goToOtherActivity(getContext(), ActivityDetailActivity.class, bundle);
                }
            });
        }
        return mFragmentView;
    }

    /**
     * Returning false lets Handler go on to its own handleMessage, which does nothing for a plain
     * Handler.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0x01) {
                NewsParams newsParams = new NewsParams();
                newsParams.setPage(pageNo);
                newsParams.setRows(10);
                newsParams.setViewhistflag(true);
                activityRequest.listPage(newsParams);
            }
            return false;
        }
    });

    private void getBrowseHistoryData(List<ActivityBeanListValue> list) {
        ptrLst.onRefreshComplete();
        LogUtils.e("获取当前" + pageNo + "页面数量：" + list.size());
        if (pageNo == 1) {
            adapter.notifyFirstPageDataChangedToAdapter(list);
        } else {
            adapter.notifyAddMorePageDataChangedToAdapter(list);
        }
        // A page shorter than the ten rows requested marks the end: a 7-item page switches pull-up
        // off. If the last page holds exactly 10, the next pull-up returns 0 items and ends paging
        // then.
        if (list.size() < 10) {
            ptrLst.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (isVisible) {
                showToast("数据全部加载完成！");
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the cached view from its old parent lets the next onCreateView return it
        // without the add failing because the view already has a parent.
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
    }

    @Override
    public void onFirstUserVisible() {
        isVisible = true;
    }

    @Override
    public void onUserVisible() {
        isVisible = true;
    }

    @Override
    public void onFirstUserInvisible() {
        isVisible = false;
    }

    @Override
    public void onUserInvisible() {
        isVisible = false;
    }

    @Override
    public void showListPageResult(BaseEntity<ActivityBean> bean) {
        if (bean.isSuccess()) {
            getBrowseHistoryData(bean.getData().getList());
        } else {
            ptrLst.onRefreshComplete();
            // Only a pull-up can raise pageNo above 1, so undoing it makes the next pull-up ask
            // for the same page again. For example, a failed page 3 leaves pageNo at 2.
            if (pageNo > 1) {
                pageNo--;
            }
            showToast(bean.getInfo());
        }
    }

    @Override
    public void showListPageError(String msg) {
        ptrLst.onRefreshComplete();
        if (pageNo > 1) {
            pageNo--;
        }
    }
}
