/*
 * Builds one home channel page from a serialized channel passed in the arguments. The page has an
 * optional banner carousel, an optional news-flash ticker, a WebView sized from the channel
 * keyword, and a tab strip with one sub-fragment per child channel. initData calls refresh and
 * then initWebView; refresh fetches banner and child-channel data and feeds refreshBanner and
 * initTabs. Pull-to-refresh repeats refresh only. The ticker reads the shared
 * BaseApp.CHANNEL_BEAN_LIST at setup and later takes new lists from KuaixunTopListEvent, and
 * tapping a ticker line posts KuaixunClickedEvent.
 */
package org.dorretia.xhfincal.component.home;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.basecore.base.IEventBus;
import org.dorretia.basecore.utils.DpToPxUtils;
import org.dorretia.lib.adapter.TabFragmentAdapter;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreFragment;
import org.dorretia.xhfincal.component.event.KuaixunClickedEvent;
import org.dorretia.xhfincal.component.event.KuaixunTopListEvent;
import org.dorretia.xhfincal.component.event.WebViewScrollEvent;
import org.dorretia.xhfincal.component.home.adapter.BannerViewHolder;
import org.dorretia.xhfincal.component.model.BaseDataResult;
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
 * 首页内容
 */
public class NestChannelFragment extends BusCoreFragment implements IEventBus {

