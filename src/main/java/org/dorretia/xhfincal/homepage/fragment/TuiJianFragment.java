/*
 * Shows the recommended-news home tab: a list inside a pull-to-refresh scroll view, with a banner
 * header and a horizontal topic-channel header above the article rows. onCreateView builds the
 * views once and hands the fragment to a NewsRequestImpl as the receiver for four kinds of
 * results. It then calls getData, whose replies come back through the show*Result and show*Error
 * methods to fill the banner, the topic adapter and the article adapter. pageNum, isAuto and
 * newsParams are shared by the pull listeners, the EventBus handler and the article callbacks,
 * which together handle paging and rollback. Banner rotation follows the visibility hooks.
 */
package org.dorretia.xhfincal.homepage.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bannerlayout.Interface.OnBannerClickListener;
import com.bannerlayout.model.BannerModel;
import com.bannerlayout.widget.BannerLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.bean.BaseMessageEvent;
import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.lib.util.system.StatuBarUtils;
import org.dorretia.lib.view.customter.CustomerListView;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerFragment;
import org.dorretia.xhfincal.common.activity.NewsDetailShowWebViewActivity;
import org.dorretia.xhfincal.homepage.activity.SpecialActivity;
import org.dorretia.xhfincal.homepage.adapter.LstTuiJianAdapter;
import org.dorretia.xhfincal.homepage.adapter.TopicAdapter;
import org.dorretia.xhfincal.homepage.bean.ChannelBean;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.homepage.bean.RecommendPageBean;
import org.dorretia.xhfincal.homepage.bean.SubChannelBean;
import org.dorretia.xhfincal.homepage.request.NewsRequest;
import org.dorretia.xhfincal.homepage.requestimpl.NewsRequestImpl;
import org.dorretia.xhfincal.homepage.view.BannerView;
import org.dorretia.xhfincal.homepage.view.IdxHengChannelView;
import org.dorretia.xhfincal.homepage.view.RecommendArticlesView;
import org.dorretia.xhfincal.homepage.view.SpecialChannelListView;
import org.dorretia.xhfincal.user.controller.impl.NewsMaster;
import org.dorretia.xhfincal.utils.ViewUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐Fragment
 */
public class TuiJianFragment extends CustomerFragment implements BannerView, SpecialChannelListView, RecommendArticlesView, IdxHengChannelView {

    @BindView(R.id.lst_tuijian)
    CustomerListView lstTuijian;
    private View mFragmentView;
    private BannerLayout banner;
    private NewsRequest mNewsRequest;
    @BindView(R.id.bg_layout)
    AutoLinearLayout bgLayout;
    @BindView(R.id.scrollView)
    PullToRefreshScrollView scrollView;
    private TopicAdapter topicAdapter;
    private LstTuiJianAdapter adapter;
    private NewsParams newsParams;
    /**
     * Current 1-based page of recommended articles. A pull-up advances it; a pull-down or an
     * EventBus event resets it to 1.
     */
    private int pageNum = 1;
    /**
     * True while the latest article request came from onPostEvent, so its result replaces the
     * loaded rows through notifyAutoDataUpdate. A pull-down sets it back to false.
     */
    private boolean isAuto = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // As in TestFragment, setup runs only while no view is cached; the EventBus registration
        // is restored after the view is recreated.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_tui_jian, container, false);
            ButterKnife.bind(this, mFragmentView);
            EventBus.getDefault().register(this);
            View headView1 = inflater.inflate(R.layout.layout_homepager_banner_1_headview, null);
            View headView2 = inflater.inflate(R.layout.layout_homepager_banner_2_headview, null);
            final RecyclerView topicGridView = headView2.findViewById(R.id.topic_gridView);
            View btnMore = headView2.findViewById(R.id.btn_more);
            topicGridView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            topicAdapter = new TopicAdapter(getContext());
            topicGridView.setAdapter(topicAdapter);
            banner = headView1.findViewById(R.id.banner_show_all);
            // The request object must know this fragment as each of its four result views before
            // getData runs, since every reply is delivered through those callbacks.
            mNewsRequest = new NewsRequestImpl();
            mNewsRequest.setBannerView(this);
            mNewsRequest.setSpecialChannelListView(this);
            mNewsRequest.setRecommendArticlesView(this);
            mNewsRequest.setIdxHengChannel(this);

            AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) bgLayout.getLayoutParams();
            layoutParams.height = StatuBarUtils.getStatusBarHeight(getActivity());
            bgLayout.setLayoutParams(layoutParams);
            // Headers count as list positions, which is why the item click handler subtracts
            // getHeaderViewsCount.
            lstTuijian.addHeaderView(headView1, null, false);
            lstTuijian.addHeaderView(headView2, null, false);
            adapter = new LstTuiJianAdapter(getContext());
            lstTuijian.setAdapter(adapter);
            getData();
            scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    ViewUtils.timeOutRefreshComplete(scrollView);
                    // Reaching the last page narrows the mode to PULL_FROM_START in
                    // showRecommendArticlesResult; a pull-down restores BOTH so paging can start
                    // again.
                    scrollView.setMode(PullToRefreshBase.Mode.BOTH);
                    // A pull-down reloads page 1 with 10 rows. Because isAuto is false, the result
                    // replaces the list through notifyFirstPageDataChangedToAdapter.
                    isAuto = false;
                    if (newsParams == null) {
                        newsParams = new NewsParams();
                    }
                    pageNum = 1;
                    newsParams.setPage(pageNum);
                    newsParams.setRows(10);
                    mNewsRequest.getIdxRecommendArticles(newsParams);
                    // The banner is requested again only when it has no images yet, for instance
                    // after its first request failed or returned nothing.
                    if (banner.getImageList() == null || banner.getImageList().size() == 0) {
                        mNewsRequest.getIdxBanner();
                    }
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    ViewUtils.timeOutRefreshComplete(scrollView);
                    if (newsParams == null) {
                        newsParams = new NewsParams();
                    }
                    // pageNum is advanced before the request, and a failed request rolls it back.
                    pageNum++;
                    newsParams.setPage(pageNum);
                    newsParams.setRows(10);
                    mNewsRequest.getIdxRecommendArticles(newsParams);
                }
            });
            btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.goToOtherActivity(getContext(), SpecialActivity.class);
                }
            });

            /****************推荐列表 ListView Item Click ****************************/
            lstTuijian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // ListView positions include the two header rows, so a tap at position 2 maps
                    // to adapter index 0.
                    int i = position - lstTuijian.getHeaderViewsCount();
                    LogUtils.e("position" + i);
                    NewsDetailBean detailBean = (NewsDetailBean) adapter.getItem(i);
                    Bundle bundle = new Bundle();
                    // The detail screen gets the article id under key_id, and the first preview
                    // image (or null when there is none) under key_.
                    bundle.putString("key_id", detailBean.getId());
                    List<String> preimg = detailBean.getPreimglist();
                    if (preimg != null && preimg.size() > 0) {
                        bundle.putString("key_", preimg.get(0));
                    } else {
                        bundle.putString("key_", null);
                    }
                    // The read time is stamped and saved through NewsMaster.update before
                    // navigation; the banner click path uses insert instead.
                    detailBean.setReadTime(System.currentTimeMillis());
                    NewsMaster.getInstance().update(detailBean);
                    ActivityUtils.goToOtherActivity(getContext(), NewsDetailShowWebViewActivity.class, bundle);
                }
            });
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mFragmentView;
    }

    /****************数据请求****************************/
    private void getData() {
        // Sends the first four requests. The article request starts at the current pageNum, which
        // is 1 on the first build, and asks for 10 rows. newsParams is created here so the pull
        // handlers can reuse it.
        mNewsRequest.getIdxBanner();
        mNewsRequest.getSpecialChannelList();
        mNewsRequest.getIdxHengChannel();
        newsParams = new NewsParams();
        newsParams.setPage(pageNum);
        newsParams.setRows(10);
        mNewsRequest.getIdxRecommendArticles(newsParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view is detached so the next onCreateView can attach it to a new container.
        // The EventBus subscription is dropped while no view exists, and onCreateView registers
        // again.
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onFirstUserVisible() {
        // Rotation starts only once the banner has images, which happens after showBannerResult
        // succeeds; both visibility hooks share this check.
        if (banner != null && banner.getImageList() != null && banner.getImageList().size() > 0) {
            banner.startBanner();
        }
    }

    @Override
    public void onUserVisible() {
        if (banner != null && banner.getImageList() != null && banner.getImageList().size() > 0) {
            banner.startBanner();
        }
    }

    @Override
    public void onFirstUserInvisible() {
        // Rotation stops whenever the fragment leaves view, so the banner does not keep cycling
        // while hidden.
        if (banner != null) {
            banner.stopBanner();
        }
    }

    @Override
    public void onUserInvisible() {
        if (banner != null) {
            banner.stopBanner();
        }
    }

    @Override
    public void showBannerResult(BaseEntity<List<NewsDetailBean>> object) {
        if (object.isSuccess()) {
            // Each article becomes a slide from its title image path and title. The final list is
            // captured so a click position indexes the same article.
            final List<NewsDetailBean> list = object.getData();
            List<BannerModel> data = new ArrayList<>();
            for (NewsDetailBean entity : list) {
                data.add(new BannerModel(entity.getTitleimgpath(), entity.getTitle()));
            }
            banner.initListResources(data)
                    .setNormalColor(getResources().getColor(R.color.textColor_black_70))
                    .setEnabledColor(getResources().getColor(R.color.textColor_white))
                    .setDotsSite(11)
                    .initTips(false, true, false)
                    .start(true, 3000)
                    .setDuration(1500)
                    .setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onBannerClick(View view, int position, Object entity) {
                            Bundle bundle = new Bundle();
                            // A banner click passes only key_id and records the read time through
                            // NewsMaster.insert.
                            bundle.putString("key_id", list.get(position).getId());
                            list.get(position).setReadTime(System.currentTimeMillis());
                            NewsMaster.getInstance().insert(list.get(position));
                            ActivityUtils.goToOtherActivity(getContext(), NewsDetailShowWebViewActivity.class, bundle);
                        }
                    });
        }
    }

    @Override
    public void showBannerError(String error) {

    }

    @Override
    public void showSpecialChannelListResult(BaseEntity<List<ChannelBean>> object) {
        if (object.isSuccess()) {
            List<ChannelBean> list = object.getData();
            topicAdapter.dataSetChangedNotify(list);
        }
    }

    @Override
    public void showSpecialChannelListError(String error) {
        // Ends any running refresh animation.
        scrollView.onRefreshComplete();
    }

    @Override
    public void showRecommendArticlesResult(BaseEntity<RecommendPageBean> object) {
        // The refresh indicator is completed first, whatever the outcome.
        scrollView.onRefreshComplete();
        if (object.isSuccess()) {
            List<NewsDetailBean> list = object.getData().getList();
            // There are three cases: an EventBus reload (page 1 with isAuto), a manual page-1
            // reload, and a later page appended to the list.
            if (pageNum == 1) {
                if (isAuto) {
                    adapter.notifyAutoDataUpdate(list);
                    // The reload asked for as many rows as were shown, so pageNum becomes the
                    // number of full 10-row pages it covered. For example, 30 rows give 3, so the
                    // next pull-up asks for page 4; 5 rows give 0, which Math.max raises to 1.
                    pageNum = Math.max(1, list.size() / 10);
                } else {
                    adapter.notifyFirstPageDataChangedToAdapter(list);
                }
            } else {
                adapter.notifyAddMorePageDataChangedToAdapter(list);
            }
            // Once the adapter holds at least the server's total, pulling up is turned off by
            // switching to PULL_FROM_START, until a pull-down restores BOTH.
            int total = adapter.getCount();
            if (total >= object.getData().getTotal()) {
                showToast("数据已经全部加载完成");
                scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else if (pageNum > 1) {
            pageNum--;
        }

    }

    @Override
    public void showRecommendArticlesError(String error) {
        scrollView.onRefreshComplete();
        // This is the same rollback as for a failed result, so pageNum stays at 1 or above.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    //receive notify here
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostEvent(BaseMessageEvent postEvent) {
        LogUtils.e(postEvent.toString());
        if (newsParams == null) {
            newsParams = new NewsParams();
        }
        pageNum = 1;
        isAuto = true;
        newsParams.setPage(pageNum);
        newsParams.setRows(adapter.getCount());
        mNewsRequest.getIdxRecommendArticles(newsParams);
    }

    @Override
    public void showIdxHengChannelResult(BaseEntity<List<SubChannelBean>> object) {
        if (object.isSuccess()) {
            List<SubChannelBean> subChannels = object.getData();
        }
    }

    /**
     * Errors from the horizontal channel request are not handled, so the screen keeps its current
     * state.
     */
    @Override
    public void showIdxHengChannelError(String error) {

    }
}
