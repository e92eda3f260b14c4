/*
 * Shows a financial account's content in one list: vertical news rows, with a footer holding a
 * horizontal strip of organisations to follow and a "more" button. Two separate paged requests
 * feed it: article pages of 4 rows tracked by pageNo, advanced by the more button, and
 * organisation pages of 10 rows tracked by loadMore, advanced by scrolling the strip to its end.
 * Each reply arrives through the ArticlePageView or OrganizationView callbacks, which either
 * replace the adapter data on the first page or append to it. Subscription changes from the strip
 * are forwarded to an optional outside listener, and changSubscribeState pushes changes back in.
 */
package org.dorretia.xhfincal.circle.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.CustomerListView;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.lib.view.utils.EndlessRecyclerOnScrollListener;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerFragment;
import org.dorretia.xhfincal.circle.adapter.NewItemShowInterestAdapter;
import org.dorretia.xhfincal.circle.adapter.NewsListAdapter;
import org.dorretia.xhfincal.circle.bean.OrganizationBean;
import org.dorretia.xhfincal.circle.bean.OrganizationDetailBean;
import org.dorretia.xhfincal.circle.listener.OnSubscribeStateChangListener;
import org.dorretia.xhfincal.circle.request.CircleRequest;
import org.dorretia.xhfincal.circle.requsetimpl.CircleRequestImpl;
import org.dorretia.xhfincal.circle.view.OrganizationView;
import org.dorretia.xhfincal.common.activity.NewsDetailShowWebViewActivity;
import org.dorretia.xhfincal.homepage.bean.ListArticleBean;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.homepage.request.NewsRequest;
import org.dorretia.xhfincal.homepage.requestimpl.NewsRequestImpl;
import org.dorretia.xhfincal.homepage.view.ArticlePageView;
import org.dorretia.xhfincal.user.controller.impl.NewsMaster;

/**
 * 财经号详情动态
 */

public class NewsFragment extends CustomerFragment implements ArticlePageView, OrganizationView, OnSubscribeStateChangListener {
    @BindView(R.id.lst_content)
    CustomerListView lstContent;

    private View footView;
    private View btnMore;

    private NewsListAdapter newsAdapter;
    private NewItemShowInterestAdapter adapter;

    private String id;
    private CircleRequest circleRequest;

    /**
     * Page number for the organisation strip; starts at 1 and is raised by scrollListener before
     * each request.
     */
    private int loadMore = 1;
    /**
     * Optional; receives subscription changes and the empty-data signal, and every use checks it
     * for null.
     */
    private OnSubscribeStateChangListener onSubscribeStateChangListener;


    public void setOnSubscribeStateChangListener(OnSubscribeStateChangListener onSubscribeStateChangListener) {
        this.onSubscribeStateChangListener = onSubscribeStateChangListener;
    }

    /**
     * True before the view is built, when newsAdapter is still null, or when the list has no rows.
     */
    public boolean isEmpty() {
        return newsAdapter == null || newsAdapter.getCount() <= 0;
    }

