/*
 * Shows the user's article browse history as a paged pull-to-refresh list. onCreateView builds the
 * view once and binds a NewsRequest to this fragment as its HistArticlePageView. It requests page
 * 1 directly and also posts message 1 to the handler, which requests the page held in pageNo with
 * 10 rows. Pull-down resets pageNo to 1 and pull-up increments it, and both send their requests
 * through the handler. Responses arrive in showHistArticlePageResult or showHistArticlePageError;
 * on success the rows go to getBrowseHistoryData, which replaces or appends them and turns off
 * pull-up after a short page. The four visibility callbacks keep isVisible current, so the
 * end-of-data toast appears only while the fragment is shown.
 */
package org.dorretia.xhfincal.user.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import org.dorretia.xhfincal.homepage.view.HistArticlePageView;
import org.dorretia.xhfincal.utils.ViewUtils;

public class NewsBrowseHistoryFragment extends CustomerFragment implements HistArticlePageView {
    @BindView(R.id.ptr_lst)
    PullToRefreshListView ptrLst;
    private LstTuiJianAdapter adapter;
    private View mFragmentView;
    private NewsRequest newsRequest;

    // Message 1 requests the browse history page at the current pageNo
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                NewsParams newsParams = new NewsParams();
                // pageNo is read when the message is handled, so the request uses the value the
                // refresh listener set just before sending the message.
                newsParams.setPage(pageNo);
                newsParams.setRows(10);
                newsRequest.getViewHistArticlePage(newsParams);
            }

            // Returning false lets the Handler go on to run its own handleMessage after this
            // callback.
            return false;
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_news_collect, container, false);
            ButterKnife.bind(this, mFragmentView);
            // newsRequest must exist before the handler first processes message 1, because
            // handleMessage uses it.
            newsRequest = new NewsRequestImpl();

            newsRequest.setHistArticlePageView(this);

            NewsParams newsParams = new NewsParams();
            newsParams.setPage(1);
            newsParams.setRows(10);

            newsRequest.getViewHistArticlePage(newsParams);

            adapter = new LstTuiJianAdapter(getContext());
            ptrLst.setAdapter(adapter);
            // BOTH mode allows both pull-down and pull-up until getBrowseHistoryData receives a
            // short page.
            ptrLst.setMode(PullToRefreshBase.Mode.BOTH);
            handler.sendEmptyMessage(1);
            ptrLst.setEmptyView(ViewUtils.getEmptyView(getContext(), "还没有浏览历史~"));
            ptrLst.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    pageNo = 1;
                    ptrLst.setMode(PullToRefreshBase.Mode.BOTH);
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    pageNo++;
                    handler.sendEmptyMessage(1);
                }
            });
            ptrLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Header views are counted in list positions, so they are removed before the
                    // adapter lookup.
                    position = position - ptrLst.getRefreshableView().getHeaderViewsCount();
                    LogUtils.e("position" + position);
                    NewsDetailBean bean = (NewsDetailBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_id", bean.getId());
                    List<String> preimglist = bean.getPreimglist();
                    // The first preview image, when there is one, goes under key_; otherwise key_
                    // is put with a null value, so the key is present either way.
                    if(preimglist != null&&preimglist.size()>0){
                        bundle.putString("key_", preimglist.get(0));
                    }else {
                        bundle.putString("key_", null);
                    }
                    ActivityUtils.goToOtherActivity(getContext(), NewsDetailShowWebViewActivity.class, bundle);
                 }
            });
        }
        return mFragmentView;
    }

    private void getBrowseHistoryData(List<NewsDetailBean> data) {
        ptrLst.onRefreshComplete();
        if (pageNo == 1) {
            adapter.notifyFirstPageDataChangedToAdapter(data);
        } else {
            adapter.notifyAddMorePageDataChangedToAdapter(data);
        }
        // A page with fewer than the 10 requested rows is taken as the last one; for example, 7
        // rows on page 3 switches the list to pull-down only. A page of exactly 10 rows leaves
        // pull-up on, so the next pull-up may return 0 rows, which then ends paging.
        if (data.size() < 10) {
            ptrLst.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (isVisible)
                showToast("数据全部加载完成！");
        }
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

        isVisible = true;

    }

    @Override
    public void onUserVisible() {

        isVisible = true;

    }

    @Override
    public void onFirstUserInvisible() {

        isVisible = false;

    }

    @Override
    public void onUserInvisible() {

        isVisible = false;

    }

    @Override
    public void showHistArticlePageResult(BaseEntity<RecommendPageBean> recommendPageBeanBaseEntity) {
        if (recommendPageBeanBaseEntity.isSuccess()) {
            getBrowseHistoryData(recommendPageBeanBaseEntity.getData().getList());
        } else {
            // On a reported failure the spinner has to be stopped here, because
            // getBrowseHistoryData is not reached. pageNo also steps back, so the next pull-up
            // retries the same page.
            ptrLst.onRefreshComplete();
            if (pageNo > 1) {
                pageNo--;
            }
            showToast(recommendPageBeanBaseEntity.getInfo());
        }
    }

    @Override
    public void showHistArticlePageError(String msg) {
        ptrLst.onRefreshComplete();
        // Transport errors get the same step back as reported failures, and the message is shown
        // as a toast.
        if (pageNo > 1) {
            pageNo--;
        }
        showToast(msg);
    }
}
