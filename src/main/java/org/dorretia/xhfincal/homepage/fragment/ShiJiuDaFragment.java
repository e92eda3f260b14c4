/*
 * Shows one channel's article list, with the channel id read from the key_id argument. The first
 * load asks for the channel's cover articles, and their result or error handler then asks for page
 * 1 of the article list. showArticlePageResult puts the cover banner on top of page 1 and appends
 * later pages. Pull-to-refresh and load-more request article pages directly, so the banner from
 * the first load is reused. A BaseMessageEvent from EventBus reloads every page loaded so far in
 * one request, with pageNo and isAuto carrying the state between a request and its answer.
 */
package org.dorretia.xhfincal.homepage.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.bean.BaseMessageEvent;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerFragment;
import org.dorretia.xhfincal.homepage.adapter.RecommendListRecyclerAdapter;
import org.dorretia.xhfincal.homepage.bean.ListArticleBean;
import org.dorretia.xhfincal.homepage.bean.ListBannerBean;
import org.dorretia.xhfincal.homepage.bean.ListTypeBean;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.homepage.request.NewsRequest;
import org.dorretia.xhfincal.homepage.requestimpl.NewsRequestImpl;
import org.dorretia.xhfincal.homepage.utils.DataConvertUtils;
import org.dorretia.xhfincal.homepage.view.ArticlePageView;
import org.dorretia.xhfincal.homepage.view.ChannelCoverArticlesView;
import org.dorretia.xhfincal.widget.MyRefreshLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 频道新闻列表
 */
public class ShiJiuDaFragment extends CustomerFragment implements ArticlePageView, ChannelCoverArticlesView, OnRefreshLoadMoreListener {

