/*
 * Shows a pull-to-refresh video feed whose list header carries an auto-scrolling banner and a
 * horizontal row of top videos, with further feed pages loaded as the user scrolls. A pull, the
 * first data load or a network reload calls refresh(), which fetches every section at once and
 * then fills the banner, the top row and the first feed page. Scrolling near the end calls
 * loadMore(), which asks for the page held in pageNo and appends it. setData() is the one place
 * that advances pageNo and decides whether more pages may be requested. Videos playing in the feed
 * are released when their item scrolls off screen.
 */
package org.dorretia.xhfincal.component.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreFragment;
import org.dorretia.xhfincal.component.home.adapter.VideoAdapter;
import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.beans.PageBean;
import org.dorretia.xhfincal.component.model.beans.video.VideoListResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;
import org.dorretia.xhfincal.widget.RefreshHeaderView;

public class VideoListFragment extends BusCoreFragment {

    /**
     * Argument key read back in initView(); it decides whether the header's "more" link is shown.
     */
    private static final String EXTRA_SHOW_MORE = "extra_show_more";

    private VideoAdapter myAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    EasyRefreshLayout swipeRefreshLayout;

    private MZBannerView bannerView;

    private RelativeLayout rlLiveList;
    private LiveListAdapter liveListAdapter;
    /**
     * Comes from the arguments in initView() and is read in addHeaderView(), so it must be set
     * before the header is built.
     */
    private boolean showMore = false;
    /**
     * Next feed page to request: refresh() resets it to 1 and each setData() adds one, so after a
     * refresh the first loadMore() asks for page 2.
     */
    private int pageNo = 0;
    private List<VideoListResult.BannerListBean> bannerList;
    /**
     * Holds the top videos from the last refresh (getTopList()), not the paged feed; refresh()
     * replaces the whole reference.
     */
    private List<VideoListResult.VideoListBean> videoList = new ArrayList<>();

