/*
 * Shows article search results for one search term as a paged list that the user can pull to
 * refresh and scroll to extend. initView reads the term from the arguments and wires the views.
 * initData, a pull or a network reload each call refresh, which fetches page 1 and replaces the
 * list. Reaching the end of the list calls loadMore, which requests the page held in pageNo and
 * appends it. setData is where both paths meet: it advances pageNo and decides from the row count
 * whether more pages may follow.
 */
package org.dorretia.xhfincal.component.home.search;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreFragment;
import org.dorretia.xhfincal.component.home.adapter.ArticleAdapter;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.beans.home.ArticleBean;
import org.dorretia.xhfincal.component.model.beans.home.PageDetailResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.widget.RefreshHeaderView;

/**
 * 文章搜索结果
 */
public class RecommendSearchFragment extends BusCoreFragment {

    private static final String TAG = "RecommendFragment";
    private static final String EXTRA_SEARCH_TEXT = "extra_search_text";
    private static final String EXTRA_CHANNEL = "extra_channel";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    EasyRefreshLayout swipeRefreshLayout;
    private ArticleAdapter myAdapter;
    private String searchText;

    private int pageNo = 0;

    public RecommendSearchFragment() {
    }

    /**
     * The term is stored under EXTRA_SEARCH_TEXT and read back in initView, so searchText stays
     * null when the fragment is created without these arguments.
     */
    public static RecommendSearchFragment newInstance(String searchValue) {

        RecommendSearchFragment fragment = new RecommendSearchFragment();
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
        // The layout's own load-more is switched off, which is why onLoadMore below stays empty;
        // paging is driven by the adapter's listener set further down.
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
        // The adapter is given the search term as well as the rows.
        myAdapter = new ArticleAdapter(searchText);
        myAdapter.bindToRecyclerView(recyclerView);

        // The adapter calls loadMore when the list is scrolled to its end.
        myAdapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);

        recyclerView.setAdapter(myAdapter);

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // release the playing video when its item scrolls out, unless it is fullscreen (screen 1)
                Jzvd jzvd = view.findViewById(R.id.video_player);
                // Only a row whose player holds the URL now playing causes a release; other rows
                // scrolling away leave playback alone.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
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
    public void onPause() {
        super.onPause();
        // Leaving the foreground stops any playback started from this list.
        JzvdStd.releaseAllVideos();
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
        return R.layout.fragment_home_recommend;
    }

    /**
     * Runs on the main thread for both refresh and load-more results. pageNo rises on every call,
     * so after a refresh it is 2 and the next loadMore asks for page 2. A page with fewer than 10
     * rows, null included, ends paging: 7 rows call loadMoreEnd, while 10 rows call
     * loadMoreComplete and allow another load.
     */
    private void setData(boolean isRefresh, List data) {
        pageNo += 1;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // A refresh replaces the whole list; an empty load-more page adds nothing.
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

        // Requests the page number left by the last setData; delay holds the response back one
        // second before it is handled.
        ArticleBean articleBean = new ArticleBean();
        articleBean.setPageNum(pageNo);
        articleBean.setSearchValue(searchText);

        // Like refresh, this subscription is passed to addDisposable, so it ends when the
        // fragment is torn down.
        addDisposable(HttpEngine.getHomeService().articleSearch(articleBean).delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new MyObserver<BaseListResult<PageDetailResult>>() {
            @Override
            protected void onSuccess200(BaseListResult<PageDetailResult> baseListResult) {
                setData(false, baseListResult.rows);
                myAdapter.setEnableLoadMore(true);
            }

            @Override
            protected void onFailure(BaseListResult<PageDetailResult> data) {
                super.onFailure(data);
                // A failed page leaves pageNo unchanged, so the next attempt asks for the same
                // page again.
                myAdapter.loadMoreFail();
            }
        }));
    }

    private void refresh() {
        // Paging restarts from the first page; setData moves pageNo to 2 once rows arrive.
        pageNo = 1;

        ArticleBean articleBean = new ArticleBean();
        articleBean.setPageNum(pageNo);
        articleBean.setSearchValue(searchText);

        addDisposable(HttpEngine.getHomeService().articleSearch(articleBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MyObserver<BaseListResult<PageDetailResult>>() {

                    @Override
                    protected void onSuccess200(BaseListResult<PageDetailResult> result) {
                        // The pull header is stopped before the rows are checked, so it stops for
                        // both the empty and the filled result.
                        swipeRefreshLayout.refreshComplete();
                        // A null or empty rows list shows the empty-search state and skips
                        // setData, so pageNo stays at 1.
                        if (result.rows != null && result.rows.size() != 0) {
                            //显示内容界面
                            BaseLoadSir.loadSuccess(loadService);
                            //请求数据渲染界面
                            setData(true, result.rows);
                        } else {
                            //显示空数据界面
                            BaseLoadSir.loadEmptySearch(loadService);
                        }
                    }

                    @Override
                    protected void onFailure(BaseListResult<PageDetailResult> data) {
                        //显示错误界面
                        super.onFailure(data);
                        // After the base observer's own failure handling, the pull header is
                        // stopped and the error state is shown.
                        swipeRefreshLayout.refreshComplete();
                        BaseLoadSir.loadError(loadService);
                    }
                }));
    }
}
