/*
 * Shows one person's page: a list of that person's articles, fetched four at a time, with a footer
 * holding a horizontal strip of related people fetched ten at a time. onCreateView builds the
 * views once, makes this fragment the view for both request objects and starts the first page of
 * each. Results come back through showArticlePageResult and showCelebrityPageData. Two counters
 * page separately: pageNo for articles, advanced by the footer button, and loadMore for people,
 * advanced by the strip's endless scroll. Each person id shown here is recorded in the shared
 * BaseApp.userIds list.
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
import org.dorretia.xhfincal.circle.view.CelebrityPageView;
import org.dorretia.xhfincal.common.activity.NewsDetailShowWebViewActivity;
import org.dorretia.xhfincal.homepage.bean.ListArticleBean;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.homepage.request.NewsRequest;
import org.dorretia.xhfincal.homepage.requestimpl.NewsRequestImpl;
import org.dorretia.xhfincal.homepage.view.ArticlePageView;
import org.dorretia.xhfincal.user.controller.impl.NewsMaster;

public class CelebrityDetailFragment extends CustomerFragment implements ArticlePageView, CelebrityPageView, OnSubscribeStateChangListener {


    @BindView(R.id.lst_content)
    CustomerListView lstContent;
    private View mFragmentView;

    private NewsListAdapter newsAdapter;
    private String id;
    private NewItemShowInterestAdapter adapter;
    /**
     * Page of the related-people strip. It starts at 1, so the first response replaces the strip,
     * and each endless-scroll trigger increments it before requesting.
     */
    private int loadMore = 1;
    /**
     * Optional outside listener; every use is null-checked, so it may be left unset.
     */
    private OnSubscribeStateChangListener onSubscribeStateChangListener;

    public void setOnSubscribeStateChangListener(OnSubscribeStateChangListener onSubscribeStateChangListener) {
        this.onSubscribeStateChangListener = onSubscribeStateChangListener;
    }

    private CircleRequest circleRequest;
    private View btnMore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated and wired only once and then cached, so coming back to this
        // fragment reuses the same list, adapters and loaded pages instead of fetching again.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_celebrity, container, false);
            ButterKnife.bind(this, mFragmentView);
            View footView = inflater.inflate(R.layout.layout_lst_show_interest_view, null);
            RecyclerView recyclerViewShowAll = (RecyclerView) footView.findViewById(R.id.recyclerView_show_all);
            btnMore = footView.findViewById(R.id.btn_more);
            // Requires arguments holding "key_id". The id is both the organizeid of the article
            // request and the xguserid of the people request.
            id = getArguments().getString("key_id");
            // Records this person in the shared id list, skipping a duplicate, next to the related
            // ids that showCelebrityPageData adds.
            if (!BaseApp.userIds.contains(id)) {
                BaseApp.userIds.add(id);
            }
            newsAdapter = new NewsListAdapter(getContext());
            // The footer is added before setAdapter and marked not selectable, so taps on its
            // button or strip do not reach the item click listener below.
            lstContent.addFooterView(footView, null, false);
            lstContent.setAdapter(newsAdapter);
            recyclerViewShowAll.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            adapter = new NewItemShowInterestAdapter(getContext());
            // Marks strip items as user subscriptions; their subscribe taps come back through
            // onSubscribe and onCancelSubscribe.
            adapter.setSubscribeType("user");
            adapter.setOnSubscribeStateChangListener(this);
            recyclerViewShowAll.setAdapter(adapter);
            // 请求数据
            NewsRequest newsRequest = new NewsRequestImpl();
            circleRequest = new CircleRequestImpl();
            newsRequest.setArticlePageView(this);
            circleRequest.setCelebrityPageView(this);
            NewsParams params = new NewsParams();
            params.setOrganizeid(id);
            params.setPage(1);
            params.setRows(4);
            // Article page 1 with 4 rows, the same size the footer button asks for on later pages.
            newsRequest.getArticlePage(params);

            NewsParams params1 = new NewsParams();
            params1.setXguserid(id);
            params1.setPage(1);
            params1.setRows(10);
            // Related people, page 1 with 10 rows, the same size the endless scroll uses
            // afterwards.
            circleRequest.getCelebrityPage(params1);

            // Each tap asks for the next article page of 4 rows; the result handler appends
            // whenever pageNo is not 1.
            btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageNo++;
                    NewsParams params = new NewsParams();
                    params.setOrganizeid(id);
                    params.setPage(pageNo);
                    params.setRows(4);
                    newsRequest.getArticlePage(params);
                }
            });


            recyclerViewShowAll.addOnScrollListener(scrollListener);
            lstContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NewsDetailBean newsDetailBean = (NewsDetailBean) newsAdapter.getItem(position);
                    String articleId = newsDetailBean.getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_id", articleId);
                    // Stamps the read time with the current clock and saves the bean through
                    // NewsMaster before opening the article. The detail activity receives only the
                    // article id under "key_id".
                    newsDetailBean.setReadTime(System.currentTimeMillis());
                    NewsMaster.getInstance().update(newsDetailBean);
                    ActivityUtils.goToOtherActivity(getContext(), NewsDetailShowWebViewActivity.class, bundle);
                }
            });
        }

        return mFragmentView;
    }

    /**
     * Runs when the horizontal strip scrolls near its end. It bumps loadMore and asks for that
     * page of 10 people; for example, the third trigger asks for page 4, rows 31 to 40.
     */
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            loadMore++;
            NewsParams params = new NewsParams();
            params.setXguserid(id);
            params.setPage(loadMore);
            params.setRows(10);
            circleRequest.getCelebrityPage(params);


        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view is still attached to the old container. Removing it lets the next
        // onCreateView return it to be attached again.
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
    }

    /**
     * The visibility hooks are left empty; all loading happens once in onCreateView.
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
    public void showCelebrityPageData(BaseEntity<OrganizationBean> organizationBeanBaseEntity) {
        LogUtils.e(organizationBeanBaseEntity.toString());
        // On success, each returned person id is added to BaseApp.userIds unless already there,
        // and then the strip is filled.
        if (organizationBeanBaseEntity.isSuccess()) {
            List<OrganizationDetailBean> organizationDetailBeen = organizationBeanBaseEntity.getData().getList();
            for (OrganizationDetailBean organizationDetailBean : organizationDetailBeen) {
                String selectedId = organizationDetailBean.getId();
                if (!BaseApp.userIds.contains(selectedId)) {
                    BaseApp.userIds.add(organizationDetailBean.getId());
                }
            }
            // A loadMore of 1 means the first page, which replaces the strip's items; any later
            // page is appended.
            if (loadMore == 1) {
                adapter.notifyFirstPageDataChangedToAdapter(organizationDetailBeen);
            } else {
                adapter.notifyAddMorePageDataChangedToAdapter(organizationDetailBeen);
            }
            // Example: a total of 25 in pages of 10 gives 10, 20 and then 25 items, so the toast
            // appears after the third page because 25 <= 25.
            if (organizationBeanBaseEntity.getData().getTotal() <= adapter.getItemCount())
                showToast("全部数据加载完成！");
        } else {
            showToast(organizationBeanBaseEntity.getInfo());
        }
    }

    @Override
    public void showCelebrityPageError(String error) {

    }

    @Override
    public void showArticlePageResult(BaseEntity<ListArticleBean> listArticleBeanBaseEntity) {
        LogUtils.e(listArticleBeanBaseEntity.toString());
        if (listArticleBeanBaseEntity.isSuccess()) {
            final List<NewsDetailBean> newsDetailBeen = listArticleBeanBaseEntity.getData().getList();
            // pageNo decides between replace and append: 1 replaces the list, and any other value
            // appends.
            if (pageNo==1) {
                newsAdapter.notifyFirstPageDataChangedToAdapter(newsDetailBeen);
            } else {
                newsAdapter.notifyAddMorePageDataChangedToAdapter(newsDetailBeen);
            }
            // A total of 0 tells the outside listener that the person has no articles. With 0
            // rows, the next check also passes, so the all-loaded toast shows as well.
            if (listArticleBeanBaseEntity.getData().getTotal() == 0) {
                if (onSubscribeStateChangListener != null) {
                    onSubscribeStateChangListener.onEmptyData();
                }
            }
            // Compares the server total with the rows now held. For example, a total of 10 in
            // pages of 4 gives counts of 4, 8 and 10, so the toast appears on the third page.
            if (listArticleBeanBaseEntity.getData().getTotal() <= newsAdapter.getCount()) {
                showToast("数据已经全部加载");
            }

        } else {
            showToast(listArticleBeanBaseEntity.getInfo());
        }
    }

    @Override
    public void showArticlePageError(String error) {
        // Rolls back the footer button's increment so the next tap asks for the same page again;
        // page 1 is never lowered.
        if (pageNo > 1) {
            pageNo--;
        }
    }


    /**
     * Passes strip subscribe events on to the outside listener, if one is set.
     */
    @Override
    public void onSubscribe(String subscribeId, int subscribeState) {
        if (onSubscribeStateChangListener != null) {
            onSubscribeStateChangListener.onSubscribe(subscribeId, subscribeState);
        }
    }

    @Override
    public void onCancelSubscribe(String subscribeId, int subscribeState) {
        if (onSubscribeStateChangListener != null) {
            onSubscribeStateChangListener.onSubscribe(subscribeId, subscribeState);
        }
    }

    @Override
    public void onEmptyData() {

    }
}
