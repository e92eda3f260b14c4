/*
 * Shows a paged list of top videos with pull-to-refresh and in-list players. One loadMore method
 * serves both the first page and later pages. pageNo equal to 1 makes the response replace the
 * list rather than append, and setData advances pageNo after each page. Pull-to-refresh resets
 * pageNo to 1 before calling loadMore. Playback stops when the playing item scrolls off screen
 * outside full screen, and all players stop in onPause.
 */
package org.dorretia.xhfincal.component.video;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.dorretia.basecore.base.BaseCoreActivity;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.home.adapter.VideoAdapter;
import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.beans.PageBean;
import org.dorretia.xhfincal.component.model.beans.TopVideoResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.widget.RefreshHeaderView;

public class TopVideoListActivity extends BaseCoreActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    EasyRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private VideoAdapter myAdapter;
    /**
     * The next page to request. Starting at 1 makes the first response replace the list.
     */
    private int pageNo = 1;

    @Override
    protected int getContentView() {

        return R.layout.activity_top_video_list;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {

        ivBack.setOnClickListener(v -> finish());

        swipeRefreshLayout.setRefreshHeadView(new RefreshHeaderView(getContext()));
        swipeRefreshLayout.setLoadMoreModel(LoadModel.NONE);

        swipeRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onRefreshing() {

                // Resetting first makes the response take the replace branch in onSuccess200.
                pageNo = 1;
                loadMore();
            }

            @Override
            public void onLoadMore() {

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myAdapter = new VideoAdapter();
        myAdapter.bindToRecyclerView(recyclerView);
        // The adapter's load-more listener requests pages after the first; the refresh layout's
        // own load-more is off.
        myAdapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);
        recyclerView.setAdapter(myAdapter);

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

                // Release the playing video once its item scrolls off screen, unless it is in full screen
                Jzvd jzvd = view.findViewById(R.id.video_player);
                // Matches the detached item's player to the current player by whether its data
                // source contains the current URL.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        // The first page is requested here because initData does nothing.
        loadMore();
    }

    @Override
    protected void initData() {

    }

    /**
     * 加载更多
     */
    private void loadMore() {

        PageBean pageBean = new PageBean();
        pageBean.setPageNum(pageNo);
        // Every page, including a refreshed first page, arrives one second after the response.
        HttpEngine.getVideoService()
                .getTopVideoList(pageBean)
                .delay(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseDataResult<TopVideoResult>>() {
                    @Override
                    protected void onSuccess200(BaseDataResult<TopVideoResult> result) {

                        // Example: after a refresh, pageNo is 1, so records replace the list and
                        // setData sets pageNo to 2. The next load-more sends 2 and appends.
                        if (pageNo == 1) {
                            setData(true, result.data.records);
                        } else {
                            setData(false, result.data.records);
                        }
                        // The refresh spinner is stopped on both success and failure, and on
                        // failure pageNo is left unchanged so the same page is asked for again.
                        swipeRefreshLayout.refreshComplete();
                        myAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    protected void onFailure(BaseDataResult<TopVideoResult> result) {
                        super.onFailure(result);
                        swipeRefreshLayout.refreshComplete();
                        myAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Uses the same rule as the search screen: fewer than 10 records ends paging, and 10 or more
     * keeps load-more active. pageNo advances even when a page is empty.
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

        if (size < 10) {
            myAdapter.loadMoreEnd(false);
        } else {
            myAdapter.loadMoreComplete();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Stops every player whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }
}
