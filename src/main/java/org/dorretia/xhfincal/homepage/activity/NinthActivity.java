/*
 * Shows one channel's article list, opened with a channel id and a title in the intent extras.
 * Loading runs as a chain: onCreate asks for the channel's cover articles, and either cover
 * callback then requests article page 1 with 10 rows. A non-empty cover result becomes a banner
 * row, which is passed to DataConvertUtils together with page 1. Pull-to-refresh reloads page 1
 * with the banner already kept, load-more asks for the next page, and the inherited pageNo is
 * stepped back when a page fails. A network bar appears on disconnect and hides on reconnect once
 * a page has loaded.
 */
package org.dorretia.xhfincal.homepage.activity;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.util.netstate.NetWorkUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerActivity;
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

public class NinthActivity extends CustomerActivity implements ArticlePageView, ChannelCoverArticlesView, OnRefreshLoadMoreListener {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lst_data)
    RecyclerView lstData;
    @BindView(R.id.refreshLayout)
    MyRefreshLayout refreshLayout;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.layout_network_connect_state)
    AutoRelativeLayout layoutNetworkConnectState;
    @BindView(R.id.empty_view)
    AutoLinearLayout emptyView;

    /**
     * Channel id from the key_id extra; it is sent with every cover and page request.
     */
    private String mId;
    /**
     * Banner row built from the cover articles; it stays null until a cover request returns data,
     * and it is only passed along with page 1.
     */
    private ListTypeBean mBannerBean;
    /**
     * Both of this activity's view roles are registered on this request in onCreate, before any
     * request is made.
     */
    private NewsRequest mRequest;
    private RecommendListRecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ninth);
        ButterKnife.bind(this);
        emptyView.setVisibility(View.GONE);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Precondition: the intent must carry extras with key_id and key_title, or the lines below
        // fail.
        Bundle extras = getIntent().getExtras();
        mId = extras.getString("key_id");
        String title = extras.getString("key_title");
        tvTitle.setText(title);
        mRequest = new NewsRequestImpl();
        mRequest.setArticlePageView(this);
        mRequest.setChannelCoverArticlesView(this);
        NewsParams newsParams = new NewsParams();
        newsParams.setChannelid(mId);
        // First request of the chain; the article list is requested only from the cover callbacks.
        mRequest.getChannelCoverArticles(newsParams);
        lstData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RecommendListRecyclerAdapter(this);
        // Zero durations and disabled change animations keep rows from flashing when the data is
        // replaced or extended.
        lstData.getItemAnimator().setAddDuration(0);
        lstData.getItemAnimator().setChangeDuration(0);
        lstData.getItemAnimator().setMoveDuration(0);
        lstData.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) lstData.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new RecommendListRecyclerAdapter(this);
        lstData.setAdapter(adapter);
    }


    @OnClick({R.id.btn_back, R.id.btn_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.btn_menu:
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GlideUtils.getInstance().clearMemory(NinthActivity.this);
    }

    @Override
    public void showArticlePageResult(BaseEntity<ListArticleBean> bean) {
        LogUtils.e(bean.toString());
        // Ends the refresh or load-more indicator and marks a page as loaded, so onConnect may
        // hide the network bar.
        refreshLayout.complete();
        layoutNetworkConnectState.setVisibility(View.GONE);
        isLoadComplete = true;
        if (bean.isSuccess()) {
            List<NewsDetailBean> list = bean.getData().getList();
            if (pageNo == 1) {
                // Page 1 gives the converter the banner together with the articles and replaces
                // the adapter data.
                adapter.notifyNewIdxDataChanged(DataConvertUtils.getAddNewData(pageNo, mBannerBean, list));
                // An empty page 1 shows the empty view; it is hidden only in the later-page branch
                // below.
                if (list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                // Later pages pass null for the banner, so only articles are appended.
                adapter.notifyNewIdxDataAddChanged(DataConvertUtils.getAddNewData(pageNo, null, list));
                emptyView.setVisibility(View.GONE);
            }
        } else {
            // A failed reply undoes the load-more increment: pageNo 3 goes back to 2, so the next
            // load-more asks for page 3 again.
            if (pageNo > 1) {
                pageNo--;
            }
            showToast(bean.getInfo());
        }
    }

    @Override
    public void showArticlePageError(String msg) {
        refreshLayout.complete();
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void showChannelCoverArticlesResult(BaseEntity<List<NewsDetailBean>> bean) {
        LogUtils.e(bean.toString());
        if (bean.isSuccess()) {
            // An empty cover list leaves mBannerBean as it was, including any banner kept from an
            // earlier load.
            if (!bean.getData().isEmpty()) {
                mBannerBean = new ListTypeBean("banner", new ListBannerBean(bean.getData()));
            }
        }
        // Whatever the cover outcome, page 1 is requested next; it carries a new banner only when
        // the cover request succeeded with data.
        NewsParams newsParams = new NewsParams();
        newsParams.setChannelid(mId);
        newsParams.setPage(1);
        newsParams.setRows(10);
        mRequest.getArticlePage(newsParams);
    }

    @Override
    public void showChannelCoverArticlesError(String msg) {
        // A cover failure still loads page 1, with any banner kept from before.
        NewsParams newsParams = new NewsParams();
        newsParams.setChannelid(mId);
        newsParams.setPage(1);
        newsParams.setRows(10);
        mRequest.getArticlePage(newsParams);
    }

    @Override
    public void onDisConnect() {
        super.onDisConnect();
        // Shows the offline bar on every disconnect, after the base class has handled it.
        layoutNetworkConnectState.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConnect(NetWorkUtils.NetworkType networkType) {
        super.onConnect(networkType);
        // Hides the bar only once a page has loaded; otherwise it stays until
        // showArticlePageResult hides it.
        if (isLoadComplete) {
            layoutNetworkConnectState.setVisibility(View.GONE);
        }
    }

    /**
     * Fires the cover request and a page-1 request together, so the banner may be set after page 1
     * is drawn and appear only on the next refresh; pageNo is reset to 1 here.
     */
    @OnClick(R.id.btn_refresh)
    public void onViewClicked() {
        pageNo = 1;
        NewsParams newsParams = new NewsParams();
        newsParams.setChannelid(mId);
        // The cover request receives the same params object that the page and rows are then set
        // on.
        mRequest.getChannelCoverArticles(newsParams);
        newsParams.setPage(1);
        newsParams.setRows(10);
        mRequest.getArticlePage(newsParams);
    }

    /**
     * pageNo goes up before the request; a failed load steps it back, so the next load-more asks
     * for that page again.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNo++;
        NewsParams newsParams = new NewsParams();
        newsParams.setChannelid(mId);
        newsParams.setPage(pageNo);
        newsParams.setRows(10);
        mRequest.getArticlePage(newsParams);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh reloads only page 1 and not the cover articles, so the banner built earlier is
        // reused.
        pageNo = 1;
        NewsParams newsParams = new NewsParams();
        newsParams.setChannelid(mId);
        newsParams.setPage(1);
        newsParams.setRows(10);
        mRequest.getArticlePage(newsParams);
    }
}
