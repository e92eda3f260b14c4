/*
 * Loads and shows the home recommendation feed in a RecyclerView with pull-to-refresh and
 * load-more. A full load is a chain of callbacks: getIdxBanner answers in showBannerResult or
 * showBannerError, and both call getSpecialChannelList. Its result or error handler calls
 * getIdxRecommendArticlesWithHeng, whose result handler builds the list from the saved banner, the
 * channel block and the articles. pageNum, isAuto and newsParams are shared across these callbacks
 * and must stay consistent between a request and its answer. Load-more skips the banner and
 * channel steps, while a BaseMessageEvent from EventBus restarts the whole chain and reloads as
 * many rows as are shown.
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

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.bean.BaseMessageEvent;
import org.dorretia.lib.util.convert.GsonUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerFragment;
import org.dorretia.xhfincal.homepage.adapter.RecommendListRecyclerAdapter;
import org.dorretia.xhfincal.homepage.bean.ChannelBean;
import org.dorretia.xhfincal.homepage.bean.HomePagerBean;
import org.dorretia.xhfincal.homepage.bean.ListBannerBean;
import org.dorretia.xhfincal.homepage.bean.ListChanelBean;
import org.dorretia.xhfincal.homepage.bean.ListTypeBean;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.homepage.bean.SubChannelBean;
import org.dorretia.xhfincal.homepage.request.NewsRequest;
import org.dorretia.xhfincal.homepage.requestimpl.NewsRequestImpl;
import org.dorretia.xhfincal.homepage.utils.DataConvertUtils;
import org.dorretia.xhfincal.homepage.view.BannerView;
import org.dorretia.xhfincal.homepage.view.GetIdxRecommendArticlesWithHengView;
import org.dorretia.xhfincal.homepage.view.SpecialChannelListView;
import org.dorretia.xhfincal.widget.MyRefreshLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页推荐
 */
public class RecommendFragment extends CustomerFragment implements BannerView, SpecialChannelListView, GetIdxRecommendArticlesWithHengView, OnRefreshLoadMoreListener {

