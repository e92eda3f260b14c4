/*
 * Shows the user's collected activities as a pull-to-refresh list that loads further pages as the
 * user scrolls. initView connects the refresh header to refresh() and the adapter's end-of-list
 * listener to loadMore(). initData and onNetReload both start with refresh(). Both requests call
 * queryCollectActivityList with a PageBean whose page number comes from the shared pageNo field,
 * and both pass the returned rows to setData. setData advances pageNo and decides whether more
 * pages may load, while refresh results also switch the screen between content, empty and error
 * states through loadService.
 */
package org.dorretia.xhfincal.component.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.dorretia.basecore.utils.DateUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.activity.NewActivityDetailActivity;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreFragment;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.beans.PageBean;
import org.dorretia.xhfincal.component.model.beans.activity.ActivityDetailResult;
import org.dorretia.xhfincal.component.model.beans.activity.CollectionActivityItemResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;
import org.dorretia.xhfincal.widget.RefreshHeaderView;

/**
 * 活动列表
 */

public class MyCollectionActivityFragment extends BusCoreFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    EasyRefreshLayout swipeRefreshLayout;


    private MyAdapter myAdapter;

    public static MyCollectionActivityFragment newInstance() {
        return new MyCollectionActivityFragment();
    }


    /**
     * Initial backing list handed to the adapter when it is built; later changes go through the
     * adapter's setNewData and addData rather than through this field directly.
     */
    List<ActivityDetailResult> activityListItems = new ArrayList<>();


    /**
     * Page number for the next request. refresh() sets it to 1 before its request, so the starting
     * 0 is never sent. Each setData call adds one, so after the first page arrives loadMore asks
     * for page 2.
     */
    private int pageNo = 0;

    @Override
    protected void initView() {
        swipeRefreshLayout.setRefreshHeadView(new RefreshHeaderView(getContext()));
        // Paging is driven by the adapter's own load-more listener below, so the refresh layout's
        // load-more mode is off and its onLoadMore callback does nothing.
        swipeRefreshLayout.setLoadMoreModel(LoadModel.NONE);
        swipeRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onRefreshing() {
                refresh();
            }

            @Override
            public void onLoadMore() {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myAdapter = new MyAdapter(R.layout.item_my_activity_list, activityListItems);
        // A tapped row opens the detail screen with that item's id and channelId.
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            CollectionActivityItemResult itemResult = (CollectionActivityItemResult) adapter.getItem(position);
            NewActivityDetailActivity.open(getContext(), itemResult.getId(), itemResult.channelId);
        });
        myAdapter.bindToRecyclerView(recyclerView);
        myAdapter.setOnLoadMoreListener(this::loadMore, recyclerView);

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

    /**
     * Applies one page of rows and updates paging state; a null list counts as size 0. Example:
     * refresh returns 10 rows, so pageNo goes from 1 to 2, the list is replaced and
     * loadMoreComplete allows another page. A later load returns 4 rows, so pageNo goes from 2 to
     * 3, the rows are appended and loadMoreEnd stops further loading.
     */
    private void setData(boolean isRefresh, List data) {
        pageNo++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            myAdapter.setNewData(data);
        } else {
            // An empty or null page during load-more leaves the shown rows as they are, though
            // pageNo has already advanced.
            if (size > 0) {
                myAdapter.addData(data);
            }
        }

        // Any page with fewer than 10 rows is treated as the last one.
        if (size < 10) {
            myAdapter.loadMoreEnd(false);
        } else {
            myAdapter.loadMoreComplete();
        }

    }

    /**
     * Requests the page held in pageNo and appends it through setData.
     */
    private void loadMore() {
        PageBean pageBean = new PageBean();
        pageBean.setPageNum(pageNo);
        HttpEngine.getActivityService().queryCollectActivityList(pageBean)
                //延迟一秒
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<CollectionActivityItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<CollectionActivityItemResult> result) {
                        setData(false, result.rows);
                        myAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    protected void onFailure(BaseListResult<CollectionActivityItemResult> result) {
                        super.onFailure(result);
                        // pageNo is not advanced on failure, so the next attempt asks for the same
                        // page again.
                        myAdapter.loadMoreFail();
                    }
                });
    }

    //下拉刷新
    private void refresh() {
        // Resetting here makes every refresh start again from the first page, however far loading
        // had gone.
        pageNo = 1;
        PageBean pageBean = new PageBean();
        pageBean.setPageNum(pageNo);
        addDisposable(HttpEngine.getActivityService().queryCollectActivityList(pageBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MyObserver<BaseListResult<CollectionActivityItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<CollectionActivityItemResult> result) {
                        // An empty first page skips setData, so pageNo stays 1 and the adapter
                        // keeps its previous rows while the empty-collection view covers them.
                        if (result.rows == null || result.rows.size() == 0) {
                            BaseLoadSir.loadEmptyCollection(loadService);
                        } else {
                            BaseLoadSir.loadSuccess(loadService);
                            setData(true, result.rows);
                        }
                        // The pull-to-refresh header is cleared whether or not the result is empty.
                        swipeRefreshLayout.refreshComplete();
                    }

                    @Override
                    protected void onFailure(BaseListResult<CollectionActivityItemResult> result) {
                        super.onFailure(result);
                        // Failure switches the whole screen to the error view; onNetReload, when
                        // triggered, runs refresh() again.
                        BaseLoadSir.loadError(loadService);
                        swipeRefreshLayout.refreshComplete();
                    }

                }));
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_common_pull_list;
    }

    @Override
    protected boolean hasEmptyView() {
        // Returns true so the base class treats this screen as having an empty-state view.
        return true;
    }


    /**
     * Binds each collected activity to a row: the title, the address, the start and end dates
     * joined by "~", the sponsor, and a cover image loaded with a ratio argument of 1.77.
     */
    public class MyAdapter extends BaseQuickAdapter<CollectionActivityItemResult, BaseViewHolder> {

        public MyAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final CollectionActivityItemResult info) {
            holder.setText(R.id.tv_title, info.getTitle());
            holder.setText(R.id.tv_location, info.getAddress());
            holder.setText(R.id.tv_time, DateUtils.DateToStr10(info.getStartdate()) + "~" + DateUtils.DateToStr10(info.getEnddate()));
            holder.setText(R.id.tv_sponsop, info.getSponsor());
            NewGlideUtils.loadImageWithRatio(mContext, info.getPreImagePath(),
                    (ImageView) holder.getView(R.id.iv_bg), 1.77F);
        }

    }
}
