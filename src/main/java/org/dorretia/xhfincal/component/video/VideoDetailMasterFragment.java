/*
 * Lists a video's master posts in a pull-to-refresh RecyclerView, paging through the home
 * service's master-list call. refresh() loads page 1 and replaces the rows, and the adapter's
 * load-more callback calls loadMore() for later pages. Both pass the result to setData(), which
 * advances the shared pageNo and decides whether more pages remain. The inner MyAdapter builds
 * each row with its time and text and, depending on the row's type, a single image, a three-column
 * image grid through ImagesAdapter, or a video player. Tapping an image opens
 * ShowImageViewActivity on the row's full image list.
 */
package org.dorretia.xhfincal.component.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.dorretia.basecore.utils.DateUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.ShowImageViewActivity;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreFragment;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.beans.video.VideoMasterBean;
import org.dorretia.xhfincal.component.model.beans.video.VideoMasterItemResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;
import org.dorretia.xhfincal.widget.RefreshHeaderView;
import org.dorretia.xhfincal.widget.media.JZMediaIjk;

public class VideoDetailMasterFragment extends BusCoreFragment {
    private static final String EXTRA_ID = "extra_id";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    EasyRefreshLayout swipeRefreshLayout;
    private MyAdapter myAdapter;
    private String          id;
    /**
     * Next page to request. refresh() sets it to 1 and every successful setData() adds 1.
     */
    private int 			pageNo  = 0;

    public static VideoDetailMasterFragment getInstance(String vedioId) {
        VideoDetailMasterFragment fragment = new VideoDetailMasterFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ID, vedioId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_common_pull_list2;
    }

