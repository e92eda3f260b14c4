/*
 * Shows one special-topic detail screen: initData reads three string extras and calls getDetail,
 * and showDetail fills the header and keeps the share fields that showShareDialog later passes to
 * ShareDialog. showDetail then picks one of two layouts. If any child section has articles, the
 * sections go into rvSpecialChildren with trackView linked to them, and the top-level articles
 * fill rvSpecialDetail as a single block. Otherwise those views are hidden and rvSpecialDetail
 * pages through getArticleList, with loadMore and setData sharing the pageNo counter. Share
 * outcomes arrive at mUMShareListener, and onActivityResult hands activity results on to
 * UMShareAPI.
 */
package org.dorretia.xhfincal.component.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.dorretia.basecore.base.IEventBus;
import org.dorretia.basecore.statusbar.StatusBarUtil;
import org.dorretia.basecore.utils.DpToPxUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.common.ShareDialog;
import org.dorretia.xhfincal.component.event.SpecialChildTitleClickedEvent;
import org.dorretia.xhfincal.component.home.adapter.ArticleAdapter;
import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.beans.home.ArticleBean;
import org.dorretia.xhfincal.component.model.beans.home.PageDetailResult;
import org.dorretia.xhfincal.component.model.beans.home.SpecialDetailResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.LoweImageView;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;
import org.dorretia.xhfincal.widget.RefreshHeaderView;
import org.dorretia.xhfincal.widget.indicator.IndicatorAdapter;
import org.dorretia.xhfincal.widget.indicator.TrackIndicatorView2;
import org.greenrobot.eventbus.Subscribe;

public class SpecialDetailActivity extends BusCoreActivity implements IEventBus {

    /**
     * Intent extra keys written by open and openIntent and read back in initData, so both sides
     * must use the same three constants.
     */
    private static final String EX_SPECIAL_ID = "ex_special_id";
    private static final String EX_SPECIAL_TYPE = "ex_special_type";
    private static final String EX_CHANNEL_ID = "ex_channel_id";

    /**
     * Packs the three ids under the EX_ keys and starts this screen; openIntent builds the same
     * Intent without starting it, for callers that launch it themselves.
     */
    public static void open(Context context, String specialId, String specialType, String channelId) {
        Intent intent = new Intent(context, SpecialDetailActivity.class);
        intent.putExtra(EX_SPECIAL_ID, specialId);
        intent.putExtra(EX_SPECIAL_TYPE, specialType);
        intent.putExtra(EX_CHANNEL_ID, channelId);
        context.startActivity(intent);
    }

    public static Intent openIntent(Context context, String specialId, String specialType, String channelId) {
        Intent intent = new Intent(context, SpecialDetailActivity.class);
        intent.putExtra(EX_SPECIAL_ID, specialId);
        intent.putExtra(EX_SPECIAL_TYPE, specialType);
        intent.putExtra(EX_CHANNEL_ID, channelId);
        return intent;
    }

