/*
 * Shows a paged list of activities from the activity service, with pull-to-refresh and load-more
 * at the bottom. A pull on the header, the first data load and a retry from the state view each
 * call refresh(), which asks for page 1 and replaces the list. Reaching the end of the list calls
 * loadMore(), which asks for the page in pageNo and appends the rows. setData is the only place
 * that advances pageNo, so that counter is the state shared by the two request paths. A page with
 * fewer than 10 rows tells the adapter there is nothing more to load.
 */
package org.dorretia.xhfincal.component.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreFragment;
import org.dorretia.xhfincal.component.home.adapter.ActivityAdapter;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.beans.activity.ActivityDetailResult;
import org.dorretia.xhfincal.component.model.beans.activity.ActivityListBean;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.widget.RefreshHeaderView;

public class ActivityListFragment extends BusCoreFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_layout)
    EasyRefreshLayout swipeRefreshLayout;

    /**
     * Backing list handed to the adapter at construction; after that, rows change only through the
     * adapter's setNewData and addData calls.
     */
    List<ActivityDetailResult> activityListItems = new ArrayList<>();
    private ActivityAdapter myAdapter;

    /**
     * Number of the next page to request. refresh() sets it to 1 before any request, so its
     * starting value of 0 is never sent by refresh.
     */
    private int pageNo=0;
    public ActivityListFragment() {}

    public static ActivityListFragment newInstance() {
        return new ActivityListFragment();
    }


    @Override
    protected void initView() {
        swipeRefreshLayout.setRefreshHeadView(new RefreshHeaderView(getContext()));
        // Turns off the layout's own load-more, so the adapter's listener below is the only paging
        // trigger and onLoadMore here stays empty.
        swipeRefreshLayout.setLoadMoreModel(LoadModel.NONE);
        swipeRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {}
            @Override
            public void onRefreshing() {
                refresh();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        myAdapter = new ActivityAdapter(R.layout.item_new_activity_list, activityListItems,getActivity());
        // The adapter is bound to the list before its load-more listener is attached with the same
        // RecyclerView.
        myAdapter.bindToRecyclerView(recyclerView);
        myAdapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    protected void initData() {
        refresh();
    }

    @Override
    protected void onNetReload(View v) {
        super.onNetReload(v);
        refresh();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_common_pull_list;
    }
    @Override
    protected boolean hasEmptyView() {
        return true;
    }


    /**
     * Advances pageNo on every successful page, even an empty one. Example: refresh sets 1, 10
     * rows arrive and pageNo becomes 2 with loading left open; loadMore asks for page 2, 4 rows
     * arrive, pageNo becomes 3 and loadMoreEnd closes paging.
     */
    private void setData(boolean isRefresh, List data) {
        pageNo++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // A refresh replaces all rows, and setNewData receives the list as is, including null.
            myAdapter.setNewData(data);
        } else {
            if (size > 0) {
                myAdapter.addData(data);
            }
        }
        // Fewer than 10 rows counts as the last page; a page of exactly 10 keeps load-more open
        // even if no more rows exist.
        if (size < 10) {
            myAdapter.loadMoreEnd(false);
        } else {
            myAdapter.loadMoreComplete();
        }
    }

    private void loadMore() {
        ActivityListBean tp=new ActivityListBean();
        tp.setPageNum(pageNo);
        tp.setType(ActivityListBean.ActivityType.ACTIVITY);
        // The request carries the current pageNo, which the last successful setData left one past
        // the page already shown.
        HttpEngine.getActivityService().queryActivityList(tp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<ActivityDetailResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<ActivityDetailResult> result) {
                        setData(false,result.rows);
                        myAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    protected void onFailure(BaseListResult<ActivityDetailResult> result) {
                        super.onFailure(result);
                        // setData is not called on failure, so pageNo is unchanged and a retry
                        // asks for the same page again.
                        myAdapter.loadMoreFail();
                    }
                });
    }

    private void refresh() {
        // Restarts paging; a later successful setData moves it to 2 for the next loadMore.
        pageNo=1;
        ActivityListBean tp=new ActivityListBean();
        tp.setPageNum(pageNo);
        tp.setType(ActivityListBean.ActivityType.ACTIVITY);
        addDisposable(HttpEngine.getActivityService().queryActivityList(tp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MyObserver<BaseListResult<ActivityDetailResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<ActivityDetailResult> result) {
                        // An empty first page shows the empty-list state without calling setData,
                        // so pageNo stays 1 and the adapter keeps whatever rows it held before.
                        if(result.rows==null||result.rows.size()==0){
                            BaseLoadSir.loadEmptyList(loadService);
                            swipeRefreshLayout.refreshComplete();
                            return;
                        }
                        // The state view switches to content before the rows are set.
                        BaseLoadSir.loadSuccess(loadService);
                        setData(true,result.rows);
                        // An empty or failed refresh closes the header on its own path instead.
                        swipeRefreshLayout.refreshComplete();
                    }

                    @Override
                    protected void onFailure(BaseListResult<ActivityDetailResult> result) {
                        super.onFailure(result);
                        // The error state replaces the content while the adapter's rows are left
                        // untouched.
                        BaseLoadSir.loadError(loadService);
                        swipeRefreshLayout.refreshComplete();
                    }
                }));
    }

}