    @Override
    protected void initView() {
        id = getArguments().getString(EXTRA_ID);
        swipeRefreshLayout.setRefreshHeadView(new RefreshHeaderView(getContext()));
        // The layout's load-more is off, so only the adapter's listener set below drives paging
        // and onLoadMore stays empty.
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
        myAdapter = new MyAdapter(R.layout.item_video_live_detail_master, new ArrayList<>());
        myAdapter.bindToRecyclerView(recyclerView);
        myAdapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        recyclerView.setAdapter(myAdapter);
        // The parent is passed only so the inflated divider gets layout params. attachToRoot is
        // false because addHeaderView places the divider at the top of the adapter instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_line_view, (ViewGroup) recyclerView.getParent(), false);
        myAdapter.addHeaderView(view);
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
     * Uses the same paging rule as the comment list. A refresh replaces the rows, a later page is
     * appended only if it has rows, and fewer than 10 rows ends load-more. For example, 10 rows
     * keep load-more open and 9 close it.
     */
    private void setData(boolean isRefresh, List data) {
        pageNo ++;
        int size = data == null ? 0 : data.size();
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
     * Requests page pageNo for this video. Success appends through setData and re-enables
     * load-more, while failure puts the adapter's footer into its failed state.
     */
    private void loadMore() {
        VideoMasterBean bean = new VideoMasterBean();
        bean.setPageNum(pageNo);
        bean.setId(id);
        HttpEngine.getHomeService().getVideoMasterList(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<VideoMasterItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<VideoMasterItemResult> baseListResult) {
                        setData(false, baseListResult.rows);
                        myAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    protected void onFailure(BaseListResult<VideoMasterItemResult> baseListResult) {
                        super.onFailure(baseListResult);
                        myAdapter.loadMoreFail();
                    }
                });
    }

    private void refresh() {
        // Reset before the request, so a pull after several pages starts from the first page
        // again.
        pageNo = 1;
        VideoMasterBean bean = new VideoMasterBean();
        bean.setPageNum(pageNo);
        bean.setId(id);
        addDisposable(HttpEngine.getHomeService().getVideoMasterList(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MyObserver<BaseListResult<VideoMasterItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<VideoMasterItemResult> baseListResult) {
                        if (baseListResult.rows == null || baseListResult.rows.size() == 0) {
                            // An empty first page shows the master-specific empty state and skips
                            // setData. pageNo stays 1 and the adapter keeps whatever rows it had.
                            BaseLoadSir.loadEmptyMasterMessage(loadService);
                            swipeRefreshLayout.refreshComplete();
                        } else {
                            BaseLoadSir.loadSuccess(loadService);
                            // setData(true) replaces the list and moves pageNo from 1 to 2 for the
                            // next loadMore.
                            setData(true, baseListResult.rows);
                            swipeRefreshLayout.refreshComplete();
                        }
                    }

                    @Override
                    protected void onFailure(BaseListResult<VideoMasterItemResult> baseListResult) {
                        super.onFailure(baseListResult);
                        // refreshComplete is called on success, on an empty page and on failure
                        // alike, so the header is released in each case.
                        BaseLoadSir.loadError(loadService);
                        swipeRefreshLayout.refreshComplete();
                    }
                }));
    }

    @Override
    protected boolean hasEmptyView() {
        return true;
    }


    /**
     * Binds one master post per row. Rows are recycled, so every branch sets the visibility of
     * each media view it relies on rather than inheriting an earlier row's state.
     */
    public class MyAdapter extends BaseQuickAdapter<VideoMasterItemResult, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<VideoMasterItemResult> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoMasterItemResult item) {
            // createDate must be a numeric string, because Long.valueOf throws
            // NumberFormatException otherwise.
            helper.setText(R.id.tv_time, DateUtils.getLastSeenTime(Long.valueOf(item.createDate)));
            helper.setText(R.id.tv_content, item.content);
            // Type "1" with a non-empty img is the image case. setGone(id, true) shows a view and
            // setGone(id, false) hides it.
            if (TextUtils.equals(item.type, "1") && !TextUtils.isEmpty(item.img)) {
                helper.setGone(R.id.video_player, false);
                // img holds one or more image paths separated by commas. String.split drops
                // trailing empty parts, so "a.jpg," gives one entry and "a.jpg,b.jpg" gives two.
                String[] split = item.img.split(",");
                ArrayList<String> images = new ArrayList<>(Arrays.asList(split));
                // A single entry uses the one ImageView, and a tap opens the viewer at index 0.
                // The raw img string is loaded, and it equals that entry unless it ended with a
                // comma.
                if (images.size() == 1) {
                    helper.setGone(R.id.iv_image, true);
                    helper.setGone(R.id.rv_images, false);
                    NewGlideUtils.loadImageFitCenter(mContext, item.img, (ImageView) helper.getView(R.id.iv_image));
                    helper.getView(R.id.iv_image).setOnClickListener(v -> {
                        ShowImageViewActivity.open(mContext, images, 0);
                    });
                } else {
                    helper.setGone(R.id.iv_image, false);
                    helper.setGone(R.id.rv_images, true);
                    RecyclerView rvImages = helper.getView(R.id.rv_images);
                    // Two or more images go into a three-column grid, and a tap opens the viewer
                    // at the tapped position. A new layout manager and ImagesAdapter are made on
                    // every bind.
                    rvImages.setLayoutManager(new GridLayoutManager(mContext, 3));
                    ImagesAdapter imagesAdapter = new ImagesAdapter(R.layout.item_video_live_detail_master_images, images);
                    imagesAdapter.setOnItemClickListener((adapter, view, position) -> ShowImageViewActivity.open(mContext, images, position));
                    rvImages.setAdapter(imagesAdapter);
                }
            } else if (TextUtils.equals(item.type, "2") && !TextUtils.isEmpty(item.img)) {
                // Type "2" with a non-empty img shows only the player. It is set to 16:9, plays
                // vedioUrl through JZMediaIjk and uses img as its poster.
                helper.setGone(R.id.iv_image, false);
                helper.setGone(R.id.rv_images, false);
                helper.setGone(R.id.video_player, true);
                JzvdStd player = helper.getView(R.id.video_player);
                player.widthRatio = 16;
                player.heightRatio = 9;
                player.topContainer.setBackground(null);
                player.setUp(item.vedioUrl, "", 0, JZMediaIjk.class);
                NewGlideUtils.loadImage(mContext, item.img, player.posterImageView);
            } else {
                // Any other type, or an empty img, hides all three media views, so only the time
                // and text show.
                helper.setGone(R.id.iv_image, false);
                helper.setGone(R.id.rv_images, false);
                helper.setGone(R.id.video_player, false);
            }
        }
    }

    /**
     * Grid adapter for the multi-image case. Each cell loads one image path into siv_image.
     */
    public class ImagesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ImagesAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            NewGlideUtils.loadImage(mContext, item, (ImageView) helper.getView(R.id.siv_image));
        }
    }
}
