/*
 * Shows the user's collected articles as a paged pull-to-refresh list. onCreateView builds the
 * view once, binds a NewsRequest to this fragment as its CollectArticlePageView, and asks for page
 * 1 with 10 rows. The pull listeners then request page 1 again or the next value of pageNo.
 * Results arrive in showSubscribeArticlePageResult, which replaces the rows for page 1 or appends
 * later pages, and turns off pull-up once the adapter holds the server's total. Tapping a row
 * stamps its read time, stores it through NewsMaster, and opens the web view detail screen.
 */
package org.dorretia.xhfincal.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerFragment;
import org.dorretia.xhfincal.common.activity.NewsDetailShowWebViewActivity;
import org.dorretia.xhfincal.homepage.adapter.LstTuiJianAdapter;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.homepage.bean.RecommendPageBean;
import org.dorretia.xhfincal.homepage.request.NewsRequest;
import org.dorretia.xhfincal.homepage.requestimpl.NewsRequestImpl;
import org.dorretia.xhfincal.homepage.view.CollectArticlePageView;
import org.dorretia.xhfincal.user.controller.impl.NewsMaster;
import org.dorretia.xhfincal.utils.ViewUtils;

public class NewsCollectFragment extends CustomerFragment implements CollectArticlePageView {
    @BindView(R.id.ptr_lst)
    PullToRefreshListView ptrLst;
    private LstTuiJianAdapter adapter;
    /**
     * The inflated view is cached so that setup runs only on the first onCreateView; onDestroyView
     * removes it from its parent so it can be attached again.
     */
    private View mFragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_news_collect, container, false);
            ButterKnife.bind(this, mFragmentView);

            adapter = new LstTuiJianAdapter(getContext());
            ptrLst.setAdapter(adapter);
            ptrLst.setEmptyView(ViewUtils.getEmptyView(getContext(), "还没有收藏~"));

            // Declared final so the refresh listeners below share this request, whose results come
            // back to this fragment.
            final NewsRequest newsRequest = new NewsRequestImpl();
            newsRequest.setCollectArticlePageView(this);

            NewsParams newsParams = new NewsParams();
            newsParams.setPage(1);
            newsParams.setRows(10);
            newsRequest.getCollectArticlePage(newsParams);

            ptrLst.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Pull-down restores BOTH mode, so pull-up works again after the last page
                    // has switched it off.
                    ptrLst.setMode(PullToRefreshBase.Mode.BOTH);
                    pageNo = 1;
                    NewsParams newsParams = new NewsParams();
                    newsParams.setPage(1);
                    newsParams.setRows(10);
                    newsRequest.getCollectArticlePage(newsParams);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // pageNo is incremented before the request, so a result that arrives while
                    // pageNo is above 1 is appended rather than replacing the list.
                    pageNo++;
                    NewsParams newsParams = new NewsParams();
                    newsParams.setPage(pageNo);
                    newsParams.setRows(10);
                    newsRequest.getCollectArticlePage(newsParams);

                }
            });
            ptrLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // List positions include header views, so the header count is subtracted to
                    // get the adapter index.
                    position = position - ptrLst.getRefreshableView().getHeaderViewsCount();
                    LogUtils.e("position" + position);
                    NewsDetailBean bean = (NewsDetailBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_id", bean.getId());
                    List<String> preimglist = bean.getPreimglist();
                    if (preimglist != null && preimglist.size() > 0) {
                        bundle.putString("key_", preimglist.get(0));
                    } else {
                        bundle.putString("key_", null);
                    }
                    // The read time is set to the current milliseconds and saved through
                    // NewsMaster before the detail screen opens, so the stored record reflects
                    // this tap.
                    bean.setReadTime(System.currentTimeMillis());
                    NewsMaster.getInstance().update(bean);
                    ActivityUtils.goToOtherActivity(getContext(), NewsDetailShowWebViewActivity.class, bundle);
                }
            });
        }
        return mFragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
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
    public void showSubscribeArticlePageResult(BaseEntity<RecommendPageBean> liveTwoBeanBaseEntity) {
        LogUtils.e(liveTwoBeanBaseEntity.toString());
        // The spinner is stopped before the success check, so it ends on both outcomes.
        ptrLst.onRefreshComplete();
        if (liveTwoBeanBaseEntity.isSuccess()) {
            List<NewsDetailBean> data = liveTwoBeanBaseEntity.getData().getList();
            if (pageNo == 1) {
                adapter.notifyFirstPageDataChangedToAdapter(data);
            } else {
                adapter.notifyAddMorePageDataChangedToAdapter(data);
            }
            // Pull-up stops once the adapter count reaches the server total; for a total of 15
            // with 10 rows per page, page 2 brings the count to 15 and leaves pull-down only. A
            // total of 0 triggers this on the first page.
            if (adapter.getCount() >= liveTwoBeanBaseEntity.getData().getTotal()) {
                showToast("数据已经全部加载！");
                ptrLst.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            // A failed page steps pageNo back, so the next pull-up requests the same page; page 1
            // is left unchanged.
            if (pageNo > 1) {
                pageNo--;
            }
            showToast(liveTwoBeanBaseEntity.getInfo());
        }

    }

    @Override
    public void showSubscribeArticlePageError(String msg) {
        // On error the refresh indicator is stopped and pageNo steps back to the last loaded page.
        ptrLst.onRefreshComplete();
        if (pageNo > 1) {
            pageNo--;
        }
    }
}
