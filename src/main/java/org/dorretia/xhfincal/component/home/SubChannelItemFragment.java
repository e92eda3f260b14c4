/*
 * Shows a paged list of articles for the channel whose id is given to newInstance, with
 * pull-to-refresh at the top and adapter-driven loading at the bottom. initView wires the
 * load-state wrapper, the refresh layout and the adapter, then starts the first refresh. refresh
 * and loadMore both request the article list using the shared pageNo, and setData advances it
 * after every successful page. Both requests end when onDestroyView emits on viewDestroyed, and a
 * video player in a row that scrolls off screen is released unless it is playing full screen.
 */
package org.dorretia.xhfincal.component.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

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

public class SubChannelItemFragment extends BusCoreFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Channel id sent with every list request; it is set only through newInstance.
     */
    private String specialId;
    /**
     * Channel type sent with every list request; nothing here changes it.
     */
    private String specialType = "special";

    private ArticleAdapter myAdapter;
    private LoadService loadService;

    /**
     * Emits once from onDestroyView; both requests use it in takeUntil, so their streams end at
     * that point.
     */
    private final PublishSubject<Boolean> viewDestroyed = PublishSubject.create();

    /**
     * Page number for the next request. refresh sets it to 1 and setData adds one after each page,
     * so after the first page loads it is 2, and loadMore then asks for 2, then 3, and so on.
     */
    private int pageNo = 0;

    public static SubChannelItemFragment newInstance(String specialId) {
        SubChannelItemFragment fragment = new SubChannelItemFragment();
        fragment.specialId = specialId;
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_sub_channel_item;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        // Emitting ends any pending list request, so its success or failure handlers do not touch
        // smartRefreshLayout or the adapter after this.
        viewDestroyed.onNext(true);
        super.onDestroyView();
    }

    @Override
    protected void initView() {
        // LoadSir wraps the refresh layout so the empty, error and success states from BaseLoadSir
        // replace it; the reload action on those states runs a fresh first-page request.
        loadService = LoadSir.getDefault().register(smartRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                refresh();
            }
        });

        recyclerView.setNestedScrollingEnabled(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // The layout's own footer loading stays off, which is why onLoadMore above is empty;
        // paging comes from the adapter's load-more listener set below.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);   //是否启用下拉刷新功能
        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        smartRefreshLayout.setEnableFooterTranslationContent(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myAdapter = new ArticleAdapter();
        myAdapter.bindToRecyclerView(recyclerView);
        // The adapter calls loadMore when the list is scrolled to its end, for as long as setData
        // keeps load more open with loadMoreComplete; loadMoreEnd stops these calls.
        myAdapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        recyclerView.setAdapter(myAdapter);

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows without a video player return null here and are skipped.
                Jzvd jzvd = view.findViewById(R.id.video_player);

                // Releases playback only when the detached row holds the URL that is playing now;
                // a player in full screen keeps running even though its row has left the screen.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        refresh();
    }

    private void refresh() {
        // Resetting before the request is built makes every refresh ask for the first page,
        // whatever loadMore has reached.
        pageNo = 1;
        ArticleBean articleBean = new ArticleBean();
        articleBean.setPageNum(pageNo);
        articleBean.setChannelId(specialId);
        articleBean.setChannelType(specialType);
        HttpEngine.getHomeService().getArticleList(articleBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(viewDestroyed)
                .subscribe(new MyObserver<BaseListResult<PageDetailResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<PageDetailResult> listBaseRows) {
                        // An empty or null first page shows the empty state instead of the list.
                        if (listBaseRows.rows == null || listBaseRows.rows.size() == 0) {
                            BaseLoadSir.loadEmptyList(loadService);
                        } else {
                            BaseLoadSir.loadSuccess(loadService);
                            setData(true, listBaseRows.rows);
                        }
                        // Called in both branches so the pull-down header stops after an empty
                        // page as well as a filled one.
                        smartRefreshLayout.finishRefresh(true);
                    }

                    @Override
                    protected void onFailure(BaseListResult<PageDetailResult> t) {
                        super.onFailure(t);
                        // A failed first page shows the error state and leaves pageNo at 1.
                        BaseLoadSir.loadError(loadService);
                        smartRefreshLayout.finishRefresh(false);
                    }
                });
    }

    /**
     * Uses pageNo as setData left it; unlike refresh, it never resets the page.
     */
    private void loadMore() {

        ArticleBean articleBean = new ArticleBean();
        articleBean.setPageNum(pageNo);
        articleBean.setChannelId(specialId);
        articleBean.setChannelType(specialType);

        // The delay holds the response for one second before it is passed on to the main thread.
        HttpEngine.getHomeService().getArticleList(articleBean)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(viewDestroyed)
                .subscribe(new MyObserver<BaseListResult<PageDetailResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<PageDetailResult> listBaseRows) {
                        setData(false, listBaseRows.rows);
                        myAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    protected void onFailure(BaseListResult<PageDetailResult> t) {
                        super.onFailure(t);
                        // pageNo is not advanced on failure, so the next load-more attempt asks
                        // for the same page.
                        myAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * A refresh replaces the list and a load more appends to it; pageNo rises on every call, even
     * for an empty page.
     */
    private void setData(boolean isRefresh, List data) {
        pageNo++;
        // A null list counts as zero rows.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            myAdapter.setNewData(data);
        } else {
            if (size > 0) {
                myAdapter.addData(data);
            }
        }
        // A page of fewer than ten rows counts as the last one: 7 rows ends paging, while 10 rows
        // keeps load more open for the next page.
        if (size < 10) {
            myAdapter.loadMoreEnd(false);
        } else {
            myAdapter.loadMoreComplete();
        }
    }

}