    /**
     * The flag travels in the arguments bundle, so it survives the fragment being recreated from
     * saved state.
     */
    public static VideoListFragment newInstance(Boolean showMore) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_SHOW_MORE, showMore);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_common_pull_list2;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            showMore = getArguments().getBoolean(EXTRA_SHOW_MORE);
        }

        // Load-more mode is NONE because paging is driven by the adapter's load-more listener
        // below, which is why onLoadMore() stays empty.
        swipeRefreshLayout.setRefreshHeadView(
            new RefreshHeaderView(getContext()));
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

        recyclerView
            .setLayoutManager(new LinearLayoutManager(getContext()));

        myAdapter =
            new VideoAdapter();

        // The adapter is bound before the load-more listener and the header are attached, and
        // those calls use the recycler view bound here.
        myAdapter.bindToRecyclerView(recyclerView);
        myAdapter.setOnLoadMoreListener(this::loadMore, recyclerView);

        recyclerView.setAdapter(myAdapter);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Release the playing video once its item scrolls away, unless it is in full screen
                Jzvd jzvd = view.findViewById(R.id.video_player);
                // Release only when the detached item's player holds the URL of the player now
                // current, so scrolling other items away never stops playback.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        // The header belongs to myAdapter, so it must be added after the adapter is created above.
        addHeaderView();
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
        // The banner scrolls on a timer, so it is paused here to stop it once the fragment's data
        // is torn down.
        super.destroyData();
        if(bannerView != null) {
            bannerView.pause();
        }
    }

    @Override
    protected boolean hasEmptyView() {
        return true;
    }

    /**
     * Inflates the header holding the banner, the "more" link and the top-video row, and keeps
     * references that refreshBanner() later updates.
     */
    private void addHeaderView() {
        View mHeadView =
            LayoutInflater.from(getContext())
                .inflate(R.layout.item_video_top, (ViewGroup) recyclerView.getParent(), false);
        bannerView = (MZBannerView) mHeadView.findViewById(R.id.banner);
        // Before any response has arrived bannerList is null and videoList is empty, so both
        // sections start hidden until refreshBanner() runs.
        if (bannerList != null && bannerList.size() > 0) {
            bannerView.setVisibility(View.VISIBLE);
        } else {
            bannerView.setVisibility(View.GONE);
        }

        rlLiveList = mHeadView.findViewById(R.id.rl_live_list);

        final View ivMore = mHeadView.findViewById(R.id.tv_live_more);
        ivMore.setVisibility(showMore ? View.VISIBLE : View.GONE);
        ivMore.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), TopVideoListActivity.class);
            requireContext().startActivity(intent);
        });

        RecyclerView rvLiveList = mHeadView.findViewById(R.id.rv_live_list);
        if (videoList != null && videoList.size() > 2) {
            rlLiveList.setVisibility(View.VISIBLE);
        } else {
            rlLiveList.setVisibility(View.GONE);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvLiveList.setLayoutManager(manager);

        // The adapter is given the current videoList; since refresh() later swaps in a new list,
        // refreshBanner() passes it again through setNewData().
        liveListAdapter = new LiveListAdapter(R.layout.item_video_live_list, videoList);
        liveListAdapter.bindToRecyclerView(rvLiveList);
        liveListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the item from the adapter's own data, which stays in step with what the row
            // shows.
            VideoListResult.VideoListBean bean = liveListAdapter.getData().get(position);
            VideoDetailActivity.open(getContext(), bean.getId(), bean.channelId);
        });
        rvLiveList.setAdapter(liveListAdapter);

        myAdapter.addHeaderView(mHeadView);
    }

    /**
     * Applies the latest refresh to the header: the banner is shown and restarted when it has
     * pages, otherwise hidden and paused, and the top row is shown whenever it has at least one
     * item.
     */
    private void refreshBanner() {
        boolean newStatus = bannerList != null && bannerList.size() > 0;
        if (newStatus) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setBannerPageClickListener((view, position) -> {
                VideoListResult.BannerListBean bean = bannerList.get(position);
                VideoDetailActivity.open(mContext, bean.getId(), bean.channelId);
            });
            // Pages change every 3000 ms.
            bannerView.setDelayedTime(3000);
            bannerView.setIndicatorVisible(false);
            // A single banner does not loop; two or more do.
            bannerView.setCanLoop(bannerList.size() != 1);
            // Each page gets a new BannerViewHolder, because one holder keeps the views of one
            // page.
            bannerView.setPages(bannerList, () -> new BannerViewHolder());
            bannerView.start();
        } else {
            bannerView.setVisibility(View.GONE);
            bannerView.pause();
        }

        newStatus = videoList != null && videoList.size() > 0;
        if (newStatus) {
            rlLiveList.setVisibility(View.VISIBLE);
            liveListAdapter.setNewData(videoList);
        } else {
            rlLiveList.setVisibility(View.GONE);
        }
    }

    /**
     * On refresh the feed is replaced; on load-more non-empty pages are appended and an empty page
     * adds nothing. pageNo is advanced in both cases, even when the page is empty.
     */
    private void setData(boolean isRefresh, final List data) {
        pageNo++;
        // A null page counts as size 0, so it ends paging the same way an empty page does.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            myAdapter.setNewData(data);
        } else {
            if (size > 0) {
                myAdapter.addData(data);
            }
        }

        // Fewer than a full page means there is nothing more to load
        if (size < 10) {
            myAdapter.loadMoreEnd(false);
        } else {
            myAdapter.loadMoreComplete();
        }
    }

    /**
     * Fetches page pageNo and appends it through setData(); a failure calls loadMoreFail() so the
     * adapter shows its failure state, and pageNo is not advanced.
     */
    private void loadMore() {
        PageBean pageBean = new PageBean();
        pageBean.setPageNum(pageNo);
        // The response is held back for 1000 ms, then handled on the main thread, where the
        // adapter may be changed.
        HttpEngine.getVideoService().getVideoList(pageBean)
            .delay(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new MyObserver<BaseListResult<VideoListResult.VideoListBean>>() {
                @Override
                protected void onSuccess200(BaseListResult<VideoListResult.VideoListBean> baseResult) {
                    setData(false, baseResult.rows);
                    myAdapter.setEnableLoadMore(true);
                }

                @Override
                protected void onFailure(BaseListResult<VideoListResult.VideoListBean> baseResult) {
                    super.onFailure(baseResult);
                    myAdapter.loadMoreFail();
                }
            });
    }

    private void refresh() {
        // The refresh request takes no page argument; pageNo is set to 1 so that setData() moves
        // it to 2 for the next load-more call.
        pageNo = 1;
        addDisposable(
                HttpEngine.getVideoService().getVideoList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new MyObserver<BaseDataResult<VideoListResult>>() {
                            @Override
                            protected void onSuccess200(BaseDataResult<VideoListResult> baseResult) {
                                // The page counts as empty when data is null or all four lists
                                // (banner, live, feed and top) are null or empty; one non-empty
                                // list is enough to show content.
                                if (baseResult.data == null || (
                                        ((baseResult.data.getBannerList() == null) || baseResult.data.getBannerList().size() == 0)
                                                &&
                                                ((baseResult.data.getLiveList() == null) || baseResult.data.getLiveList().size() == 0)
                                                &&
                                                ((baseResult.data.getVideoList() == null) || baseResult.data.getVideoList().size() == 0)
                                                &&
                                                ((baseResult.data.getTopList() == null) || baseResult.data.getTopList().size() == 0))
                                ) {
                                    BaseLoadSir.loadEmptyList(loadService);
                                    swipeRefreshLayout.refreshComplete();
                                } else {
                                    BaseLoadSir.loadSuccess(loadService);
                                    bannerList = baseResult.data.getBannerList();
                                    videoList = baseResult.data.getTopList();
                                    refreshBanner();
                                    // A null feed list becomes an empty list, so setData() gets
                                    // size 0 and ends paging.
                                    List data = new ArrayList<>();
                                    if (baseResult.data.getVideoList() != null) {
                                        data.addAll(baseResult.data.getVideoList());
                                    }
                                    setData(true, data);
                                    // The pull-to-refresh spinner is stopped on this branch.
                                    // The empty and failure paths stop it as well.
                                    swipeRefreshLayout.refreshComplete();
                                }

                            }

                            @Override
                            protected void onFailure(BaseDataResult<VideoListResult> baseResult) {
                                super.onFailure(baseResult);
                                BaseLoadSir.loadError(loadService);
                                swipeRefreshLayout.refreshComplete();
                            }
                        }));
    }

    /**
     * Adapter for the horizontal top-video row; each item shows a fixed state label, the title, a
     * preview image and, when present, the duration.
     */
    public class LiveListAdapter extends BaseQuickAdapter<VideoListResult.VideoListBean, BaseViewHolder> {

        public LiveListAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoListResult.VideoListBean item) {
            final View state = helper.getView(R.id.tv_state);
            state.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_state, "置顶");

            helper.setText(R.id.tv_title, item.getTitle());

            // The image load runs 50 ms later on the item view's queue, at a 1.77 width-to-height
            // ratio.
            helper.itemView.postDelayed(() -> NewGlideUtils.loadImageWithRatio(VideoListFragment.this.getContext(), item.getPreImgPath(), helper.getView(R.id.iv_bg), 1.77f), 50);

            // The duration is hidden when the text is null or empty.
            helper.setVisible(R.id.tv_time, !TextUtils.isEmpty(item.getVideoTime()));
            helper.setText(R.id.tv_time, item.getVideoTime());
        }
    }

    /**
     * Builds and fills one banner page; the views found in createView() are kept in fields for
     * onBind() to use, so createView() must run first.
     */
    public class BannerViewHolder implements MZViewHolder<VideoListResult.BannerListBean> {
        private ImageView mImageView;
        private TextView mTvTitle;
        private TextView mtvTime;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_video_banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.iv_banner_view);
            mTvTitle = (TextView) view.findViewById(R.id.tv_banner_title);
            mtvTime = (TextView) view.findViewById(R.id.tv_banner_time);
            return view;
        }

        @Override
        public void onBind(Context context, int i, VideoListResult.BannerListBean bannerListBean) {
            // INVISIBLE rather than GONE keeps the space of an empty title or duration.
            mTvTitle.setVisibility(TextUtils.isEmpty(bannerListBean.getTitle()) ? View.INVISIBLE : View.VISIBLE);
            mTvTitle.setText(bannerListBean.getTitle());
            mtvTime.setVisibility(TextUtils.isEmpty(bannerListBean.getVideoTime()) ? View.INVISIBLE : View.VISIBLE);
            mtvTime.setText(bannerListBean.getVideoTime());
            NewGlideUtils.loadImageWithRatio(getContext(), bannerListBean.getBannerUrl(), mImageView, 1.77f);
        }
    }
}
