/*
 * Shows two switchable lists: a paged list of subscribed articles, and a paged list of
 * organizations that carries a header grid of channels. The view tree is built once and cached,
 * and the adapters and request objects are wired in that first pass. The request objects call back
 * into this fragment's result and error methods, which feed the adapters. Each list keeps its own
 * page counter: pull-down resets it to 1 and re-enables both pull directions, pull-up advances it,
 * and the callbacks replace or append, roll back on failure, and turn off pull-up once the total
 * is reached. The two tab buttons switch which list is visible.
 */
package org.dorretia.xhfincal.homepage.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.view.customter.CustomerGridView;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerFragment;
import org.dorretia.xhfincal.circle.bean.OrganizationBean;
import org.dorretia.xhfincal.circle.bean.OrganizationDetailBean;
import org.dorretia.xhfincal.circle.request.CircleRequest;
import org.dorretia.xhfincal.circle.requsetimpl.CircleRequestImpl;
import org.dorretia.xhfincal.circle.view.OrganizationView;
import org.dorretia.xhfincal.common.activity.NewsDetailShowWebViewActivity;
import org.dorretia.xhfincal.homepage.activity.CandOMoreActivity;
import org.dorretia.xhfincal.homepage.activity.DingYueMoreActivity;
import org.dorretia.xhfincal.homepage.adapter.LstDingYueMyOrderAdapter;
import org.dorretia.xhfincal.homepage.adapter.LstDingYueOrderMoreHeadAdapter;
import org.dorretia.xhfincal.homepage.bean.AllChannelBean;
import org.dorretia.xhfincal.homepage.bean.ListChannel;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.homepage.bean.RecommendPageBean;
import org.dorretia.xhfincal.homepage.request.NewsRequest;
import org.dorretia.xhfincal.homepage.requestimpl.NewsRequestImpl;
import org.dorretia.xhfincal.homepage.view.PageChannnelView;
import org.dorretia.xhfincal.homepage.view.SubscribeArticlePageView;
import org.dorretia.xhfincal.user.adapter.OrganizationAdapter;
import org.dorretia.xhfincal.user.controller.impl.NewsMaster;
import org.dorretia.xhfincal.utils.ViewUtils;

public class DingYueFragment extends CustomerFragment implements SubscribeArticlePageView, OrganizationView, PageChannnelView {

    /**
     * Filled by DingYueFragment_ViewBinding when ButterKnife.bind runs in onCreateView, and set
     * back to null by its unbind.
     */
    @BindView(R.id.btn_my_order)
    TextView btnMyOrder;
    @BindView(R.id.btn_order_more)
    TextView btnOrderMore;
    @BindView(R.id.lst_dingyue)
    PullToRefreshListView lstDingyue;
    @BindView(R.id.layout_my_lst_dingyue)
    AutoFrameLayout layoutMyLstDingyue;
    @BindView(R.id.lst_dingyue2)
    PullToRefreshListView lstDingyue2;
    @BindView(R.id.layout_dingyue)
    AutoLinearLayout layoutDingyue;


    /**
     * Cached root view, so the setup below runs once per fragment instance and later calls to
     * onCreateView return the same tree with its adapters and loaded data.
     */
    private View mFragmentView;
    /**
     * Tab selectors for showDingYueButtonState; any value other than DING_YUE_MY selects the
     * organization list.
     */
    private final int DING_YUE_MY = 0;
    private final int DING_ORDER_MORE = 1;

    private LstDingYueMyOrderAdapter myOrderAdapter;
    /**
     * Feeds the channel grid in the header of lstDingyue2, and is replaced by each
     * showPageChannnelResult.
     */
    private LstDingYueOrderMoreHeadAdapter adapter;
    private OrganizationAdapter organizationAdapter;

