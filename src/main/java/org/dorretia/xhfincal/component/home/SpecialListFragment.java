/*
 * Shows a paged list of specials and uses the same refresh, loadMore and setData cycle as the
 * article list. refresh resets pageNo to 1 and registers its subscription through addDisposable.
 * loadMore asks for the current pageNo after a one-second delay. setData advances pageNo and ends
 * paging on a short page. The loadService used for empty and error states is inherited from
 * BusCoreFragment, and onNetReload restarts from page 1. Tapping a row opens SpecialDetailActivity
 * with the item's id, the type "special" and its channel id.
 */
package org.dorretia.xhfincal.component.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreFragment;
import org.dorretia.xhfincal.component.home.adapter.SpecialAdapter;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.beans.PageBean;
import org.dorretia.xhfincal.component.model.beans.home.SpecialItemResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.widget.RefreshHeaderView;

public class SpecialListFragment extends BusCoreFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    EasyRefreshLayout swipeRefreshLayout;
    private SpecialAdapter myAdapter;
    /**
     * Next page number to request, kept in step by refresh, which sets it to 1, and setData, which
     * increments it.
     */
    private int pageNo = 0;

    public static SpecialListFragment newInstance() {
        SpecialListFragment fragment = new SpecialListFragment();
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_common_pull_list2;
    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setRefreshHeadView(new RefreshHeaderView(getContext()));
        // Pull-up loading in the layout is off, so only the adapter's load-more listener triggers
        // loadMore.
        swipeRefreshLayout.setLoadMoreModel(LoadModel.NONE);
        swipeRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                refresh();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myAdapter = new SpecialAdapter();
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data list, so the row shown and the item
            // opened match.
            SpecialItemResult result = (SpecialItemResult) myAdapter.getData().get(position);
            SpecialDetailActivity.open(getContext(), result.getId(), "special", result.channelId);
        });
        myAdapter.bindToRecyclerView(recyclerView);
        myAdapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    protected boolean hasEmptyView() {
        // The loadService that refresh uses is not declared in this class; it comes from
        // BusCoreFragment.
        return true;
    }

    @Override
    protected void initData() {
        refresh();
    }

    @Override
    protected void onNetReload(View view) {
        super.onNetReload(view);
        // The base handling runs first, then data loads again from page 1.
        refresh();
    }

    /**
     * Example: 10 rows on refresh move pageNo from 1 to 2, replace the rows and keep paging open.
     * A null or 3-row page counts as short and calls loadMoreEnd.
     */
    private void setData(boolean isRefresh, List data) {
        pageNo++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            myAdapter.setNewData(data);
        } else {
            if (size > 0) {
                myAdapter.addData(data);
            }
        }

        // Fewer than 10 rows is taken to mean that no further page exists.
        if (size < 10) {
            myAdapter.loadMoreEnd(false);
        } else {
            myAdapter.loadMoreComplete();
        }
    }

    private void loadMore() {
        PageBean bean = new PageBean();
        // Uses pageNo without resetting it, so after a failure the same page is requested again.
        bean.setPageNum(pageNo);
        HttpEngine.getHomeService().getSpecialList(bean)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<SpecialItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<SpecialItemResult> result) {
                        setData(false, result.rows);
                        myAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    protected void onFailure(BaseListResult<SpecialItemResult> result) {
                        super.onFailure(result);
                        myAdapter.loadMoreFail();
                    }
                });
    }

    private void refresh() {
        // Reset before the request, so that the next page after a successful refresh is 2.
        pageNo = 1;
        PageBean bean = new PageBean();
        bean.setPageNum(pageNo);
        // Registered with addDisposable, unlike loadMore's subscription.
        addDisposable(HttpEngine.getHomeService().getSpecialList(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MyObserver<BaseListResult<SpecialItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<SpecialItemResult> result) {
                        swipeRefreshLayout.refreshComplete();
                        // An empty first page shows the empty state and leaves the adapter's rows
                        // and pageNo untouched.
                        if (result.rows == null || result.rows.size() == 0) {
                            BaseLoadSir.loadEmptyList(loadService);
                        } else {
                            BaseLoadSir.loadSuccess(loadService);
                            setData(true, result.rows);
                        }
                    }

                    @Override
                    protected void onFailure(BaseListResult<SpecialItemResult> result) {
                        super.onFailure(result);
                        swipeRefreshLayout.refreshComplete();
                        BaseLoadSir.loadError(loadService);
                    }
                }));
    }


}