    /**
     * Bundle key under which newInstance stores the channel and initView reads it back.
     */
    private static final String EXTRA_CHANNEL = "extra_channel";
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.swipe_layout)
    EasyRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tab_subChannel)
    TabLayout tabLayout;
    @BindView(R.id.banner)
    MyMzBanner bannerView;
    @BindView(R.id.ll_kuaixun)
    LinearLayout llKuaixun;
    @BindView(R.id.tv_kuaixun)
    TextSwitcher tvKuaixun;
    @BindView(R.id.webView)
    WebView webView;

    private int pageNo = 0;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> channels = new ArrayList<>();

    /**
     * Banner pages from the last successful refresh; the banner click handler indexes into this
     * list by position.
     */
    private List<PageDetailResult> bannerList;
    private ChannelItemResult channelItemResult;
    /**
     * Created only when the ticker is shown and null otherwise, which turns changeKuaixunList into
     * a no-op.
     */
    private TextSwitcherAnimation textSwitcherAnimation;

    public static NestChannelFragment newInstance(ChannelItemResult channelResult) {
        Bundle args = new Bundle();
        NestChannelFragment fragment = new NestChannelFragment();
        // putSerializable requires the channel to be Serializable so it can travel in the argument
        // Bundle.
        args.putSerializable(EXTRA_CHANNEL, channelResult);
        fragment.setArguments(args);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_nest_channel;
    }

    @Override
    protected void initView() {
        // A missing channel shows the empty state, but initWebView still dereferences
        // channelItemResult later.
        if (getArguments() != null) {
            channelItemResult = (ChannelItemResult) getArguments().getSerializable(EXTRA_CHANNEL);
        }
        if (channelItemResult == null) {
            BaseLoadSir.loadEmptyList(loadService);
        }


        swipeRefreshLayout.setRefreshHeadView(new RefreshHeaderView(getContext()));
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

        // bannerList is filled only by refresh, so on a fresh fragment it is null here and the
        // banner stays hidden until refreshBanner decides.
        if (channelItemResult != null && channelItemResult.getIsBanner() != 0) {
            if (bannerList != null && bannerList.size() > 0) {
                bannerView.setVisibility(View.VISIBLE);
            } else {
                bannerView.setVisibility(View.GONE);
            }
        } else {
            bannerView.setVisibility(View.GONE);
        }

        if (channelItemResult != null && channelItemResult.getIsShowNewflash() != 0) {
            llKuaixun.setVisibility(View.VISIBLE);

            // Each ticker line is a bold 15dp TextView limited to two lines with an ellipsis.
            // Tapping a line posts its current text as a KuaixunClickedEvent.
            tvKuaixun.setFactory(() -> {
                TextView textView = new TextView(getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                textView.setTextColor(getResources().getColor(R.color.text_title));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setPadding(DpToPxUtils.dip2px(getContext(), 10), 0, 0, 0);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setMaxLines(2);
                textView.setOnClickListener(v -> {
                    EventBus.getDefault().post(new KuaixunClickedEvent(textView.getText().toString()));
                });
                return textView;
            });

            List<String> kuaixunList = new ArrayList<>();
            // Seeds the ticker from the shared news-flash list. When that list is null or empty,
            // one blank line is used so the switcher still has content.
            if (BaseApp.CHANNEL_BEAN_LIST != null && BaseApp.CHANNEL_BEAN_LIST.size() > 0) {
                for (KuaixunItemResult bean : BaseApp.CHANNEL_BEAN_LIST) {
                    kuaixunList.add(bean.getContent().trim());
                }
            } else {
                kuaixunList.add("");
            }
            textSwitcherAnimation = new TextSwitcherAnimation(tvKuaixun, kuaixunList);
            textSwitcherAnimation.create();
            // Sets the same list again and starts the animation; a null or empty list leaves the
            // ticker unstarted.
            changeKuaixunList(BaseApp.CHANNEL_BEAN_LIST);
        } else {
            llKuaixun.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        refresh();
        initWebView();
    }

    @Subscribe
    public void onKuaixunTopListEvent(KuaixunTopListEvent event) {
        // Replaces the ticker text when a new top list is posted. The event is ignored if the
        // ticker was never created or the list is null or empty.
        changeKuaixunList(event.getList());
    }

    private void refresh() {
        // Without a channel there is nothing to request, so only the spinner is stopped.
        if (channelItemResult == null) {
            swipeRefreshLayout.refreshComplete();
            return;
        }
        this.pageNo = 1;
        // The request carries the channel's id and type plus its banner and top flags unchanged.
        BannerBean requestBean = new BannerBean();
        requestBean.setChannelId(channelItemResult.getId());
        requestBean.setChannelType(channelItemResult.getType());
        requestBean.setIsBanner(channelItemResult.getIsBanner());
        requestBean.setIsTop(channelItemResult.getIsTop());

        Disposable disposable = HttpEngine.getHomeService()
                .getBannerAndTop(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//需要更新界面
                .subscribeWith(new MyObserver<BaseDataResult<BannerAndTopListResult>>() {
                    @Override
                    protected void onSuccess200(BaseDataResult<BannerAndTopListResult> response) {
                        // The banner is redrawn from the new list before any tabs are built.
                        bannerList = response.data.getMap().getBannerList();
                        refreshBanner();
                        List dataList = new ArrayList();
                        if (response.data.getMap().getTopList() != null) {
                            dataList.addAll(response.data.getMap().getTopList());
                        }
                        if (response.data.getMap().getArticleList() != null) {
                            dataList.addAll(response.data.getMap().getArticleList());
                        }
                        BaseLoadSir.loadSuccess(loadService);
                        // Tabs are rebuilt only when the channel has children; otherwise the
                        // existing tabs stay as they were.
                        if (response.data.getChildren() != null && response.data.getChildren().size() > 0) {
                            initTabs(response.data.getChildren());
                        }
                        swipeRefreshLayout.refreshComplete();
                    }
                    @Override
                    protected void onFailure(BaseDataResult<BannerAndTopListResult> response) {
                        super.onFailure(response);
                        BaseLoadSir.loadError(loadService);
                        swipeRefreshLayout.refreshComplete();
                    }
                });
        addDisposable(disposable);
    }

    private void refreshBanner() {
        // The banner height comes from the display width: 9/16 of it plus 60dp. For example, a
        // 1080 px wide display gives 607 px plus the 60dp offset in pixels.
        int screenHeight = getContext().getResources().getDisplayMetrics().widthPixels;
        int viewHeight = screenHeight * 9 / 16 + DpToPxUtils.dip2px(getContext(), 60);
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        layoutParams.height = viewHeight;
        bannerView.setLayoutParams(layoutParams);
        if (bannerList != null && bannerList.size() > 0) {
            bannerView.setVisibility(View.VISIBLE);
        } else {
            // With no pages the banner is hidden, its autoplay is paused, and setup stops before
            // any pages are set.
            bannerView.setVisibility(View.GONE);
            bannerView.pause();
            return;
        }

        bannerView.setIndicatorRes(R.drawable.oval_5dp_grey, R.drawable.oval_5dp_black);
        bannerView.setBannerPageClickListener((page, position) -> {
            // Opens the article behind the tapped page using its article type, id and channel.
            PageDetailResult bean = bannerList.get(position);
            CoreUtils.startArticle(getContext(), bean.articleType, bean.rid, bean.channelId);
        });
        bannerView.setDelayedTime(4000);
        bannerView.setIndicatorVisible(true);
        // A single page does not loop; two or more pages loop, using the 4000 delay set above.
        bannerView.setCanLoop(bannerList.size() == 1 ? false : true);
        bannerView.setPages(bannerList, BannerViewHolder::new);
        bannerView.setIndicatorAlign(MyMzBanner.IndicatorAlign.RIGHT);
        bannerView.start();
    }


    private void changeKuaixunList(List<KuaixunItemResult> list) {
        // The trimmed content of each item becomes one ticker line.
        if (textSwitcherAnimation != null && list != null && list.size() > 0) {
            List<String> kuaixunList = new ArrayList<>();
            for (KuaixunItemResult bean : list) {
                kuaixunList.add(bean.getContent().trim());
            }
            textSwitcherAnimation.setTexts(kuaixunList);
            textSwitcherAnimation.start();
        }
    }

    private void initTabs(List<BannerAndTopListResult> responseList) {
        // The tab and page lists are rebuilt from scratch on every call.
        fragments.clear();
        channels.clear();
        BaseLoadSir.loadSuccess(loadService);
        if (tabLayout.getTabMode() != TabLayout.MODE_SCROLLABLE) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        if (responseList != null && responseList.size() > 0) {
            // Creates one tab per child channel, titled with the child's name and backed by a
            // SubChannelItemFragment for the child's id.
            for (BannerAndTopListResult bean : responseList) {
                channels.add(bean.getChannelName());
                fragments.add(SubChannelItemFragment.newInstance(bean.getChannelId()));
            }
        } else {
            // With no children, a single page for this channel is shown and the tab strip is
            // hidden.
            channels.add(channelItemResult.getName());
            fragments.add(SubChannelItemFragment.newInstance(channelItemResult.getId()));
            tabLayout.setVisibility(View.GONE);
        }

        // Old pager views and tabs are cleared before the new adapter is attached, and then the
        // tab strip is linked to the pager.
        viewPager.removeAllViews();
        viewPager.removeAllViewsInLayout();
        tabLayout.removeAllTabs();
        viewPager.setAdapter(new TabFragmentAdapter(fragments, channels, getChildFragmentManager(), getContext()));
        tabLayout.setupWithViewPager(viewPager);

        // The off-screen limit equals the page count, so every page stays alive once created.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null URL is left to the WebView's default handling. Otherwise the link is loaded
            // in this same WebView, and returning true marks it as handled.
            if (url == null || url == "") return false;
            view.loadUrl(url);
            return true;
        }
    };

    private void initWebView() {
        try {
            // JavaScript is enabled before the page is loaded.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(webViewClient);

            // keyword: "#WVH5,<url>,<a>,<b>/<c>?" -> height = screenWidth * b / c
            String keyword = channelItemResult.getKeyword().replace("#WVH5,", "");
            // Trace for "#WVH5,u,0,9/16?": keyword becomes "u,0,9/16?" and tmpStr becomes
            // "0,9/16". From that, width is "9", height is "16" and url is "u".
            String tmpStr = keyword.substring(keyword.indexOf(",") + 1, keyword.length() - 1);
            String width = tmpStr.substring(tmpStr.indexOf(",") + 1, tmpStr.indexOf('/'));
            String height = tmpStr.substring(tmpStr.indexOf("/") + 1, tmpStr.length());
            String url = keyword.substring(0, keyword.indexOf(","));
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);//获取屏幕信息
            // width holds the ratio's numerator and height its denominator. For example, 1080 * 9
            // / 16 gives a 607 px tall WebView.
            int webViewHeight = outMetrics.widthPixels * Integer.valueOf(width) / Integer.valueOf(height);
            ViewGroup.LayoutParams linearParams = webView.getLayoutParams();
            linearParams.height = webViewHeight;
            webView.setLayoutParams(linearParams);
            webView.loadUrl(url);
        } catch (Exception exception) {
            webView.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onWebViewScrollEvent(WebViewScrollEvent event) {
        // Only logs the scroll position it receives.
        Log.e("bs666", "onWebViewScrollEvent" + event.scrollY);
    }
}