    /**
     * Both request objects report back to this fragment through the view interfaces it implements.
     */
    private NewsRequest newsRequest;
    private CircleRequest circleRequest;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_ding_yue, container, false);
            ButterKnife.bind(this, mFragmentView);
            // The header is inflated without a parent and is added below as a non-selectable
            // header, so taps on it are not treated as list items.
            View dingYueHeadView = inflater.inflate(R.layout.layout_homepager_lst_ding_yue_headview, null);
            CustomerGridView gridViewProgram = (CustomerGridView) dingYueHeadView.findViewById(R.id.gridView_program);
            View btnMoreSelect = dingYueHeadView.findViewById(R.id.btn_more_select);
            View btnTopicMore = dingYueHeadView.findViewById(R.id.btn_topic_more);

            adapter = new LstDingYueOrderMoreHeadAdapter(getContext());
            gridViewProgram.setAdapter(adapter);

            myOrderAdapter = new LstDingYueMyOrderAdapter(getContext());
            lstDingyue.setAdapter(myOrderAdapter);
            lstDingyue.setEmptyView(ViewUtils.getEmptyView(getContext()));
            lstDingyue2.getRefreshableView().addHeaderView(dingYueHeadView, null, false);
            organizationAdapter = new OrganizationAdapter(getContext());
            organizationAdapter.setType("organize");
            lstDingyue2.setAdapter(organizationAdapter);
            // The organization list starts hidden and appears only when the second tab is chosen.
            lstDingyue2.setVisibility(View.INVISIBLE);
            newsRequest = new NewsRequestImpl();
            // Listeners are registered before the first request so its result has somewhere to go.
            newsRequest.setPageChannnelView(this);
            newsRequest.setSubscribeArticlePageView(this);
            circleRequest = new CircleRequestImpl();
            circleRequest.setOrganizationView(this);
            // The first article page (page 1, 10 rows) is requested only on first creation;
            // showSubscribeArticlePageResult replaces the list only while pageNo is 1.
            NewsParams newsParams = new NewsParams();
            newsParams.setPage(1);
            newsParams.setRows(10);
            newsRequest.getSubscribeArticlePage(newsParams);
            lstDingyue.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Mode.BOTH is restored because a list that reached its end was limited to
                    // PULL_FROM_START in the result handler.
                    pageNo = 1;
                    lstDingyue.setMode(PullToRefreshBase.Mode.BOTH);
                    NewsParams newsParams = new NewsParams();
                    newsParams.setPage(1);
                    newsParams.setRows(10);
                    newsRequest.getSubscribeArticlePage(newsParams);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // The counter is raised before the request and is rolled back on failure, so
                    // a failed page is asked for again by the next pull-up.
                    pageNo++;
                    NewsParams newsParams = new NewsParams();
                    newsParams.setPage(pageNo);
                    newsParams.setRows(10);
                    newsRequest.getSubscribeArticlePage(newsParams);
                }
            });
            lstDingyue2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Same reset as the article list, for the organization counter pageNo2.
                    pageNo2 = 1;
                    lstDingyue2.setMode(PullToRefreshBase.Mode.BOTH);
                    NewsParams newsParams = new NewsParams();
                    newsParams.setPage(1);
                    newsParams.setRows(10);
                    circleRequest.getOrganizePage(newsParams);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Raised before the request; showOrganizationData and showOrganizationError
                    // lower it again if the page fails.
                    pageNo2++;
                    NewsParams newsParams = new NewsParams();
                    newsParams.setPage(pageNo2);
                    newsParams.setRows(10);
                    circleRequest.getOrganizePage(newsParams);
                }
            });
            btnMoreSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.goToOtherActivity(getContext(), CandOMoreActivity.class);
                }
            });
            btnTopicMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.goToOtherActivity(getContext(), DingYueMoreActivity.class);
                }
            });
            lstDingyue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Turns the list position into an adapter index by removing the inner
                    // ListView's header count; with one header, position 3 is item 2.
                    int i = position - (lstDingyue.getRefreshableView().getHeaderViewsCount());
                    NewsDetailBean item = (NewsDetailBean) myOrderAdapter.getItem(i);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_id", item.getId());
                    List<String> preimglist = item.getPreimglist();
                    // The first preview image goes to the detail screen under "key_", or null when
                    // the list is null or empty.
                    if (preimglist != null && preimglist.size() > 0) {
                        bundle.putString("key_", preimglist.get(0));
                    } else {
                        bundle.putString("key_", null);
                    }
                    // The item is stamped with the current time and saved through NewsMaster
                    // before the detail screen opens.
                    item.setReadTime(System.currentTimeMillis());
                    NewsMaster.getInstance().update(item);
                    ActivityUtils.goToOtherActivity(getContext(), NewsDetailShowWebViewActivity.class, bundle);

                }
            });

        }

        return mFragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached view from its old container so the next onCreateView can return it
        // into a new one, since Android rejects adding a view that already has a parent.
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
        // Frees Glide's memory cache whenever the view is torn down.
        GlideUtils.getInstance().clearMemory(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the organization list and the channel
        // grid reload each time the fragment comes back.
        NewsParams newsParams = new NewsParams();
        newsParams.setPage(1);
        newsParams.setRows(10);
        // This always requests page 1 and resets pageNo2, so showOrganizationData treats the
        // result as the first page.
        pageNo2 = 1;
        lstDingyue2.setMode(PullToRefreshBase.Mode.BOTH);
        circleRequest.getOrganizePage(newsParams);

        // The channel grid asks for a single page of 9 rows; there is no paging for it.
        NewsParams topic = new NewsParams();
        topic.setPage(1);
        topic.setRows(9);
        newsRequest.getPageChannnel(topic);
    }

    /**
     * Visibility hooks required by the supertype; none of them does any work here.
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

    /**
     * Current page of the organization list; while it is 1, showOrganizationData replaces the
     * adapter contents instead of appending.
     */
    private int pageNo2 = 1;



    /**
     * Reached through the debounced click listeners set by the binding class.
     */
    @OnClick({R.id.btn_my_order, R.id.btn_order_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_my_order:
                showDingYueButtonState(DING_YUE_MY);
                break;
            case R.id.btn_order_more:
                showDingYueButtonState(DING_ORDER_MORE);
                break;
        }
    }

    /**
     * Resets both buttons to grey with their off icons and hides both panels, then turns on only
     * the chosen one. Bounds are set on each drawable because setCompoundDrawables draws with the
     * bounds a drawable already has.
     */
    private void showDingYueButtonState(int type) {

        layoutMyLstDingyue.setVisibility(View.GONE);
        lstDingyue2.setVisibility(View.GONE);
        btnOrderMore.setTextColor(getActivity().getResources().getColor(R.color.textColor_black_666));
        btnMyOrder.setTextColor(getActivity().getResources().getColor(R.color.textColor_black_666));
        Drawable myOff = getResources().getDrawable(R.mipmap.icon1_m23);
        Drawable orderOff = getResources().getDrawable(R.mipmap.icon2_m23);
        myOff.setBounds(0, 0, myOff.getMinimumWidth(), myOff.getMinimumHeight());
        orderOff.setBounds(0, 0, orderOff.getMinimumWidth(), orderOff.getMinimumHeight());
        btnOrderMore.setCompoundDrawables(orderOff, null, null, null);
        btnMyOrder.setCompoundDrawables(myOff, null, null, null);
        switch (type) {
            case DING_YUE_MY: {
                layoutMyLstDingyue.setVisibility(View.VISIBLE);
                btnMyOrder.setTextColor(getActivity().getResources().getColor(R.color.colorBlue));
                Drawable myOn = getResources().getDrawable(R.mipmap.icon1_m23_on);
                myOn.setBounds(0, 0, myOn.getMinimumWidth(), myOn.getMinimumHeight());
                btnMyOrder.setCompoundDrawables(myOn, null, null, null);
            }
            break;
            // Every type other than DING_YUE_MY ends up here and shows the organization list.
            default: {
                lstDingyue2.setVisibility(View.VISIBLE);
                btnOrderMore.setTextColor(getActivity().getResources().getColor(R.color.colorBlue));
                Drawable orderOn = getResources().getDrawable(R.mipmap.icon2_m23_on);
                orderOn.setBounds(0, 0, orderOn.getMinimumWidth(), orderOn.getMinimumHeight());
                btnOrderMore.setCompoundDrawables(orderOn, null, null, null);
            }
            break;
        }
    }

    @Override
    public void showSubscribeArticlePageResult(BaseEntity<RecommendPageBean> bean) {
        LogUtils.e(bean.toString());
        // The spinner is stopped before the success check so it stops on both paths.
        lstDingyue.onRefreshComplete();
        if (bean.isSuccess()) {
            List<NewsDetailBean> list = bean.getData().getList();
            // Page 1 replaces the list and later pages append to it.
            if (pageNo == 1) {
                myOrderAdapter.notifyFirstPageDataChangedToAdapter(list);
            } else {
                myOrderAdapter.notifyAddMorePageDataChangedToAdapter(list);
            }
            // End of data: with total 25 and pages of 10, 10 and 5, the count reaches 25, so a
            // toast is shown and pull-up is turned off until the next pull-down.
            if (bean.getData().getTotal() <= myOrderAdapter.getCount()) {
                showToast("全部数据加载完成！");
                lstDingyue.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            // Rolls back the early increment from pull-up without going below 1.
            if (pageNo > 1) {
                pageNo--;
            }
            showToast(bean.getInfo());
        }
    }

    /**
     * The spinner is stopped and pageNo is restored. No message is shown.
     */
    @Override
    public void showSubscribeArticlePageError(String msg) {
        lstDingyue.onRefreshComplete();
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void showOrganizationData(BaseEntity<OrganizationBean> baseEntity) {
        LogUtils.e(baseEntity.toString());
        lstDingyue2.onRefreshComplete();
        if (baseEntity.isSuccess()) {
            List<OrganizationDetailBean> list = baseEntity.getData().getList();
            // Same replace-or-append rule and end detection as the article list, based on pageNo2
            // and the organization adapter's count.
            if (pageNo2 == 1) {
                organizationAdapter.notifyFirstPageDataChangedToAdapter(list);
            } else {
                organizationAdapter.notifyAddMorePageDataChangedToAdapter(list);
            }
            if (baseEntity.getData().getTotal() <= organizationAdapter.getCount()) {
                showToast("全部数据加载完成！");
                lstDingyue2.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            if (pageNo2 > 1) {
                pageNo2--;
            }
            showToast(baseEntity.getInfo());
        }
    }

    /**
     * Like the article error handler, this stops the spinner and restores pageNo2 without showing
     * a message.
     */
    @Override
    public void showOrganizationError(String msg) {
        lstDingyue2.onRefreshComplete();
        if (pageNo2 > 1) {
            pageNo2--;
        }
    }

    @Override
    public void showPageChannnelResult(BaseEntity<ListChannel> bean) {
        LogUtils.e(bean.toString());
        if (bean.isSuccess()) {
            List<AllChannelBean> data = bean.getData().getList();
            // The whole grid is replaced with each result.
            adapter.notifyFirstPageDataChangedToAdapter(data);
        } else {
            showToast(bean.getInfo());
        }
    }

    /**
     * A failed channel request leaves the grid as it was.
     */
    @Override
    public void showPageChannnelError(String msg) {

    }




}