    /**
     * Cached root; setup below runs only once per fragment instance.
     */
    private View mFragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_news, container, false);
            ButterKnife.bind(this, mFragmentView);
            // The organisation id comes from the arguments under "key_id", so the fragment must be
            // created with that argument set.
            id = getArguments().getString("key_id");
            newsAdapter = new NewsListAdapter(getContext());
            circleRequest = new CircleRequestImpl();
            NewsRequest newsRequest = new NewsRequestImpl();
            newsRequest.setArticlePageView(this);
            NewsParams newsParams = new NewsParams();
            newsParams.setOrganizeid(id);
            newsParams.setPage(1);
            // Every article page asks for 4 rows.
            newsParams.setRows(4);
            newsRequest.getArticlePage(newsParams);
            // Footer stays hidden until the first article reply decides whether there is any
            // content.
            footView = inflater.inflate(R.layout.layout_lst_show_interest_view, null);
            footView.setVisibility(View.GONE);
            RecyclerView recyclerViewShowAll = (RecyclerView) footView.findViewById(R.id.recyclerView_show_all);
            btnMore = footView.findViewById(R.id.btn_more);
            // Added as non-selectable, so the footer itself does not trigger the item click
            // listener.
            lstContent.addFooterView(footView, null, false);
            lstContent.setAdapter(newsAdapter);
            recyclerViewShowAll.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            adapter = new NewItemShowInterestAdapter(getContext());

            adapter.setOnSubscribeStateChangListener(this);
            recyclerViewShowAll.setAdapter(adapter);
            lstContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // List positions count header rows; with one header, tapping the first news
                    // row gives position 1, mapped to adapter index 0.
                    position -= lstContent.getHeaderViewsCount();
                    LogUtils.e("position" + position);
                    NewsDetailBean item = (NewsDetailBean) newsAdapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_id", item.getId());
                    // Stamps the read time and saves it through NewsMaster before opening the
                    // detail screen with the article id.
                    item.setReadTime(System.currentTimeMillis());
                    NewsMaster.getInstance().update(item);

                    ActivityUtils.goToOtherActivity(getContext(), NewsDetailShowWebViewActivity.class, bundle);
                }
            });
            btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap asks for the next page of 4 rows and reuses the same newsRequest
                    // as the first load.
                    pageNo++;
                    NewsParams newsParams = new NewsParams();
                    newsParams.setOrganizeid(id);
                    newsParams.setPage(pageNo);
                    newsParams.setRows(4);
                    newsRequest.getArticlePage(newsParams);

                }
            });
            // scrollListener is a field built with the fragment, so it already exists here.
            recyclerViewShowAll.addOnScrollListener(scrollListener);
            circleRequest.setOrganizationView(this);
            // The organisation strip uses its own page counter and asks for 10 rows per page.
            NewsParams newsParams1 = new NewsParams();
            newsParams1.setOrganizeid(id);
            newsParams1.setPage(1);
            newsParams1.setRows(10);
            circleRequest.getOrganizePage(newsParams1);

        }
        return mFragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view is reused on the next onCreateView, so it is detached from its old
        // container; a view cannot have two parents.
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
    }

    /**
     * Left empty: the content loads once in onCreateView, not on visibility changes.
     */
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
        // A zero total tells the outside listener there is nothing to show and keeps the footer
        // hidden; any other reply shows it.
        if (bean.getData() != null && bean.getData().getTotal() == 0) {
            if (onSubscribeStateChangListener != null) {
                onSubscribeStateChangListener.onEmptyData();
            }
            footView.setVisibility(View.GONE);
        } else {
            footView.setVisibility(View.VISIBLE);

        }
        if (bean.isSuccess()) {
            List<NewsDetailBean> list = bean.getData().getList();
            // Page 1 replaces the list; later pages append, e.g. after two taps on more, page 3 is
            // added below pages 1 and 2.
            if (pageNo == 1) {
                newsAdapter.notifyFirstPageDataChangedToAdapter(list);
            } else {
                newsAdapter.notifyAddMorePageDataChangedToAdapter(list);
            }
            // A page shorter than the 4 rows it asked for means no more pages, so the "more"
            // button is hidden.
            if (list.size() < 4) {
                btnMore.setVisibility(View.GONE);
            }
        } else {
            // On a failed reply the server's info text is shown and the list is left as it was.
            showToast(bean.getInfo());
        }
    }

    @Override
    public void showArticlePageError(String msg) {
        // Rolls back the page raised by the more button, so the next tap asks for the same page
        // again, e.g. a failure on page 3 leaves pageNo at 2 and the next tap retries 3.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void showOrganizationData(BaseEntity<OrganizationBean> baseEntity) {
        LogUtils.e(baseEntity.toString());
        if (baseEntity.isSuccess()) {
            List<OrganizationDetailBean> list = baseEntity.getData().getList();
            // Each organisation id is added to the app-wide BaseApp.ids collection at most once,
            // even when pages repeat an id.
            for (OrganizationDetailBean bean : list) {
                String id = bean.getId();
                if (!BaseApp.ids.contains(id)) {
                    BaseApp.ids.add(id);
                }
            }
            LogUtils.e(BaseApp.ids.toString());
            // First strip page replaces the strip data; later pages append.
            if (loadMore == 1) {
                adapter.notifyFirstPageDataChangedToAdapter(list);
            } else {
                adapter.notifyAddMorePageDataChangedToAdapter(list);

            }
            // Once the strip holds as many items as the reported total, e.g. 20 of 20, the
            // all-loaded message is shown.
            if (adapter.getItemCount() >= baseEntity.getData().getTotal()) {
                showToast("已全部加载完毕！");
            }
        } else {
            showToast(baseEntity.toString());
        }

    }

    @Override
    public void showOrganizationError(String msg) {


    }

    /**
     * Relays a subscribe from the strip to the outside listener, if one is set.
     */
    @Override
    public void onSubscribe(String subscribeId, int subscribeState) {
        if (onSubscribeStateChangListener != null) {
            onSubscribeStateChangListener.onSubscribe(subscribeId, subscribeState);
        }
    }

    /**
     * Also relays through the listener's onSubscribe, passing the id and state as received.
     */
    @Override
    public void onCancelSubscribe(String subscribeId, int subscribeState) {
        if (onSubscribeStateChangListener != null) {
            onSubscribeStateChangListener.onSubscribe(subscribeId, subscribeState);
        }
    }

    @Override
    public void onEmptyData() {

    }

    /**
     * Pushes a subscription change made elsewhere into the strip; does nothing before the view is
     * built.
     */
    public void changSubscribeState(String subscribeId, int subscribeState) {
        if (adapter != null) {
            adapter.changSubscribeState(subscribeId, subscribeState);
        }
    }

    /**
     * Fires when the horizontal strip is scrolled to its end; each call raises loadMore and
     * requests that page of 10 organisations.
     */
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            loadMore++;
            NewsParams newsParams1 = new NewsParams();
            newsParams1.setOrganizeid(id);
            newsParams1.setPage(loadMore);
            newsParams1.setRows(10);
            circleRequest.getOrganizePage(newsParams1);
        }


    };
}