    @BindView(R.id.lst_recommend)
    RecyclerView lstRecommend;
    @BindView(R.id.refreshLayout)
    MyRefreshLayout refreshLayout;
    private View mFragmentView;
    private NewsRequest mNewsRequest;
    private RecommendListRecyclerAdapter adapter;
    /**
     * Page of the article list last requested; at 1 the result rebuilds the list with the banner
     * and channel block on top, and at higher values the result is appended.
     */
    private int pageNum = 1;
    /**
     * Banner and channel blocks from the last successful responses; a failed request leaves the
     * earlier value in place, so a refresh can still show the older block, or none on first load.
     */
    ListTypeBean mBannerBean;
    ListTypeBean mChannelBean;
    private NewsParams newsParams;
    private BaseEntity<HomePagerBean> bean;
    /**
     * True only while an event-triggered reload is in flight; it makes the chain request all
     * currently shown rows and lets the result handler recompute pageNum afterwards.
     */
    private boolean isAuto = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused; setup and the first load run only once per
        // fragment instance, while EventBus registration is restored on every view creation.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_recommend, container, false);
            ButterKnife.bind(this, mFragmentView);
            EventBus.getDefault().register(this);
            refreshLayout.setOnRefreshLoadMoreListener(this);
            mNewsRequest = new NewsRequestImpl();
            mNewsRequest.setBannerView(this);
            mNewsRequest.setSpecialChannelListView(this);
            mNewsRequest.setGetIdxRecommendArticlesWithHengView(this);
            lstRecommend.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            adapter = new RecommendListRecyclerAdapter(getContext(), true);
            // Zero durations plus disabled change animations make full-list replacements and
            // appends appear at once instead of animating each item.
            lstRecommend.getItemAnimator().setAddDuration(0);
            lstRecommend.getItemAnimator().setChangeDuration(0);
            lstRecommend.getItemAnimator().setMoveDuration(0);
            lstRecommend.getItemAnimator().setRemoveDuration(0);
            ((SimpleItemAnimator) lstRecommend.getItemAnimator()).setSupportsChangeAnimations(false);
            lstRecommend.setAdapter(adapter);
            // The first load enters the chain at its first step, the banner request.
            initData();
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mFragmentView;
    }

    private void initData() {
        mNewsRequest.getIdxBanner();
    }

    private void TestData() {
        String resultJson = "[{\"id\":\"8\",\"subscribe\":0,\"name\":\"宏观\",\"type\":\"normal\",\"preimgpath\":\"http://203.0.113.10/upload/files/default/image/201711/bba07a9d-91c3-46b4-b031-43e148db8636.png\",\"fullname\":\"宏观\"},{\"id\":\"1\",\"subscribe\":0,\"name\":\"证券\",\"type\":\"normal\",\"preimgpath\":\"http://203.0.113.10/upload/files/default/image/201711/4a251821-4458-4b98-85d4-f58bb7ade34a.png\",\"fullname\":\"证券\"},{\"id\":\"97\",\"subscribe\":0,\"name\":\"创造社\",\"type\":\"normal\",\"preimgpath\":\"http://images.example/appimages/201810/c4712f83-cf1a-407b-a755-ecb6327f6f4e_crop_r.png\",\"fullname\":\"创造社\"},{\"id\":\"4\",\"subscribe\":0,\"name\":\"产经\",\"type\":\"normal\",\"preimgpath\":\"http://203.0.113.10/upload/files/default/image/201711/f6e12237-c24d-47ae-b311-e1e41606a57a.png\",\"fullname\":\"产经\"},{\"id\":\"25\",\"subscribe\":0,\"name\":\"金融\",\"type\":\"normal\",\"preimgpath\":\"http://images.example/appimages/201802/ee5d60f1-f361-47f9-9665-ed373463a769_crop.jpg\",\"fullname\":\"金融\"},{\"id\":\"40\",\"subscribe\":0,\"name\":\"车界\",\"type\":\"normal\",\"preimgpath\":\"http://images.example/appimages/201804/00057441-deec-41b0-b57e-cf14b74fa4b8_crop_r.png\",\"fullname\":\"车界\"},{\"id\":\"28\",\"subscribe\":0,\"name\":\"楼视\",\"type\":\"normal\",\"preimgpath\":\"http://images.example/appimages/201803/d5d8f461-7f69-43f7-a4a7-660027384707_crop_r.png\",\"fullname\":\"楼视\"},{\"id\":\"55\",\"subscribe\":0,\"name\":\"新零售\",\"type\":\"normal\",\"preimgpath\":\"http://images.example/appimages/201804/cc5e1cc5-3cc0-4cb7-834a-7cca81bf1c9d_crop_r.jpg\",\"fullname\":\"新零售\"},{\"id\":\"105\",\"subscribe\":0,\"name\":\"智造+\",\"type\":\"normal\",\"preimgpath\":\"http://images.example/appimages/201811/a9588163-2ebe-42f6-9b3e-bfd2cd378f0d_crop_r.jpg\",\"fullname\":\"智造+\"}]";
        // The anonymous TypeToken subclass keeps the generic element type SubChannelBean, which a
        // plain class literal cannot carry because of type erasure.
        Type listType = new TypeToken<List<SubChannelBean>>() {
        }.getType();
        // Parses the inline JSON array of channel entries and logs how many were read; the branch
        // for a non-empty result does nothing with them.
        List<SubChannelBean> list = (List<SubChannelBean>) GsonUtils.parseJSONArray(resultJson, listType);
        LogUtils.e("list=" + list.size());
        if (list.size() > 0) {

        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtils.e("onLoadMore");
        // Unlike the other paths, load-more keeps the existing params object, only overwrites page
        // and rows, and asks for articles directly without the banner or channel steps.
        if (newsParams == null) {
            newsParams = new NewsParams();

        }
        // pageNum is advanced before the request and is rolled back if the request errors, so a
        // failed load-more retries that page next time.
        pageNum++;
        newsParams.setPage(pageNum);
        newsParams.setRows(10);
        mNewsRequest.getIdxRecommendArticlesWithHeng(newsParams);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        LogUtils.e("onRefresh");
        // A manual refresh clears isAuto so the chain fetches only the first ten rows.
        isAuto = false;
        if (newsParams == null) {
            newsParams = new NewsParams();
        }
        // Page 1 makes the final result handler replace the whole list instead of appending to it.
        pageNum = 1;
        mNewsRequest.getIdxBanner();//下拉刷新轮播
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
    public void showBannerResult(BaseEntity<List<NewsDetailBean>> bean) {
        // On failure the previous banner is kept; the chain goes on to the channel step either
        // way, so a banner failure does not stop the article load.
        if (bean.isSuccess()) {
            mBannerBean = new ListTypeBean("banner", new ListBannerBean(bean.getData()));
        }
        mNewsRequest.getSpecialChannelList();//专栏
    }

    @Override
    public void showBannerError(String msg) {
        mNewsRequest.getSpecialChannelList();//专栏
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the cached view from its parent lets the next onCreateView return it to a new
        // container, because a View that still has a parent cannot be added to another.
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
        // Guarded so unregistering is skipped when this instance is not currently registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showSpecialChannelListResult(BaseEntity<List<ChannelBean>> bean) {
        if (bean.isSuccess()) {
            List<ChannelBean> data = bean.getData();
            mChannelBean = new ListTypeBean("recommend", new ListChanelBean(data));
        }
        // Params are rebuilt here, so any page set earlier on newsParams is replaced by the
        // current pageNum.
        newsParams = new NewsParams();
        newsParams.setPage(pageNum);
        if (isAuto) {
            newsParams.setPage(1);
            // In an auto reload, page 1 is requested with the adapter's item count rounded down to
            // a multiple of ten, e.g. 37 items gives 30 rows, so the reloaded list covers about
            // what was shown.
            newsParams.setRows((adapter.getItemCount() / 10) * 10);
        } else {
            newsParams.setRows(10);
        }
        mNewsRequest.getIdxRecommendArticlesWithHeng(newsParams);
    }

    @Override
    public void showSpecialChannelListError(String msg) {
        // A channel failure still continues to the article request, but always with ten rows, even
        // when isAuto is set.
        newsParams = new NewsParams();
        newsParams.setPage(pageNum);
        newsParams.setRows(10);
        mNewsRequest.getIdxRecommendArticlesWithHeng(newsParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostEvent(BaseMessageEvent bean) {
        /**
         * 收到广播事件去刷新--首页轮播刷新
         */
        LogUtils.e(bean.toString());
        if (newsParams == null) {
            newsParams = new NewsParams();
        }
        // pageNum 1 with isAuto true makes the chain re-fetch everything shown and replace the
        // list.
        pageNum = 1;
        isAuto = true;
        mNewsRequest.getIdxBanner();//刷新轮播

    }

    @Override
    public void showGetIdxRecommendArticlesWithHengResult(BaseEntity<HomePagerBean> bean) {
        this.bean = bean;
        // Stops the refresh or load-more indicator whether or not the response succeeded.
        refreshLayout.complete();
        if (bean.isSuccess()) {
            List<ListTypeBean> data = bean.getData().getList();
            if (pageNum == 1) {
                if (isAuto) {
                    adapter.notifyNewIdxDataChanged(DataConvertUtils.getNewData(getContext(), pageNum, mBannerBean, mChannelBean, data));
                    // After an auto reload pageNum becomes the number of full pages received, e.g.
                    // 30 articles gives 3 so the next load-more asks for page 4; fewer than 10
                    // articles keeps it at 1.
                    pageNum = Math.max(1, data.size() / 10);
                } else {
                    adapter.notifyNewIdxDataChanged(DataConvertUtils.getNewData(getContext(), pageNum, mBannerBean, mChannelBean, data));
                }
            } else {
                // Later pages are converted without banner or channel blocks and appended.
                adapter.notifyNewIdxDataAddChanged(DataConvertUtils.getAddNewData(getContext(), data));
            }
        }
        // Cleared on every response, success or not, so only the reply that follows the triggering
        // event is treated as an auto reload.
        isAuto = false;
    }

    @Override
    public void showGetIdxRecommendArticlesWithHengError(String msg) {
        refreshLayout.complete();
        // Rolls back the increment made in onLoadMore; page 1 is never lowered.
        if (pageNum > 1) {
            pageNum--;
        }
    }
}
