/*
 * Lists the user's reading history in a pull-to-refresh list that loads further pages as the list
 * scrolls. refresh resets to page 1 and sets the list, or shows the empty or error page through
 * loadService. loadMore requests the page held in pageNo and appends the rows. Both go through
 * setData, which advances pageNo and ends paging when a page has fewer than 10 rows. Rows pass
 * through ReverseModelController on an IO thread before reaching the adapter. Video players in
 * rows are released when their row scrolls off screen or the activity pauses.
 */
package org.dorretia.xhfincal.component.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.home.adapter.ArticleAdapter;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.beans.PageBean;
import org.dorretia.xhfincal.component.model.beans.home.PageDetailResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.widget.RefreshHeaderView;
import org.dorretia.xhfincal.widget.navigationbar.DefaultNavigationBar;

/**
 * 功能描述：历史阅读
 */
public class ShowHistoryActivity extends BusCoreActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    EasyRefreshLayout swipeRefreshLayout;

    /**
     * Next page number to request; refresh sets it to 1 and each setData call advances it, so
     * after the first page loads, loadMore asks for page 2.
     */
    private int pageNo = 0;
    private ArticleAdapter myAdapter;
    private LoadService loadService;

    public static void open(Context context) {
        context.startActivity(new Intent(context, ShowHistoryActivity.class));
    }

    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("历史阅读")
                .builder();
        // Wraps the refresh layout in a load-state holder whose retry callback reruns refresh; the
        // success, empty and error pages below are shown through this holder.
        loadService = LoadSir.getDefault().register(swipeRefreshLayout, view -> refresh());
    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setRefreshHeadView(new RefreshHeaderView(getContext()));
        // The layout's own load-more is turned off because paging is driven by the adapter's
        // load-more listener instead.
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
        myAdapter = new ArticleAdapter();
        myAdapter.bindToRecyclerView(recyclerView);
        myAdapter.setOnLoadMoreListener(this::loadMore,recyclerView);
        recyclerView.setAdapter(myAdapter);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Only rows that contain a player are checked, and only when that player holds the
                // URL currently playing.
                Jzvd jzvd = (Jzvd) view.findViewById(R.id.video_player);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // keep the player alive while it is in full screen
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
    public void onPause() {
        super.onPause();
        JzvdStd.releaseAllVideos();
    }

    /**
     * Shared by the first page and later pages: a refresh replaces the list, while a later page is
     * appended only if it has rows. A page of fewer than 10 rows, including an empty or null one,
     * marks the end so no further loads fire; for example, 7 rows ends paging, while 10 rows
     * allows another request.
     */
    private void setData(boolean isRefresh, List result) {
        // Advanced before the rows are checked, so even an empty later page moves the counter on.
        pageNo++;
        final int size = result == null ? 0 : result.size();
        if (isRefresh) {
            myAdapter.setNewData(result);
        } else {
            if (size > 0) {
                myAdapter.addData(result);
            }
        }
        if (size < 10) {
            myAdapter.loadMoreEnd(false);
        } else {
            myAdapter.loadMoreComplete();
        }
    }

    private void loadMore(){
        PageBean modRecommend = new PageBean();
        modRecommend.setPageNum(pageNo);
        HttpEngine.getHomeService()
                .queryHistoryList(modRecommend)
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(ReverseModelController::getPageDetailResultByHistory)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<PageDetailResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<PageDetailResult> result) {
                        setData(false, result.rows);
                        // Load-more is enabled again after each successful page.
                        myAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    protected void onFailure(BaseListResult<PageDetailResult> result) {
                        super.onFailure(result);
                        // Marks the load as failed so the adapter can offer a retry at the list
                        // bottom.
                        myAdapter.loadMoreFail();
                    }
                });
    }

    private void refresh() {
        // Restarting at page 1 means a later setData leaves pageNo at 2 for the next loadMore.
        pageNo = 1;
        PageBean modRecommend = new PageBean();
        modRecommend.setPageNum(pageNo);
        HttpEngine.getHomeService()
                .queryHistoryList(modRecommend)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(ReverseModelController::getPageDetailResultByHistory)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<PageDetailResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<PageDetailResult> result) {
                        // An empty first page leaves the adapter and pageNo untouched and shows
                        // the empty-history page instead.
                        if (result.rows == null || result.rows.size() == 0) {
                            BaseLoadSir.loadEmptyHistory(loadService);
                            swipeRefreshLayout.refreshComplete();
                        } else {
                            BaseLoadSir.loadSuccess(loadService);
                            setData(true, result.rows);
                            // The pull indicator finishes on the non-empty, empty and failure
                            // paths alike.
                            swipeRefreshLayout.refreshComplete();
                        }
                    }

                    @Override
                    protected void onFailure(BaseListResult<PageDetailResult> result) {
                        super.onFailure(result);
                        BaseLoadSir.loadError(loadService);
                        swipeRefreshLayout.refreshComplete();
                    }
                });
    }

    @Override
    protected int getContentView() {
        // The layout is shared with the home recommend list; the bindings expect it to contain
        // recycler_view and swipe_layout.
        return R.layout.fragment_home_recommend;
    }

}
