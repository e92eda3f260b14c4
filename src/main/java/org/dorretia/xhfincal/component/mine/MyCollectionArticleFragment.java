/*
 * Lists the user's collected articles in a pull-to-refresh list with paged loading, using the
 * shared ArticleAdapter. refresh() and loadMore() both call queryCollectionArticleList with the
 * page number in pageNo. Each response is converted on an io thread by
 * ReverseModelController.getPageDetailResultByCollectArticle into PageDetailResult rows and then
 * handled on the main thread. setData applies those rows and advances pageNo, and refresh also
 * sets the screen to content, empty or error through loadService.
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
import org.dorretia.xhfincal.component.home.adapter.ArticleAdapter;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.beans.PageBean;
import org.dorretia.xhfincal.component.model.beans.home.PageDetailResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.widget.RefreshHeaderView;

/**
 * Description: <文章列表><br>
 */

public class MyCollectionArticleFragment extends BusCoreFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    EasyRefreshLayout swipeRefreshLayout;

    private ArticleAdapter myAdapter;

    public static MyCollectionArticleFragment newInstance() {
        MyCollectionArticleFragment fragment = new MyCollectionArticleFragment();
        return fragment;
    }


    /**
     * Page number for the next request. refresh() sets it to 1 before it is first used, and every
     * setData call adds one.
     */
    private int pageNo = 0;

    @Override
    protected void initView() {
        swipeRefreshLayout.setRefreshHeadView(new RefreshHeaderView(getContext()));
        // The adapter's load-more listener drives paging, so the layout's own load-more is turned
        // off and its callback is left empty.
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
        myAdapter = new ArticleAdapter();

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
     * Replaces the rows on refresh or appends them on load-more, and ends paging once a page has
     * fewer than 10 rows. Example: 12 rows on refresh move pageNo from 1 to 2 and call
     * loadMoreComplete. If the next load then brings 3 rows, they are appended, pageNo becomes 3
     * and loadMoreEnd is called.
     */
    private void setData(boolean isRefresh, List<PageDetailResult> data) {
        pageNo++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            myAdapter.setNewData(data);
        } else {
            // Empty or null load-more pages add nothing, yet pageNo has still moved on.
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
        // The one-second delay comes before the request; the model conversion runs on an io
        // thread, and only its result reaches the main thread.
        HttpEngine.getHomeService().queryCollectionArticleList(pageBean)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(ReverseModelController::getPageDetailResultByCollectArticle)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<PageDetailResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<PageDetailResult> result) {
                        setData(false, result.rows);
                        myAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    protected void onFailure(BaseListResult<PageDetailResult> result) {
                        super.onFailure(result);
                        // pageNo is left unchanged on failure, so a retry requests the same page.
                        myAdapter.loadMoreFail();
                    }
                });
    }

    //下拉刷新
    private void refresh() {
        // Every refresh restarts from page 1.
        pageNo = 1;
        PageBean pageBean = new PageBean();
        pageBean.setPageNum(pageNo);
        addDisposable(HttpEngine.getHomeService().queryCollectionArticleList(pageBean)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(ReverseModelController::getPageDetailResultByCollectArticle)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MyObserver<BaseListResult<PageDetailResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<PageDetailResult> result) {
                        // An empty first page skips setData, so pageNo stays 1 and any earlier
                        // rows are not cleared; the empty-collection view is shown over them.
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
                    protected void onFailure(BaseListResult<PageDetailResult> result) {
                        super.onFailure(result);
                        // Failure shows the error view, and onNetReload calls refresh() again when
                        // it is triggered.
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
