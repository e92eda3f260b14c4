/*
 * Lists the user's collected videos in a pull-to-refresh list with paged loading, using the shared
 * VideoAdapter. refresh() and loadMore() both call queryCollectionVideoList with the page number
 * from pageNo. Each response is turned on an io thread by
 * ReverseModelController.getPageDetailResultByCollectVideo into VideoListResult.VideoListBean rows
 * and then delivered on the main thread. setData places those rows in the adapter and advances
 * pageNo, while refresh also switches the screen between content, empty and error views via
 * loadService.
 */
package org.dorretia.xhfincal.component.mine;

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
import org.dorretia.xhfincal.component.home.adapter.VideoAdapter;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.beans.PageBean;
import org.dorretia.xhfincal.component.model.beans.video.VideoListResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.widget.RefreshHeaderView;

/**
 * Description: <视屏列表><br>
 */

public class MyCollectionVideoFragment extends BusCoreFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    EasyRefreshLayout swipeRefreshLayout;

    private VideoAdapter myAdapter;

    public static MyCollectionVideoFragment newInstance() {
        MyCollectionVideoFragment fragment = new MyCollectionVideoFragment();
        return fragment;
    }


    /**
     * Next page to request. refresh() resets it to 1 before any request, and each setData call
     * increments it.
     */
    private int pageNo = 0;

    @Override
    protected void initView() {
        swipeRefreshLayout.setRefreshHeadView(new RefreshHeaderView(getContext()));
        // Paging comes from the adapter's load-more listener, so the refresh layout's own
        // load-more mode is off and its callback stays empty.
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
        myAdapter = new VideoAdapter();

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
     * New rows replace the list on refresh and are appended on load-more; a null list counts as 0.
     * Example: a refresh with 10 videos moves pageNo from 1 to 2 and allows another page through
     * loadMoreComplete. A following page of 6 videos is appended, pageNo becomes 3, and
     * loadMoreEnd stops paging.
     */
    private void setData(boolean isRefresh, List<VideoListResult.VideoListBean> data) {
        pageNo++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            myAdapter.setNewData(data);
        } else {
            // A load-more page with no rows changes nothing on screen, but pageNo still advances.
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


    //上拉加载
    private void loadMore() {
        PageBean pageBean = new PageBean();
        pageBean.setPageNum(pageNo);
        // The request waits one second before it starts; the mapping to list beans runs on an io
        // thread, and only the mapped result is observed on the main thread.
        HttpEngine.getVideoService().queryCollectionVideoList(pageBean)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(ReverseModelController::getPageDetailResultByCollectVideo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<VideoListResult.VideoListBean>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<VideoListResult.VideoListBean> result) {
                        setData(false, result.rows);
                        myAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    protected void onFailure(BaseListResult<VideoListResult.VideoListBean> result) {
                        super.onFailure(result);
                        // pageNo is not advanced on failure, so the next attempt fetches the same
                        // page.
                        myAdapter.loadMoreFail();
                    }
                });
    }

    //下拉刷新
    private void refresh() {
        // Refresh always starts over at the first page.
        pageNo = 1;
        PageBean pageBean = new PageBean();
        pageBean.setPageNum(pageNo);
        addDisposable(HttpEngine.getVideoService().queryCollectionVideoList(pageBean)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(ReverseModelController::getPageDetailResultByCollectVideo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MyObserver<BaseListResult<VideoListResult.VideoListBean>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<VideoListResult.VideoListBean> result) {
                        // With no rows, setData is skipped, so pageNo stays 1 and earlier rows
                        // remain in the adapter behind the empty-collection view.
                        if (result.rows == null || result.rows.size() == 0) {
                            BaseLoadSir.loadEmptyCollection(loadService);
                            swipeRefreshLayout.refreshComplete();
                        } else {
                            BaseLoadSir.loadSuccess(loadService);
                            setData(true, result.rows);
                            swipeRefreshLayout.refreshComplete();
                        }
                    }

                    @Override
                    protected void onFailure(BaseListResult<VideoListResult.VideoListBean> result) {
                        super.onFailure(result);
                        // The error view replaces the list, and onNetReload runs refresh() again
                        // when it is triggered.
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
}
