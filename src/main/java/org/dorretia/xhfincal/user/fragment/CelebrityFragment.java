/*
 * Lists the people the user has subscribed to, fetched ten at a time through CircleRequestImpl
 * with the subscribe flag set, into an OrganizationAdapter given the "user" type. onCreateView
 * builds the view and request once and loads page 1. Pull-down reloads page 1 and pull-up loads
 * the next inherited pageNo. showCelebrityPageData adds each returned id to the shared
 * BaseApp.userIds collection, then replaces or appends adapter data and stops pull-up once the
 * adapter count reaches the server's total; failures move pageNo back and toast the server's
 * message.
 */
package org.dorretia.xhfincal.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerFragment;
import org.dorretia.xhfincal.circle.bean.OrganizationBean;
import org.dorretia.xhfincal.circle.bean.OrganizationDetailBean;
import org.dorretia.xhfincal.circle.request.CircleRequest;
import org.dorretia.xhfincal.circle.requsetimpl.CircleRequestImpl;
import org.dorretia.xhfincal.circle.view.CelebrityPageView;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.user.adapter.OrganizationAdapter;
import org.dorretia.xhfincal.utils.ViewUtils;

public class CelebrityFragment extends CustomerFragment implements CelebrityPageView {
    /**
     * Cached so the view, adapter contents and listeners are built only on the first onCreateView.
     */
    private View mFragmentView;

    @BindView(R.id.ptr_lst)
    PullToRefreshListView ptrLst;

    private OrganizationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_celebirty, container, false);
            ButterKnife.bind(this, mFragmentView);
            adapter = new OrganizationAdapter(getContext());
            adapter.setType("user");
            ptrLst.setAdapter(adapter);
            // Final so the refresh listener can reuse this single request object for every later
            // page.
            final CircleRequest circleRequest = new CircleRequestImpl();
            circleRequest.setCelebrityPageView(this);
            NewsParams newsParams = new NewsParams();
            newsParams.setSubscribeflag(true);
            newsParams.setPage(1);
            newsParams.setRows(10);
            circleRequest.getCelebrityPage(newsParams);
            ptrLst.setEmptyView(ViewUtils.getEmptyView(getContext()));
            ptrLst.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Going back to page 1 and restoring BOTH turns pull-up on again after the
                    // total had been reached.
                    pageNo = 1;
                    ptrLst.setMode(PullToRefreshBase.Mode.BOTH);
                    NewsParams newsParams = new NewsParams();
                    newsParams.setSubscribeflag(true);
                    newsParams.setPage(1);
                    newsParams.setRows(10);
                    circleRequest.getCelebrityPage(newsParams);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Incremented before the request; a failed result or error decrements it
                    // again.
                    pageNo++;
                    NewsParams newsParams = new NewsParams();
                    newsParams.setSubscribeflag(true);
                    newsParams.setPage(pageNo);
                    newsParams.setRows(10);
                    circleRequest.getCelebrityPage(newsParams);
                }
            });
        }
        return mFragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the cached view lets it be returned again by onCreateView without already
        // having a parent.
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
    }

    /**
     * Visibility callbacks are left empty, so toasts here do not depend on whether the fragment is
     * shown.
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
    public void showCelebrityPageData(BaseEntity<OrganizationBean> baseEntity) {
        LogUtils.e(baseEntity.toString());
        // Stopped before the success check so the refresh indicator ends on both outcomes.
        ptrLst.onRefreshComplete();
        if (baseEntity.isSuccess()) {
           List<OrganizationDetailBean> list =baseEntity.getData().getList();
            // An id is added only when the collection lacks it, so reloading the same page leaves
            // no duplicates; this runs on every successful page, refreshes included.
            for (OrganizationDetailBean bean:list){
                String userId = bean.getId();
                if (!BaseApp.userIds.contains(userId)){
                    BaseApp.userIds.add(bean.getId());
                }
            }
            // Page 1 replaces the adapter's items and any later page appends.
            if (pageNo==1){
                adapter.notifyFirstPageDataChangedToAdapter(list);
            }else {
                adapter.notifyAddMorePageDataChangedToAdapter(list);
            }
            // With a total of 12, page 1 gives a count of 10 and paging continues; page 2 brings
            // the count to 12, so the toast shows and pull-up is switched off.
            if (baseEntity.getData().getTotal()<=adapter.getCount()){
                showToast("全部数据加载完成！");
                ptrLst.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }else {
            // Only a pull-up can have raised pageNo above 1, so this makes the next pull-up retry
            // the same page.
            if (pageNo > 1) {
                pageNo--;
            }
            showToast(baseEntity.getInfo());
        }

    }

    @Override
    public void showCelebrityPageError(String msg) {
        // On error the refresh indicator is stopped and a pull-up page increment is rolled back.
        ptrLst.onRefreshComplete();
        if (pageNo > 1) {
            pageNo--;
        }
    }
}
