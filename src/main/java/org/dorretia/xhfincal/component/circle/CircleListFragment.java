/*
 * Shows a two-column staggered list of organizations of type COMMON, fetched a page at a time from
 * the circle service. A pull-down, the first data load and onNetReload all go through refresh.
 * refresh asks for page 1 and switches the page between empty, error and content states through
 * BaseLoadSir. Scrolling to the adapter's footer calls loadMore for the page held in pageNo. Both
 * paths hand successful rows to setData, which is the one place pageNo is incremented and which
 * uses the row count to decide whether paging ends.
 */
package org.dorretia.xhfincal.component.circle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreFragment;
import org.dorretia.xhfincal.component.home.adapter.CircleAdapter;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.beans.circle.OrganizationDetailResult;
import org.dorretia.xhfincal.component.model.beans.circle.OrganizationListBean;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.widget.RefreshHeaderView;

public class CircleListFragment extends BusCoreFragment {


    @BindView(R.id.swipe_layout)
    EasyRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    /**
     * Starts empty and is passed to CircleAdapter as its initial data; pages reach the adapter
     * afterwards through setNewData and addData.
     */
    List<OrganizationDetailResult> organizationBeans = new ArrayList<>();

    private CircleAdapter myAdapter;
    /**
     * Number of the next page to ask for. refresh sets it to 1 and each setData call adds one, so
     * after a first page arrives it is 2 and loadMore requests page 2. An empty first page skips
     * setData and leaves it at 1.
     */
    private int pageNo = 0;

    public static CircleListFragment newInstance() {
        CircleListFragment fragment = new CircleListFragment();
        return fragment;
    }


    @Override
    protected void initView() {

        swipeRefreshLayout.setRefreshHeadView(new RefreshHeaderView(getContext()));
        // The layout only handles pull-to-refresh; paging is driven by the adapter's load-more
        // listener, which is why onLoadMore below is left empty.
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

        //瀑布流列表
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Keeps the staggered layout from moving items between the two columns to fill gaps as the
        // list scrolls.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        myAdapter = new CircleAdapter(R.layout.item_new_circle_list, organizationBeans);
        myAdapter.bindToRecyclerView(recyclerView);
        // When the adapter's footer is reached, loadMore fetches the page held in pageNo.
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    protected void initData() {
        // The first load goes through the same path as a pull-down, starting from page 1.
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

    @Override
    protected void onNetReload(View v) {
        super.onNetReload(v);
        // Reloads from page 1, so whatever empty or error state was showing is replaced by the new
        // result.
        refresh();
    }

    /**
     * Applies one page of rows. A refresh replaces the adapter data; a load-more appends, but only
     * when there are rows. Null data counts as size 0. A page of fewer than 10 rows is taken as
     * the last: 7 rows call loadMoreEnd(false), which ends paging and shows the end footer. 10
     * rows call loadMoreComplete, so the next scroll to the bottom asks for another page.
     */
    private void setData(boolean isRefresh, List data) {
        // Advances even when a load-more page comes back empty.
        pageNo++;

        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            myAdapter.setNewData(data);
        } else {
            if (size > 0) {
                myAdapter.addData(data);
            }
        }
        if (size < 10) {
            myAdapter.loadMoreEnd(false);
        } else {
            myAdapter.loadMoreComplete();
        }
    }

    /**
     * Fetches page pageNo of COMMON organizations and appends it through setData, then turns
     * load-more back on. On failure loadMoreFail puts the footer into its failed state, and pageNo
     * keeps its value, so the next attempt asks for the same page.
     */
    private void loadMore() {
        OrganizationListBean organizationListBean = new OrganizationListBean();
        organizationListBean.setPageNum(pageNo);
        organizationListBean.setType(OrganizationListBean.OrganizationType.COMMON);
        HttpEngine.getCircleService().getOrganizePage(organizationListBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<OrganizationDetailResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<OrganizationDetailResult> result) {
                        setData(false, result.rows);
                        myAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    protected void onFailure(BaseListResult<OrganizationDetailResult> result) {
                        super.onFailure(result);
                        myAdapter.loadMoreFail();

                    }
                });

    }

    /**
     * Restarts paging at page 1. An empty or null first page shows the empty-list state and leaves
     * the adapter data and pageNo untouched. A non-empty page shows the content, replaces the list
     * through setData and moves pageNo to 2.
     */
    private void refresh() {
        pageNo = 1;

        OrganizationListBean organizationListBean = new OrganizationListBean();
        organizationListBean.setPageNum(pageNo);
        organizationListBean.setType(OrganizationListBean.OrganizationType.COMMON);
        // subscribeWith returns the observer itself, which is how the subscription can be handed
        // to addDisposable.
        addDisposable(HttpEngine.getCircleService().getOrganizePage(organizationListBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MyObserver<BaseListResult<OrganizationDetailResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<OrganizationDetailResult> result) {
                        if (result.rows == null || result.rows.size() == 0) {
                            //显示空数据数据
                            BaseLoadSir.loadEmptyList(loadService);
                            swipeRefreshLayout.refreshComplete();
                        } else {
                            BaseLoadSir.loadSuccess(loadService);
                            setData(true, result.rows);
                            // The pull-down header is closed on every outcome of the request.
                            swipeRefreshLayout.refreshComplete();
                        }
                    }

                    @Override
                    protected void onFailure(BaseListResult<OrganizationDetailResult> result) {
                        super.onFailure(result);
                        // Any failure reported by MyObserver swaps the list for the error state.
                        BaseLoadSir.loadError(loadService);
                        swipeRefreshLayout.refreshComplete();
                    }
                }));
    }

}
