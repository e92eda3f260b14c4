/*
 * Presents video search results for one search term as a paged list with pull-to-refresh and
 * load-on-scroll. initView reads the term from the arguments, installs the refresh header and
 * hands the term to the adapter. refresh asks the video service for page 1 and replaces the list;
 * loadMore asks for the page stored in pageNo and appends it. setData, reached from both, moves
 * pageNo on and uses the size of each page to keep or stop further loading.
 */
package org.dorretia.xhfincal.component.home.search;

import android.os.Bundle;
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
 * 视频数据
 */
public class VideoSearchListFragment extends BusCoreFragment {

    private static final String EXTRA_SEARCH_TEXT = "extra_search_text";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    EasyRefreshLayout swipeRefreshLayout;
    private VideoAdapter myAdapter;
    private int pageNo = 0;
    private String searchText;

    public VideoSearchListFragment() {

    }

    /**
     * The term is put in the arguments under EXTRA_SEARCH_TEXT; initView reads it back, and
     * searchText stays null without arguments.
     */
    public static VideoSearchListFragment newInstance(String searchValue) {
        VideoSearchListFragment fragment = new VideoSearchListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_SEARCH_TEXT, searchValue);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {

        if (getArguments() != null) {
            searchText = getArguments().getString(EXTRA_SEARCH_TEXT);
        }

        swipeRefreshLayout.setRefreshHeadView(new RefreshHeaderView(getContext()));
        // The layout's own load-more is disabled, so onLoadMore stays empty and paging comes from
        // the adapter listener set below.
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
        myAdapter = new VideoAdapter(searchText);

        myAdapter.bindToRecyclerView(recyclerView);

        // The adapter invokes loadMore once the list is scrolled to its end.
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
    protected void destroyData() {
        super.destroyData();
    }

    @Override
    protected boolean hasEmptyView() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_common_pull_list2;
    }

    /**
     * Called on the main thread by both refresh and load-more. pageNo grows by one each time, so
     * after a refresh it is 2 and loadMore fetches page 2. A page of under 10 rows, or null, stops
     * paging: 3 rows call loadMoreEnd, while 10 rows call loadMoreComplete and permit another
     * page.
     */
    private void setData(boolean isRefresh, List data) {
        pageNo += 1;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // Refresh swaps in the new rows; a load-more page is appended only when it is not
            // empty.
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

    private void loadMore() {

        // Uses the page number left by the last setData; delay holds the response for one second
        // before it is handled.
        PageBean pageBeaneBean = new PageBean();
        pageBeaneBean.setPageNum(pageNo);
        pageBeaneBean.setSearchValue(searchText);

        // This subscription is passed to addDisposable, so it is disposed when the fragment is
        // torn down.
        addDisposable(HttpEngine.getVideoService().getVideoList(pageBeaneBean).delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new MyObserver<BaseListResult<VideoListResult.VideoListBean>>() {
            @Override
            protected void onSuccess200(BaseListResult<VideoListResult.VideoListBean> videoItemResultBaseListResult) {
                setData(false, videoItemResultBaseListResult.rows);
                myAdapter.setEnableLoadMore(true);
            }

            @Override
            protected void onFailure(BaseListResult<VideoListResult.VideoListBean> data) {
                super.onFailure(data);
                // Failure keeps pageNo unchanged, so the next load retries the same page.
                myAdapter.loadMoreFail();
            }
        }));
    }

    private void refresh() {
        // Paging restarts at page 1; a non-empty result advances pageNo to 2 via setData.
        pageNo = 1;

        PageBean pageBeaneBean = new PageBean();
        pageBeaneBean.setPageNum(pageNo);
        pageBeaneBean.setSearchValue(searchText);

        addDisposable(HttpEngine.getVideoService().getVideoList(pageBeaneBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MyObserver<BaseListResult<VideoListResult.VideoListBean>>() {

                    @Override
                    protected void onSuccess200(BaseListResult<VideoListResult.VideoListBean> result) {
                        // A null or empty rows list shows the empty-search state without calling
                        // setData, so pageNo stays at 1.
                        if (result.rows != null && result.rows.size() != 0) {
                            //显示内容界面
                            BaseLoadSir.loadSuccess(loadService);
                            //请求数据渲染界面
                            setData(true, result.rows);
                            // The empty and failure branches stop the refresh header as well.
                            swipeRefreshLayout.refreshComplete();
                        } else {
                            //显示空数据界面
                            BaseLoadSir.loadEmptySearch(loadService);
                            swipeRefreshLayout.refreshComplete();
                        }
                    }

                    @Override
                    protected void onFailure(BaseListResult<VideoListResult.VideoListBean> data) {
                        //显示错误界面
                        super.onFailure(data);
                        // After the base observer's failure handling, the error state is shown.
                        BaseLoadSir.loadError(loadService);
                        swipeRefreshLayout.refreshComplete();
                    }
                }));
    }
}