    @BindView(R.id.lst_19th)
    RecyclerView lst19th;
    @BindView(R.id.refreshLayout)
    MyRefreshLayout refreshLayout;
    private View mFragmentView;
    private NewsRequest mRequest;
    private RecommendListRecyclerAdapter adapter;
    private String mId;
    /**
     * Banner built from the cover articles; it is set only when that response succeeds with at
     * least one item, and otherwise stays null or keeps its earlier value.
     */
    private ListTypeBean mBannerBean;
    /**
     * Set by an event-triggered reload so the next page-1 result recomputes pageNo from the number
     * of rows received.
     */
    private boolean isAuto = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View setup and the first request run once per instance; the cached view is reused on
        // later onCreateView calls, and EventBus registration is restored below each time.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_shi_jiu_da, container, false);
            ButterKnife.bind(this, mFragmentView);
            EventBus.getDefault().register(this);
            refreshLayout.setOnRefreshLoadMoreListener(this);
            adapter = new RecommendListRecyclerAdapter(getContext());
            lst19th.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            adapter = new RecommendListRecyclerAdapter(getContext());
            // Zero animation durations and disabled change animations make list replacements and
            // appends show without per-item transitions.
            lst19th.getItemAnimator().setAddDuration(0);
            lst19th.getItemAnimator().setChangeDuration(0);
            lst19th.getItemAnimator().setMoveDuration(0);
            lst19th.getItemAnimator().setRemoveDuration(0);
            ((SimpleItemAnimator) lst19th.getItemAnimator()).setSupportsChangeAnimations(false);
            lst19th.setAdapter(adapter);
            Bundle arguments = getArguments();
            // The request object and the first cover-articles load are created only when arguments
            // are present; mId comes from key_id.
            if (arguments != null) {
                mId = arguments.getString("key_id");
                arguments.getString("key_title");
                mRequest = new NewsRequestImpl();
                mRequest.setArticlePageView(this);
                mRequest.setChannelCoverArticlesView(this);
                NewsParams params = new NewsParams();
                params.setChannelid(mId);
                mRequest.getChannelCoverArticles(params);

            }
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mFragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the cached view from its old parent lets onCreateView hand it to a new
        // container later.
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
        // Clears Glide's memory cache when the view goes away.
        GlideUtils.getInstance().clearMemory(getContext());
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);

        }
    }

    @Override
    public void onFirstUserVisible() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void showArticlePageResult(BaseEntity<ListArticleBean> bean) {
        LogUtils.e(bean.toString());
        // Ends the refresh or load-more indicator before the response is inspected.
        refreshLayout.complete();
        if (bean.isSuccess()) {
            List<NewsDetailBean> list = bean.getData().getList();
            LogUtils.e("list=" + list.size() + ",pageNo" + pageNo);
            // An empty page is reported with a toast and leaves the adapter untouched.
            if (list.size() == 0) {
                showToast("数据已经全部加载！");
            } else {
                if (pageNo == 1) {
                    if (isAuto) {
                        adapter.notifyNewIdxDataChanged(DataConvertUtils.getAddNewData(pageNo, mBannerBean, list));
                        // Ceiling division turns the received row count back into a page count,
                        // e.g. 25 rows gives 3 and 30 rows gives 3, so the next load-more
                        // continues after the reloaded range.
                        pageNo = (list.size() + 9) / 10;
                    } else {
                        adapter.notifyNewIdxDataChanged(DataConvertUtils.getAddNewData(pageNo, mBannerBean, list));
                    }
                } else {
                    // Pages after the first are converted without a banner and appended.
                    adapter.notifyNewIdxDataAddChanged(DataConvertUtils.getAddNewData(pageNo, null, list));
                }
            }
        }
    }

    /**
     * Appends one fixed sample article, stamped with the current time as both read and publish
     * date and carrying a single preview image, to the given list and returns that same list.
     */
    private List<NewsDetailBean> testdata(List<NewsDetailBean> list) {
        NewsDetailBean newsDetailBean = new NewsDetailBean();
        newsDetailBean.setAuthor("哈哈");
        newsDetailBean.setChannelid("8");
        newsDetailBean.setReporter("tester");
        newsDetailBean.setReadTime(System.currentTimeMillis());
        newsDetailBean.setPublishdate(System.currentTimeMillis());
        newsDetailBean.setTitle("测试够功能");
        newsDetailBean.setType("small3");
        newsDetailBean.setPreimgtype("small3");
        newsDetailBean.setMarks("");
        ArrayList<String> preimglist = new ArrayList<>();
        preimglist.add("https://ss2.baidu.com/6ONYsjip0QIZ8tyhnq/it/u=1484411018,951618664&fm=173&app=25&f=JPEG?w=639&h=426&s=AE64DE4B80FE7A3FDB3900B00300C010");
        newsDetailBean.setPreimglist(preimglist);
        list.add(newsDetailBean);

        return list;
    }

    @Override
    public void showArticlePageError(String msg) {
        refreshLayout.complete();
        // Undoes the increment made in onLoadMore; page 1 is never lowered.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void showChannelCoverArticlesResult(BaseEntity<List<NewsDetailBean>> bean) {
        LogUtils.e("封面新闻" + bean.toString());
        // Needs a non-empty list as well as success, so an empty cover response keeps the previous
        // banner.
        if (bean.isSuccess() && !bean.getData().isEmpty()) {
            mBannerBean = new ListTypeBean("banner", new ListBannerBean(bean.getData()));
        }
        // The article request follows whether the cover request succeeded or failed, always
        // starting at page 1 with ten rows.
        NewsParams newsParams = new NewsParams();
        newsParams.setChannelid(mId);
        newsParams.setPage(1);
        newsParams.setRows(10);
        mRequest.getArticlePage(newsParams);
    }

    @Override
    public void showChannelCoverArticlesError(String msg) {
        NewsParams newsParams = new NewsParams();
        newsParams.setChannelid(mId);
        newsParams.setPage(1);
        newsParams.setRows(10);
        mRequest.getArticlePage(newsParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostEvent(BaseMessageEvent bean) {
        // 重新加载当前已显示的条数
        LogUtils.e(bean.toString());
        isAuto = true;
        // Computed before pageNo is reset, e.g. three loaded pages give 30 rows.
        int loadedRows = pageNo * 10;
        pageNo = 1;
        NewsParams newsParams = new NewsParams();
        newsParams.setChannelid(mId);
        newsParams.setPage(1);
        // Reloads all pages loaded so far in one request from page 1, so the visible
        // range stays the same after an event-triggered refresh.
        newsParams.setRows(loadedRows);
        mRequest.getArticlePage(newsParams);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo is increased before the request and reverted in showArticlePageError when it fails.
        pageNo++;
        NewsParams newsParams = new NewsParams();
        newsParams.setChannelid(mId);
        newsParams.setPage(pageNo);
        newsParams.setRows(10);
        mRequest.getArticlePage(newsParams);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A manual refresh reloads only the first ten rows and keeps the banner fetched on the
        // first load, since the cover request is not repeated.
        isAuto = false;
        pageNo = 1;
        NewsParams newsParams = new NewsParams();
        newsParams.setChannelid(mId);
        newsParams.setPage(1);
        newsParams.setRows(10);
        mRequest.getArticlePage(newsParams);
        LogUtils.e("下拉刷新");
    }
}