    /**
     * ButterKnife fills these fields from the layout when the activity binds them, and unbind sets
     * them back to null, so they are only usable while bound.
     */
    @BindView(R.id.iv_bg) LoweImageView ivBg;
    @BindView(R.id.bg_layout) RelativeLayout bgLayout;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_desc) TextView tvDesc;
    @BindView(R.id.rv_special_detail) RecyclerView rvSpecialDetail;
    @BindView(R.id.rv_special_children) RecyclerView rvSpecialChildren;
    @BindView(R.id.track_view) TrackIndicatorView2 trackView;
    @BindView(R.id.view_line) View viewLine;
    @BindView(R.id.ll_more_article) LinearLayout llMoreArticle;
    @BindView(R.id.swipe_layout) EasyRefreshLayout swipeRefreshLayout;

    //服务端接口
    private String specialId;
    /**
     * Any of these may be null if the extra was missing, and they are passed on to the requests
     * unchanged; specialId also feeds the more-articles screen and the share report.
     */
    private String specialType;
    private String channelId;

    /**
     * Set only in showDetail, so until the detail request succeeds showShareDialog passes nulls
     * here.
     */
    private String shareImage;
    private String shareUrl;
    private String description;
    private String title;
    private String posterUrl;

    /**
     * Wraps the activity content for loading, empty and error states; the reload callback
     * registered in initView re-runs getDetail.
     */
    private LoadService loadService;
    private MyAdapter mSpecialChildrenAdapter;
    private ArticleAdapter mArticleAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_home_special_detail;
    }

    @Override
    protected void initTitle() {
        // Pushes the header down by the status bar height so its content starts below the status
        // bar.
        bgLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
    }

    @Override
    protected boolean setStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        // Tapping the reload area of an empty or error state calls getDetail again, which is the
        // only retry path for the detail request.
        loadService = LoadSir.getDefault().register(this, (Callback.OnReloadListener) v -> getDetail());
        swipeRefreshLayout.setRefreshHeadView(new RefreshHeaderView(getContext()));
        // Neither pull-to-refresh nor the layout's own load-more is used; paging, when it is on,
        // comes from mArticleAdapter's load-more set up in initList.
        swipeRefreshLayout.setLoadMoreModel(LoadModel.NONE);
        swipeRefreshLayout.setEnablePullToRefresh(false);
        mArticleAdapter = new ArticleAdapter(true);
        rvSpecialDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSpecialDetail.setAdapter(mArticleAdapter);
    }

    @Override
    protected void initData() {
        specialId = getIntent().getStringExtra(EX_SPECIAL_ID);
        specialType = getIntent().getStringExtra(EX_SPECIAL_TYPE);
        channelId = getIntent().getStringExtra(EX_CHANNEL_ID);
        getDetail();
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    @OnClick(R.id.iv_more)
    public void onIvMoreClicked() {
        showShareDialog();
    }

    @OnClick(R.id.tv_more_article)
    public void onTvMoreArticleClicked() {
        SpecialDetailListActivity.open(getContext(), specialType, specialId);
    }

    /**
     * Runs the request on the io scheduler and delivers on the main thread. A 200 result with null
     * data shows the empty state, non-null data switches to content and calls showDetail, and a
     * failure shows the error state whose reload calls this method again.
     */
    private void getDetail() {
        HttpEngine.getHomeService()
                .getSpecialDetail(specialType, specialId, channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseDataResult<SpecialDetailResult>>() {
                    @Override
                    protected void onSuccess200(BaseDataResult<SpecialDetailResult> baseDataResult) {
                        if (baseDataResult.data == null) {
                            BaseLoadSir.loadEmptyDetail(loadService);
                        } else {
                            BaseLoadSir.loadSuccess(loadService);
                            showDetail(baseDataResult.data);
                        }
                    }

                    @Override
                    protected void onFailure(BaseDataResult<SpecialDetailResult> baseDataResult) {
                        super.onFailure(baseDataResult);
                        BaseLoadSir.loadError(loadService);
                    }
                });
    }

    /**
     * Keeps the share fields, fills the header, then keeps only child sections with at least one
     * article. Example: children A (3 articles), B (0 articles), C (null list) give channelList
     * [A] and one tab.
     */
    private void showDetail(SpecialDetailResult specialDetailResult) {
        title = specialDetailResult.getName();
        description = specialDetailResult.getDescription();
        shareImage = specialDetailResult.getTopPicUrl();
        shareUrl = specialDetailResult.getShareUrl();
        posterUrl = specialDetailResult.getPosterUrl();

        NewGlideUtils.loadImageWithRatio(this, specialDetailResult.getTopPicUrl(), ivBg, 1.77f);
        tvDesc.setText(specialDetailResult.getDescription());
        // The description view is hidden when the text is null or empty, so no blank gap is left.
        tvDesc.setVisibility(TextUtils.isEmpty(specialDetailResult.getDescription()) ? View.GONE : View.VISIBLE);
        tvTitle.setText(specialDetailResult.getName());

        List<String> channelList = new ArrayList<>();
        List<SpecialDetailResult> channelDetailList = new ArrayList<>();

        // A child's title and the child itself are added together, so tab index i always matches
        // row i in rvSpecialChildren.
        if (specialDetailResult.getChildren() != null && specialDetailResult.getChildren().size() > 0) {
            for (SpecialDetailResult childBean : specialDetailResult.getChildren()) {
                if (childBean.getArticleList() != null && childBean.getArticleList().size() > 0) {
                    channelList.add(childBean.getName());
                    channelDetailList.add(childBean);
                }
            }
        }
        //有含文章的分栏
        if (channelList.size() > 0) {
            //显示指示器
            trackView.setVisibility(View.VISIBLE);
            // The child list gets its adapter before trackView is linked to it, so the list
            // already holds its rows when the indicator attaches.
            rvSpecialChildren.setVisibility(View.VISIBLE);
            initViewPager(channelDetailList);
            initIndicator(channelList.toArray(new String[channelList.size()]));
            //更多文章入口
            llMoreArticle.setVisibility(View.VISIBLE);
            // In this branch initList is never called, so the top-level articles appear as one
            // block with no load-more.
            mArticleAdapter.setNewData(specialDetailResult.getArticleList());

        } else {
            trackView.setVisibility(View.GONE);
            rvSpecialChildren.setVisibility(View.GONE);
            llMoreArticle.setVisibility(View.GONE);

            // initList must run first: it binds the adapter and registers the load-more listener
            // with paging switched off, then loadMore fetches page 1, and its success turns paging
            // on.
            initList();
            loadMore();
        }
    }


    /**
     * Builds one tab per title: a centred TextView at 15dp, padded 8dp across and 4dp down, 48dp
     * tall. The selected tab becomes 18dp bold blue and is set back to 15dp normal when
     * deselected, with a 20 by 3 dp bar under it.
     */
    private void initIndicator(String[] array) {
        IndicatorAdapter slideBarAdapter = new IndicatorAdapter() {

            @Override
            public int getCount() {
                return array.length;
            }

            @Override
            public View getView(int position, ViewGroup parent) {
                TextView textView = new TextView(getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                textView.setText(array[position]);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(getContext().getResources().getColor(R.color.text_title));
                int hPadding = DpToPxUtils.dip2px(getContext(), 8);
                // Vertical padding is half the horizontal one, so 8dp becomes 4dp above and below.
                textView.setPadding(hPadding, hPadding / 2, hPadding, hPadding / 2);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DpToPxUtils.dip2px(getContext(), 48));
                textView.setLayoutParams(lp);
                return textView;
            }

            @Override
            public View getBottomLine() {
                View bottomLine = new View(getContext());
                bottomLine.setBackgroundColor(getResources().getColor(R.color.activity_indicator_line));
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DpToPxUtils.dip2px(getContext(), 20), DpToPxUtils.dip2px(getContext(), 3));
                bottomLine.setLayoutParams(layoutParams);
                return bottomLine;
            }

            @Override
            public void highLineIndicator(View view, int position) {
                // The cast holds because getView creates only TextViews for these positions.
                TextView textView = (TextView) view;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void restoreLineIndicator(View view, int position) {
                TextView textView = (TextView) view;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                textView.setTextColor(getContext().getResources().getColor(R.color.text_title));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        };

        trackView.setAdapter(slideBarAdapter, rvSpecialChildren);
    }

    /**
     * Sets up rvSpecialChildren as a vertical list of child sections, each row holding its own
     * nested article list built by MyAdapter.
     */
    private void initViewPager(List<SpecialDetailResult> list) {
        rvSpecialChildren.setLayoutManager(new LinearLayoutManager(getContext()));
        mSpecialChildrenAdapter = new MyAdapter(R.layout.item_home_special_children, list);
        mSpecialChildrenAdapter.bindToRecyclerView(rvSpecialChildren);
        // A tv_more tap opens the list screen for that child, with the literal type "special" and
        // the child's id rather than this screen's specialType and specialId.
        mSpecialChildrenAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SpecialDetailResult item = (SpecialDetailResult) adapter.getData().get(position);
            if (view.getId() == R.id.tv_more) {
                SpecialDetailListActivity.open(getContext(), "special", item.getId());
            }
        });
        rvSpecialChildren.setAdapter(mSpecialChildrenAdapter);
    }


    private void showShareDialog() {
        // The poster option flag is true only when posterUrl is non-empty; share callbacks go to
        // mUMShareListener.
        ShareDialog.showShareDialog(this, new ShareDialog.ShareModel(shareImage, title, description, shareUrl, posterUrl, mUMShareListener), 1, !TextUtils.isEmpty(posterUrl), false);
    }

    /**
     * A successful share shows a toast and reports it to the common service with specialId. Errors
     * print the stack trace and show a toast, and a cancel shows a toast only.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showToast("分享成功！");
            // The report's result and errors are both dropped; the error consumer keeps RxJava
            // from raising a failure with no handler.
            HttpEngine.getCommonService().share("specialChannel", 8, specialId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> { }, throwable -> { });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            throwable.printStackTrace();
            showToast("分享失败！");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showToast("分享取消！");
        }
    };

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share SDK so it can finish the share and call mUMShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The next page to request, starting at 1; setData advances it after each successful page.
     */
    private int pageNo = 1;

    private void initList() {
        mArticleAdapter.bindToRecyclerView(rvSpecialDetail);
        mArticleAdapter.setOnLoadMoreListener(this::loadMore, rvSpecialDetail);
        mArticleAdapter.setEnableLoadMore(false);
        // When a row scrolls out of view and holds the player for the video now playing, every
        // video is released, unless the current player is in fullscreen.
        rvSpecialDetail.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvdPlayer = view.findViewById(R.id.video_player);
                if (jzvdPlayer != null && Jzvd.CURRENT_JZVD != null && jzvdPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

    }

    /**
     * Requests page pageNo with specialId as the channel id and specialType as the channel type.
     * The delay holds each result back one second before it reaches the UI.
     */
    private void loadMore() {
        ArticleBean params = new ArticleBean();
        params.setPageNum(pageNo);
        params.setChannelId(specialId);
        params.setChannelType(specialType);
        HttpEngine.getHomeService()
                .getArticleList(params)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<PageDetailResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<PageDetailResult> baseDataResult) {
                        setData(false, baseDataResult.rows);
                        // Paging stays off until the first page arrives, since initList turned it
                        // off; a failure marks the load as failed in the adapter instead.
                        mArticleAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    protected void onFailure(BaseListResult<PageDetailResult> baseDataResult) {
                        super.onFailure(baseDataResult);
                        mArticleAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Always advances pageNo, even for an empty page. Fewer than 10 rows counts as the last page:
     * 10 rows calls loadMoreComplete so page 2 can load, while 7 rows calls loadMoreEnd. With
     * isRefresh true the rows replace the list instead of being added.
     */
    private void setData(boolean isRefresh, List data) {
        pageNo++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mArticleAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mArticleAdapter.addData(data);
            }
        }
        if (size < 10) {
            mArticleAdapter.loadMoreEnd(false);
        } else {
            mArticleAdapter.loadMoreComplete();
        }
    }

    /**
     * Each child section row gets its title, a click hook on tv_more reported through the outer
     * listener, and a nested ArticleAdapter showing that child's articles.
     */
    public class MyAdapter extends BaseQuickAdapter<SpecialDetailResult, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<SpecialDetailResult> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SpecialDetailResult item) {
            helper.addOnClickListener(R.id.tv_more);
            helper.setText(R.id.tv_channel_title, item.getName());
            RecyclerView itemRecyclerView = (RecyclerView) helper.getView(R.id.recycler_view);
            // A new layout manager and adapter are made on every bind, so a recycled row never
            // keeps the previous child's articles; auto-measure lets the nested list take its full
            // content height.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setAutoMeasureEnabled(true);
            itemRecyclerView.setLayoutManager(layoutManager);
            ArticleAdapter adapter = new ArticleAdapter();
            adapter.bindToRecyclerView(itemRecyclerView);
            itemRecyclerView.setAdapter(adapter);
            adapter.setNewData(item.getArticleList());
        }
    }

    @Subscribe
    public void onSpecialChildTitleClickedEvent(SpecialChildTitleClickedEvent event) {

    }


}
