/*
 * Shows one home-feed channel as a list of articles under a header that holds a banner carousel, a
 * newsflash ticker and an embedded web page. The channel comes in through the arguments, and
 * initView builds the refresh layout, the adapter and the header in that order. Pull-to-refresh,
 * first load and network reload all go through refresh, which fetches banner, top and article
 * lists together and restarts paging. Reaching the list end calls loadMore, which appends rows
 * through setData. Ticker texts come from BaseApp.CHANNEL_BEAN_LIST and later from
 * KuaixunTopListEvent, and video players are released when rows detach and on pause.
 */
package org.dorretia.xhfincal.component.home;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.dorretia.basecore.base.IEventBus;
import org.dorretia.basecore.utils.DpToPxUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreFragment;
import org.dorretia.xhfincal.component.event.KuaixunClickedEvent;
import org.dorretia.xhfincal.component.event.KuaixunTopListEvent;
import org.dorretia.xhfincal.component.home.adapter.ArticleAdapter;
import org.dorretia.xhfincal.component.home.adapter.BannerViewHolder;
import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.beans.home.ArticleBean;
import org.dorretia.xhfincal.component.model.beans.home.BannerAndTopListResult;
import org.dorretia.xhfincal.component.model.beans.home.BannerBean;
import org.dorretia.xhfincal.component.model.beans.home.ChannelItemResult;
import org.dorretia.xhfincal.component.model.beans.home.KuaixunItemResult;
import org.dorretia.xhfincal.component.model.beans.home.PageDetailResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.CoreUtils;
import org.dorretia.xhfincal.utils.TextSwitcherAnimation;
import org.dorretia.xhfincal.widget.MyMzBanner;
import org.dorretia.xhfincal.widget.RefreshHeaderView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页子页面
 */
public class RecommendFragment extends BusCoreFragment implements IEventBus {

    //消息流标题及排序数据
    private ChannelItemResult channelItemResult;
    //Banner轮播图
    private MyMzBanner bannerView;
    //轮播数据
    private List<PageDetailResult> bannerList;

    private static final String TAG = "RecommendFragment";
    /**
     * Bundle key under which newInstance stores the channel and initView reads it back.
     */
    private static final String EXTRA_CHANNEL = "extra_channel";
    /**
     * Next page number that loadMore requests. refresh sets it to 1 and each setData call adds
     * one, so the first loadMore after a refresh asks for page 2.
     */
    private int pageNo = 0;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    EasyRefreshLayout swipeRefreshLayout;
    private ArticleAdapter myAdapter;
    /**
     * Created only in addHeaderView when the channel shows newsflashes. It stays null otherwise,
     * which makes changeKuaixunList and destroyData skip it.
     */
    private TextSwitcherAnimation textSwitcherAnimation;

