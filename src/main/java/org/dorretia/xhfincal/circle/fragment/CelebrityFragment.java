/*
 * Shows an organization's page: a main list of its people, fetched four at a time through a footer
 * button, and a horizontal strip of related people fetched ten at a time by endless scroll.
 * onCreateView builds everything once, makes this fragment the view for the circle and subscribe
 * requests, and starts both first pages. The answers arrive in showCelebrityPageData and
 * showOrganizationData; pageNo pages the main list and loadMore pages the strip. Tapping a person
 * clears BaseApp.userIds and opens that person's page. On each onResume, the ids gathered
 * meanwhile are sent as one comma-joined string to fetch subscribe states for the main list.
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
import org.dorretia.xhfincal.circle.activity.CelebirtyDetailActivity;
import org.dorretia.xhfincal.circle.adapter.CelebrityAdapter;
import org.dorretia.xhfincal.circle.adapter.NewItemShowInterestAdapter;
import org.dorretia.xhfincal.circle.bean.OrganizationBean;
import org.dorretia.xhfincal.circle.bean.OrganizationDetailBean;
import org.dorretia.xhfincal.circle.listener.OnSubscribeStateChangListener;
import org.dorretia.xhfincal.circle.request.CircleRequest;
import org.dorretia.xhfincal.circle.requsetimpl.CircleRequestImpl;
import org.dorretia.xhfincal.circle.view.CelebrityPageView;
import org.dorretia.xhfincal.circle.view.OrganizationView;
import org.dorretia.xhfincal.common.bean.StateBean;
import org.dorretia.xhfincal.common.request.SubscribeRequest;
import org.dorretia.xhfincal.common.requestimpl.SubscribeRequestImpl;
import org.dorretia.xhfincal.common.view.SubscribeStateView;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.utils.TextVerUtils;

public class CelebrityFragment extends CustomerFragment implements CelebrityPageView, OrganizationView, OnSubscribeStateChangListener, SubscribeStateView {
    @BindView(R.id.lst_content)
    CustomerListView lstContent;
    private View mFragmentView;

    /**
     * The main list's adapter; its rows are OrganizationDetailBean people, and its type is set to
     * "user".
     */
    private CelebrityAdapter newsAdapter;
    private String id;
    private NewItemShowInterestAdapter adapter;
    /**
     * Page of the related-people strip; while it is 1, the next result replaces the strip instead
     * of appending.
     */
    private int loadMore = 1;
    private OnSubscribeStateChangListener onSubscribeStateChangListener;
    private CircleRequest circleRequest;

    public void setOnSubscribeStateChangListener(OnSubscribeStateChangListener onSubscribeStateChangListener) {
        this.onSubscribeStateChangListener = onSubscribeStateChangListener;
    }

    private SubscribeRequest subscribeRequest;

    private View btnMore;
    /**
     * True until the main list holds at least one row, including before onCreateView has created
     * the adapter.
     */
    public boolean isEmpty() {
        return newsAdapter == null || newsAdapter.getCount() <= 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built only on the first call; later calls return the cached view with the pages already
        // loaded.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_celebrity, container, false);
            ButterKnife.bind(this, mFragmentView);
            View footView = inflater.inflate(R.layout.layout_lst_show_interest_view, null);
            RecyclerView recyclerViewShowAll = (RecyclerView) footView.findViewById(R.id.recyclerView_show_all);
            btnMore = footView.findViewById(R.id.btn_more);
            // Requires "key_id" in the arguments; it is sent as organizeid in both requests.
            id = getArguments().getString("key_id");
            circleRequest = new CircleRequestImpl();
            circleRequest.setCelebrityPageView(this);
            subscribeRequest = new SubscribeRequestImpl();
            subscribeRequest.setSubscribeStateView(this);
            NewsParams newsParams = new NewsParams();
            newsParams.setOrganizeid(id);
            newsParams.setPage(1);
            newsParams.setRows(4);
            // First page of the main list with 4 rows, the size the footer button keeps using.
            circleRequest.getCelebrityPage(newsParams);

            newsAdapter = new CelebrityAdapter(getContext());

            newsAdapter.setType("user");

            // The footer is added before setAdapter and is not selectable, so its button and strip
            // never trigger the item click listener.
            lstContent.addFooterView(footView, null, false);
            lstContent.setAdapter(newsAdapter);

            recyclerViewShowAll.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            adapter = new NewItemShowInterestAdapter(getContext());

            recyclerViewShowAll.setAdapter(adapter);
            adapter.setOnSubscribeStateChangListener(this);
            // The strip's data arrives through showOrganizationData, so this view is set before
            // the strip's first request.
            circleRequest.setOrganizationView(this);//相关名人
            NewsParams params = new NewsParams();
            params.setOrganizeid(id);
            params.setPage(1);
            params.setRows(10);
            // First strip page of 10 rows, the same size the endless scroll asks for later.
            circleRequest.getOrganizePage(params);

            lstContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    OrganizationDetailBean organizationDetailBean = (OrganizationDetailBean) newsAdapter.getItem(position);
                    String userId = organizationDetailBean.getId();
                    // Clears the shared id list before opening the person's page. The ids gathered
                    // there, which CelebrityDetailFragment adds to BaseApp.userIds, are then what
                    // onResume sends on return.
                    BaseApp.userIds.clear();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_id", userId);
                    ActivityUtils.goToOtherActivity(getContext(), CelebirtyDetailActivity.class, bundle);

                }
            });

            recyclerViewShowAll.addOnScrollListener(scrollListener);
            // Each tap advances pageNo and fetches 4 rows through getCelebrityPage.
            btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    pageNo++;
                    NewsParams params1 = new NewsParams();
                    params1.setOrganizeid(id);
                    params1.setPage(pageNo);
                    params1.setRows(4);
                    circleRequest.getCelebrityPage(params1);
                }
            });
        }

        return mFragmentView;
    }

    /**
     * Loads the next strip page when the strip nears its end: loadMore goes from 1 to 2 and page 2
     * of 10 rows is requested, then page 3, and so on.
     */
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            loadMore++;
            NewsParams params = new NewsParams();
            params.setOrganizeid(id);
            params.setPage(loadMore);
            params.setRows(10);
            circleRequest.getOrganizePage(params);


        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached view from its old container so the next onCreateView can hand it out
        // again.
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
    }

    /**
     * The visibility hooks are left empty; loading happens in onCreateView and onResume.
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
    public void showOrganizationData(BaseEntity<OrganizationBean> organizationBeanBaseEntity) {
        LogUtils.e(organizationBeanBaseEntity.toString());
        // Each returned id goes into BaseApp.ids, not userIds, skipping ids already present.
        if (organizationBeanBaseEntity.isSuccess()) {
            List<OrganizationDetailBean> organizationDetailBeen = organizationBeanBaseEntity.getData().getList();
            for (OrganizationDetailBean organizationDetailBean : organizationDetailBeen) {
                String selectedId = organizationDetailBean.getId();
                if (!BaseApp.ids.contains(selectedId)) {
                    BaseApp.ids.add(organizationDetailBean.getId());
                }
            }
            LogUtils.e(BaseApp.ids.toString());
           // A loadMore of 1 replaces the strip's items; later pages are appended.
           if (loadMore == 1) {
                adapter.notifyFirstPageDataChangedToAdapter(organizationDetailBeen);
            } else {
                adapter.notifyAddMorePageDataChangedToAdapter(organizationDetailBeen);
            }
            // Example: a total of 15 in pages of 10 gives 10 and then 15 items, so the toast shows
            // after the second page.
            if (adapter.getItemCount() >= organizationBeanBaseEntity.getData().getTotal())
                showToast("已全部加载完毕！");
        } else {
            // The failure toast shows the whole response's toString.
            showToast(organizationBeanBaseEntity.toString());
        }
    }

    @Override
    public void showOrganizationError(String error) {

    }

    @Override
    public void showCelebrityPageData(BaseEntity<OrganizationBean> organizationBeanBaseEntity) {
        LogUtils.e("名人详情页："+ organizationBeanBaseEntity.toString());
        if (organizationBeanBaseEntity.isSuccess()) {
            List<OrganizationDetailBean> organizationDetailBeen = organizationBeanBaseEntity.getData().getList();
            // A pageNo of 1 replaces the main list; footer-button pages are appended.
            if (pageNo == 1) {
                newsAdapter.notifyFirstPageDataChangedToAdapter(organizationDetailBeen);
            } else {
                newsAdapter.notifyAddMorePageDataChangedToAdapter(organizationDetailBeen);
            }
           // Once the rows reach the total, the footer button is hidden so no page past the end
           // can be asked for. For example, a total of 12 in pages of 4 hides it after page 3.
           if (newsAdapter.getCount() >= organizationBeanBaseEntity.getData().getTotal()) {
                showToast("已全部加载完毕！");
                btnMore.setVisibility(View.GONE);
            }
        } else {
            showToast(organizationBeanBaseEntity.getInfo());
        }

    }

    @Override
    public void showCelebrityPageError(String error) {
        // Undoes the footer button's increment so the next tap retries the same page; pageNo never
        // drops below 1.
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

    /**
     * Pushes a subscribe change made elsewhere into the strip's adapter; does nothing before
     * onCreateView has created it.
     */
    public void changSubscribeState(String subscribeId, int subscribeState) {
        if (adapter != null) {
            adapter.changSubscribeState(subscribeId, subscribeState);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, the first included, but only when ids have been gathered.
        if (BaseApp.userIds != null && BaseApp.userIds.size() > 0) {
            String ids = "";
            // Joins the ids with commas and puts none after the last one: ["a","b","c"] gives
            // "a,b,c".
            for (int i = 0; i < BaseApp.userIds.size(); i++) {
                ids += BaseApp.userIds.get(i);
                if (i != BaseApp.userIds.size() - 1) {
                    ids += ",";
                }
            }
            // Sends the state request only when TextVerUtils.CheckNull does not flag the joined
            // string.
            if (!TextVerUtils.CheckNull(ids)) {
                NewsParams newsParams = new NewsParams();
                newsParams.setIds(ids);
                subscribeRequest.subscribeState(newsParams);
            }
        }
    }
    @Override
    public void showSubscribeStateData(BaseEntity<List<StateBean>> resultBeanBaseEntity) {
        LogUtils.e(resultBeanBaseEntity.toString());
        if (resultBeanBaseEntity.isSuccess()) {
            List<StateBean> stateBeen =  resultBeanBaseEntity.getData();
            newsAdapter.subscribeStateChanged(stateBeen);
        } else {
            showToast(resultBeanBaseEntity.getInfo());

        }

    }

    @Override
    public void showSubscribeStateError(String error) {

    }
}
