/*
 * Shows one home-screen channel as a paged article list: a refresh loads the channel's banners,
 * top items and first articles in one request, and scrolling to the end fetches further pages of
 * articles. The channel arrives as a serialized BannerAndTopListResult argument, and only its
 * channel id is used in requests. refresh and loadMore share pageNo through setData, which
 * advances it after each delivered page and uses the page size to decide whether more can be
 * loaded. Video players in the list are released when their row scrolls away or the fragment
 * pauses, except during fullscreen playback.
 */
package org.dorretia.xhfincal.component.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.dorretia.basecore.base.IEventBus;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreFragment;
import org.dorretia.xhfincal.component.event.KuaixunTopListEvent;
import org.dorretia.xhfincal.component.home.adapter.ArticleAdapter;
import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.beans.home.ArticleBean;
import org.dorretia.xhfincal.component.model.beans.home.BannerAndTopListResult;
import org.dorretia.xhfincal.component.model.beans.home.BannerBean;
import org.dorretia.xhfincal.component.model.beans.home.PageDetailResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.greenrobot.eventbus.Subscribe;

public class ChannelArticleListFragment extends BusCoreFragment implements IEventBus {

    private static final String TAG = "RecommendFragment";
    /**
     * Argument key under which newInstance stores the channel and initView reads it back.
     */
    private static final String EXTRA_CHANNEL = "extra_channel";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ArticleAdapter myAdapter;
    /**
     * Next page number to request; refresh resets it to 1 and setData increments it after each
     * page, so after the first refresh loadMore asks for page 2.
     */
    private int pageNo = 0;
    BannerAndTopListResult bannerAndTopListResult;

    /**
     * Puts the channel in the arguments bundle, which Android restores when it recreates the
     * fragment, instead of passing it through a constructor.
     */
    public static ChannelArticleListFragment newInstance(BannerAndTopListResult bannerAndTopListResult) {
        ChannelArticleListFragment channelArticleListFragment = new ChannelArticleListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_CHANNEL,bannerAndTopListResult);
        channelArticleListFragment.setArguments(bundle);
        return channelArticleListFragment;
    }

    @Override
    protected void initView() {
        if(getArguments() != null){
            bannerAndTopListResult = (BannerAndTopListResult)getArguments().getSerializable(EXTRA_CHANNEL);
        }
        // With no channel in the arguments, the list is shown in its empty state.
        if(bannerAndTopListResult == null){
            BaseLoadSir.loadEmptyList(loadService);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myAdapter = new ArticleAdapter();
        myAdapter.bindToRecyclerView(recyclerView);
        // The adapter calls loadMore when the list is scrolled to its end while load-more is
        // enabled.
        myAdapter.setOnLoadMoreListener(() -> loadMore(),recyclerView);
        recyclerView.setAdapter(myAdapter);
        // Stops playback when the row holding the current player scrolls off screen, so the video
        // does not keep running for an item that is no longer visible.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzVideoPlayer = view.findViewById(R.id.video_player);
                if (jzVideoPlayer != null) {
                    // Only the row whose data source holds the currently playing URL triggers a
                    // release; rows with other videos are ignored.
                    if (Jzvd.CURRENT_JZVD != null &&
                            jzVideoPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        // screen 1 is fullscreen playback, which keeps playing
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                                Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The first load takes the same path as the reload action.
        refresh();
    }


    @Subscribe
    public void onKuaixunTopListEvent(KuaixunTopListEvent event) {
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_channel_article_list;
    }

    @Override
    protected void onNetReload(View v) {
        super.onNetReload(v);
        // Retrying after a network error restarts from page 1.
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player so no video keeps playing while the fragment is not in the
        // foreground.
        JzvdStd.releaseAllVideos();
    }

    @Override
    protected boolean hasEmptyView() {
        // Enables the base class's empty-state view for this fragment.
        return true;
    }

    @Override
    protected void destroyData() {
        super.destroyData();
    }

    /**
     * Applies one page to the adapter: a refresh replaces the list, and a later page is appended
     * only if it has rows. Fewer than 10 rows is treated as the last page and ends load-more, so a
     * page of 7 rows stops paging, while a page of 10 marks the load complete and allows the next
     * request. pageNo is incremented even for an empty page.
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

    private void loadMore(){
        // Requests page pageNo of this channel's articles, with the channel type "normal".
        ArticleBean articleBean = new ArticleBean();
        articleBean.setPageNum(pageNo);
        articleBean.setChannelId(bannerAndTopListResult.getChannelId());
        articleBean.setChannelType("normal");
        // The result is held back for 1000 ms, fetched on the io scheduler and delivered on the
        // main thread, where the adapter may be changed.
        Observable<BaseListResult<PageDetailResult>> findAll = HttpEngine.getHomeService().getArticleList(articleBean)
                .delay(1000,TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        findAll.subscribe(new MyObserver<BaseListResult<PageDetailResult>>() {

            @Override
            protected void onSuccess200(BaseListResult<PageDetailResult> response) {
                setData(false, response.rows);
                // Load-more is switched back on after each successful page has been applied.
                myAdapter.setEnableLoadMore(true);
            }

            @Override
            protected void onFailure(BaseListResult<PageDetailResult> response) {
                super.onFailure(response);
                // Marks the adapter's load-more state as failed.
                myAdapter.loadMoreFail();
            }
        });
    }

    private void refresh() {
        // Resets paging so the first page after a refresh is page 1, and setData then moves it to
        // 2.
        pageNo = 1;
        BannerBean bannerBean = new BannerBean();
        bannerBean.setChannelId(bannerAndTopListResult.getChannelId());
        bannerBean.setChannelType("normal");
        Observable<BaseDataResult<BannerAndTopListResult>> findAll = HttpEngine.getHomeService().getBannerAndTop(bannerBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The subscription is registered through addDisposable so the base class can dispose of
        // it.
        addDisposable(findAll.subscribeWith(new MyObserver<BaseDataResult<BannerAndTopListResult>>() {
            @Override
            protected void onSuccess200(BaseDataResult<BannerAndTopListResult> result) {
                // A response with no data, or no map, shows the empty state and leaves the adapter
                // untouched.
                if (result.data == null || result.data.getMap() == null) {
                    BaseLoadSir.loadEmptyList(loadService);
                }else{
                    // Builds one mixed list in display order: banners, then top items, then
                    // articles, skipping any part that is missing.
                    List pageDetailResults = new ArrayList();

                    if(result.data.getMap().getBannerList() != null){
                        pageDetailResults.addAll(result.data.getMap().getBannerList());
                    }

                    if(result.data.getMap().getTopList() != null && result.data.getMap().getTopList().size() > 0){
                        for (PageDetailResult pageDetailResult:result.data.getMap().getTopList()) {
                            pageDetailResult.isTop = 0;
                        }
                        pageDetailResults.addAll(result.data.getMap().getTopList());
                    }

                    if(result.data.getMap().getArticleList() != null){
                        pageDetailResults.addAll(result.data.getMap().getArticleList());
                    }

                    BaseLoadSir.loadSuccess(loadService);
                    // The size test in setData counts the whole mixed list, so 2 banners, 1 top
                    // item and 6 articles make 9 items and end load-more.
                    setData(true, pageDetailResults);
                }
            }

            @Override
            protected void onFailure(BaseDataResult<BannerAndTopListResult> result) {
                super.onFailure(result);
                BaseLoadSir.loadError(loadService);
            }
        }));
    }

}
