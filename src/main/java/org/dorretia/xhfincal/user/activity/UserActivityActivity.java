/*
 * Shows the activity list fetched page by page through ActivityRequestImpl.payedTicketPage, as a
 * pull-to-refresh list of ten rows per page. onCreate issues the page-1 request and installs a
 * listener: pulling down reloads page 1 and pulling up asks for the next page. Results come back
 * through showPayedTicketPageResult, which replaces or appends adapter data according to the
 * shared pageNo counter. It also turns off pull-up once every row is loaded, and both failure
 * paths step pageNo back.
 */
package org.dorretia.xhfincal.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.activity.bean.ActivityListBean;
import org.dorretia.xhfincal.activity.request.ActivityRequest;
import org.dorretia.xhfincal.activity.requestimpl.ActivityRequestImpl;
import org.dorretia.xhfincal.activity.view.PayedTicketPageView;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.user.adapter.ActivityDetailAdapter;
import org.dorretia.xhfincal.utils.ViewUtils;

/**
 * 参与的活动
 */
public class UserActivityActivity extends CustomerActivity implements PayedTicketPageView {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.ptr_activity)
    PullToRefreshListView ptrActivity;
    @BindView(R.id.bg_layout)
    AutoLinearLayout bgLayout;

    private ActivityDetailAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_activity);
        ButterKnife.bind(this);
        adapter = new ActivityDetailAdapter(this);
        ptrActivity.setAdapter(adapter);
        // The list shows this view while the adapter has no rows, with a message that no activity
        // has been joined yet.
        ptrActivity.setEmptyView(ViewUtils.getEmptyView(UserActivityActivity.this, "还未参加活动"));

        // One request object serves the first load and every later refresh; it is final so that
        // the listener below can use it.
        final ActivityRequest activityRequest  = new ActivityRequestImpl();
        activityRequest.setPayedTicketPageView(this);
        NewsParams newsParams = new NewsParams();
        newsParams.setPage(1);
        newsParams.setRows(10);
        activityRequest.payedTicketPage(newsParams);

        ptrActivity.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restoring BOTH re-enables pull-up, which showPayedTicketPageResult turns off
                // after the last page.
                ptrActivity.setMode(PullToRefreshBase.Mode.BOTH);
                pageNo = 1;
                NewsParams newsParams = new NewsParams();
                newsParams.setPage(1);
                newsParams.setRows(10);
                activityRequest.payedTicketPage(newsParams);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The counter is advanced before the request so that the result handler knows
                // which page it got, and the failure paths undo this step.
                pageNo++;
                NewsParams newsParams = new NewsParams();
                newsParams.setPage(pageNo);
                newsParams.setRows(10);
                activityRequest.payedTicketPage(newsParams);

            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void showPayedTicketPageResult(BaseEntity<ActivityListBean> result) {
        LogUtils.e(result.toString());
        ptrActivity.onRefreshComplete();
        if (result.isSuccess()){
            List<ActivityListBean.ListBean> lstActivityList = result.getData().getList();
            // pageNo 1 means a fresh load and replaces the rows; any higher page appends them.
            if(pageNo ==1){
                adapter.notifyFirstPageDataChangedToAdapter(lstActivityList);
            }else{
                adapter.notifyAddMorePageDataChangedToAdapter(lstActivityList);
            }

            // Once the adapter holds the server total, pull-up is disabled. For example, a total
            // of 23 with 10 rows a page gives 10, 20, then 23 rows, so after the third page 23 <=
            // 23 and only pull-down remains.
            if(result.getData().getTotal()<=adapter.getCount()){
                showToast("数据已经全部加载完成");
                ptrActivity.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            // Rolling back lets the failed page be requested again on the next pull-up; page 1 is
            // never rolled below 1.
            if (pageNo > 1) {
                pageNo--;
            }
            showToast(result.getInfo());
        }
    }

    @Override
    public void showPayedTicketPageError(String msg) {
        // The indicator is stopped and pageNo steps back, so the page that did not load is
        // requested again on the next pull-up.
        ptrActivity.onRefreshComplete();
        if (pageNo > 1) {
            pageNo--;
        }
    }
}