    /**
     * 新建一个Fragment
     */
    public static RecommendFragment newInstance(ChannelItemResult channelItemResult) {
        // The channel travels in the arguments Bundle as a Serializable, so initView can read it
        // back from there.
        RecommendFragment fragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_CHANNEL, channelItemResult);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_home_recommend;
    }


    //内嵌webview
    private WebView webView;
    /**
     * Keeps link navigation inside the embedded WebView: a non-null URL is loaded into the same
     * view, and returning true marks the navigation as handled here.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && url != "") {
                view.loadUrl(url);
                return true;
            } else {
                return false;
            }
        }
    };

    @Override
    protected boolean hasEmptyView() {
        return true;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            channelItemResult = (ChannelItemResult) getArguments().getSerializable(EXTRA_CHANNEL);
        }

        // With no channel the empty layout is shown, but the calls below still run; refresh
        // returns early without a channel.
        if (channelItemResult == null) {
            //空布局
            BaseLoadSir.loadEmptyList(loadService);
        }

        // Pull-to-refresh is wired to refresh while the layout's own load-more is turned off.
        // Paging is driven by the adapter's load-more listener instead.
        swipeRefreshLayout.setRefreshHeadView(new RefreshHeaderView(getContext()));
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
        // Reaching the end of the list calls loadMore, which uses the pageNo left by the last
        // setData.
        myAdapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);
        recyclerView.setAdapter(myAdapter);

        //播放器
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a detached row holds a player whose data source contains the URL now
                // playing, all videos are released so playback stops with the row. A full-screen
                // player is left running.
                Jzvd jzvd = view.findViewById(R.id.video_player);
                if (!(jzvd == null || Jzvd.CURRENT_JZVD == null) && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {

                    if (!(Jzvd.CURRENT_JZVD == null || Jzvd.CURRENT_JZVD.screen == Jzvd.SCREEN_FULLSCREEN)) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        // Must run after myAdapter is created, because the header is added to the adapter.
        // bannerList is still null at this point, so the banner starts hidden until refreshBanner
        // runs.
        addHeaderView();
    }

    @Override
    protected void initData() {
        refresh();
    }

    @Override
    protected void onNetReload(View v) {
        super.onNetReload(v);
        // Retrying from the error layout repeats the full refresh.
        refresh();
    }

    //页面暂停时释放视频资源
    @Override
    public void onPause() {
        super.onPause();
        // Releases every player when the fragment leaves the foreground.
        JzvdStd.releaseAllVideos();
    }

    @Override
    protected void destroyData() {
        // Stops the ticker and pauses the banner before the base teardown. Both are null-checked
        // because the ticker exists only when newsflashes are shown.
        if (textSwitcherAnimation != null) {
            textSwitcherAnimation.stop();
        }
        if (bannerView != null) {
            bannerView.pause();
        }
        super.destroyData();
    }

    /**
     * Event-bus subscriber: each newsflash list it receives replaces the ticker texts.
     */
    @Subscribe
    public void onKuaixunTopListEvent(KuaixunTopListEvent kuaixunTopListEvent) {
        //更新快讯数据
        changeKuaixunList(kuaixunTopListEvent.getList());
    }

    /**
     * 添加HeaderView
     */
    private void addHeaderView() {
        // Inflated against the list's parent for layout params but not attached; the adapter adds
        // it as a header row.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.item_home_page_top, (ViewGroup) recyclerView.getParent(), false);
        bannerView = (MyMzBanner) header.findViewById(R.id.banner);
        // The banner is shown only when the channel enables it and banner data is already present.
        if (channelItemResult == null || channelItemResult.getIsBanner() == 0 || bannerList == null || bannerList.size() <= 0) {
            bannerView.setVisibility(View.GONE);
        } else {
            bannerView.setVisibility(View.VISIBLE);
        }
        //快讯
        LinearLayout llKuaixun = (LinearLayout) header.findViewById(R.id.ll_kuaixun);
        TextSwitcher textSwitcher = (TextSwitcher) header.findViewById(R.id.tv_kuaixun);
        if (channelItemResult == null || channelItemResult.getIsShowNewflash() == 0) {
            llKuaixun.setVisibility(View.GONE);
        } else {
            llKuaixun.setVisibility(View.VISIBLE);
            //字幕设置
            textSwitcher.setFactory(() -> {
                TextView tv = new TextView(getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                tv.setTextColor(getResources().getColor(R.color.text_title));
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv.setPadding(DpToPxUtils.dip2px(getContext(), 10), 0, 0, 0);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setMaxLines(2);
                // Tapping the ticker posts the text currently on screen.
                tv.setOnClickListener(v -> EventBus.getDefault().post(new KuaixunClickedEvent(tv.getText().toString())));
                return tv;
            });
            //实现轮播
            List<String> contentList = new ArrayList<>();
            // Seeds the ticker from the app-wide newsflash list. With no entries, a single empty
            // string keeps the text list non-empty.
            if (BaseApp.CHANNEL_BEAN_LIST != null && BaseApp.CHANNEL_BEAN_LIST.size() > 0) {
                for (KuaixunItemResult result : BaseApp.CHANNEL_BEAN_LIST) {
                    contentList.add(result.getContent().trim());
                }
            } else {
                contentList.add("");
            }
            textSwitcherAnimation = new TextSwitcherAnimation(textSwitcher, contentList);
            textSwitcherAnimation.create();

            //更新快讯数据
            changeKuaixunList(BaseApp.CHANNEL_BEAN_LIST);
        }

        // 内嵌webview
        webView = (WebView) header.findViewById(R.id.webView);
        // Sizes and loads the embedded page from the channel keyword. On any failure the WebView
        // is hidden instead.
        initWebView();
        myAdapter.addHeaderView(header);
    }

    /**
     * 刷新banner
     */
    private void refreshBanner() {
        //banner高度设置
        int finalheight = (getContext().getResources().getDisplayMetrics().widthPixels) * 9 / 16 + DpToPxUtils.dip2px(getContext(), 60);

        // Banner height is a 16:9 box over the screen width plus 60dp. On a 1080px-wide screen
        // that is 1080*9/16 = 607px, plus 60dp converted to pixels.
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        layoutParams.height = finalheight;
        bannerView.setLayoutParams(layoutParams);

        if (bannerList != null && bannerList.size() > 0) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setIndicatorRes(R.drawable.oval_5dp_grey, R.drawable.oval_5dp_black);
            bannerView.setBannerPageClickListener((view, position) -> {
                PageDetailResult pageDetailResult = bannerList.get(position);
                CoreUtils.startArticle(getContext(), pageDetailResult.articleType, pageDetailResult.rid, pageDetailResult.channelId);
            });

            // Pages advance every 4000 ms; looping is off when there is exactly one page.
            bannerView.setDelayedTime(4000);
            bannerView.setIndicatorVisible(true);
            bannerView.setCanLoop(bannerList.size() != 1);
            bannerView.setPages(bannerList, BannerViewHolder::new);
            bannerView.setIndicatorAlign(MyMzBanner.IndicatorAlign.RIGHT);
            bannerView.start();
        } else {
            // With no banner data the banner is hidden and paused, so it stops cycling pages from
            // an earlier load.
            bannerView.setVisibility(View.GONE);
            bannerView.pause();
        }
    }

    /**
     * 更改快讯数据
     */
    private void changeKuaixunList(List<KuaixunItemResult> list) {
        // Does nothing until the ticker exists, and ignores null or empty lists, so the current
        // texts stay in place.
        if (textSwitcherAnimation != null && list != null && list.size() > 0) {
            List<String> contentList = new ArrayList<>();
            for (KuaixunItemResult result : list) {
                contentList.add(result.getContent().trim());
            }
            //实现轮播
            textSwitcherAnimation.setTexts(contentList);
            textSwitcherAnimation.start();
        }
    }

    private void setData(boolean isRefresh, List list) {
        // pageNo advances on every call, including refreshes and empty pages.
        pageNo++;
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            // A refresh replaces all rows; a load-more appends only when rows arrived.
            myAdapter.setNewData(list);
        } else {
            if (size > 0) {
                myAdapter.addData(list);
            }
        }
        // Fewer than 10 rows is taken as the last page: 7 rows ends paging, while 10 rows lets
        // another load run. After a refresh, the count includes the top items merged in front of
        // the articles.
        if (size < 10) {
            //不足一页，显示没有更多数据
            myAdapter.loadMoreEnd(false);
        } else {
            myAdapter.loadMoreComplete();
        }
    }

    /**
     * 加载更多数据
     */
    private void loadMore() {
        final ArticleBean bean = new ArticleBean();
        bean.setPageNum(pageNo);
        bean.setChannelId(channelItemResult.getId());
        bean.setChannelType(channelItemResult.getType());

        // Results are delayed by 1000 ms and then handled on the main thread. Success appends
        // through setData and re-enables load-more; failure marks the load-more as failed.
        HttpEngine.getHomeService().getArticleList(bean)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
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
                        myAdapter.loadMoreFail();
                    }
                });
    }


    /**
     * 刷新banner和topList
     */
    private void refresh() {
        // Without a channel there is nothing to request, so the pull indicator is simply closed.
        if (channelItemResult == null) {
            swipeRefreshLayout.refreshComplete();
            return;
        }
        // Paging restarts here; setData will raise this to 2 for the next loadMore.
        pageNo = 1;
        BannerBean bean = new BannerBean();
        bean.setChannelId(channelItemResult.getId());
        bean.setChannelType(channelItemResult.getType());
        bean.setIsBanner(channelItemResult.getIsBanner());
        bean.setIsTop(channelItemResult.getIsTop());

        DisposableObserver<BaseDataResult<BannerAndTopListResult>> observer = HttpEngine.getHomeService().getBannerAndTop(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MyObserver<BaseDataResult<BannerAndTopListResult>>() {

                    @Override
                    protected void onSuccess200(BaseDataResult<BannerAndTopListResult> result) {

                        // When both top and article lists are empty, the empty layout is shown and
                        // the banner and rows are left as they were.
                        if (((result.data).getMap().getTopList() == null || (result.data).getMap().getTopList().size() == 0) &&
                                ((result.data).getMap().getArticleList() == null || (result.data).getMap().getArticleList().size() == 0)) {
                            //空布局
                            BaseLoadSir.loadEmptyList(loadService);
                            swipeRefreshLayout.refreshComplete();
                            return;
                        }
                        // Kept in a field because the banner click listener looks up the tapped
                        // position in it.
                        RecommendFragment.this.bannerList = (result.data).getMap().getBannerList();
                        refreshBanner();
                        // Top items come first, then articles, in one list for the adapter.
                        List tempList = new ArrayList<>();
                        if ((result.data).getMap().getTopList() != null) {
                            tempList.addAll((result.data.getMap()).getTopList());
                        }
                        if ((result.data).getMap().getArticleList() != null) {
                            tempList.addAll((result.data.getMap()).getArticleList());
                        }
                        BaseLoadSir.loadSuccess(loadService);
                        setData(true, tempList);
                        //去除刷新
                        swipeRefreshLayout.refreshComplete();

                    }

                    @Override
                    protected void onFailure(BaseDataResult<BannerAndTopListResult> result) {
                        // On failure, the error layout replaces the content and the pull indicator
                        // is closed.
                        super.onFailure(result);
                        //错误布局
                        BaseLoadSir.loadError(loadService);
                        swipeRefreshLayout.refreshComplete();
                    }
                });

        addDisposable(observer);
    }

    /**
     * 初始化webview
     */
    private void initWebView() {
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(webViewClient);
            //截取尺寸
            String str_size = channelItemResult.getKeyword().replace("#WVH5,", "");
            String ratio = str_size.substring(str_size.indexOf(",") + 1, str_size.length() - 1);
            String w_ratio = ratio.substring(ratio.indexOf(",") + 1, ratio.indexOf('/'));
            String h_ratio = ratio.substring(ratio.indexOf("/") + 1, ratio.length());
            String url = str_size.substring(0, str_size.indexOf(","));
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // LayoutParams 主要作用是持有父控件对子控件的限制参数的信息（意思是，父控件有一定的规则，子控件根据这个规则进行布局）
            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            // Height is the screen width times w_ratio over h_ratio, in integer math: 1080 * 16 /
            // 9 = 1920px.
            layoutParams.height = (dm.widthPixels) * Integer.valueOf(w_ratio) / Integer.valueOf(h_ratio);
            webView.setLayoutParams(layoutParams);
            webView.loadUrl(url);
        } catch (Exception e) {
            // A null keyword, a missing '/', or a non-numeric or zero ratio ends up here and hides
            // the page.
            webView.setVisibility(View.GONE);
        }
    }
}
