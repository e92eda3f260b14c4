/*
 * Shows the signed-in user's own activities, filtered by the apply status passed in at creation,
 * with the same refresh and load-more paging as the public activity list. Both requests send the
 * MINE type and that status. Refresh first checks the login state and shows a login prompt instead
 * of making a request when the user is signed out. Tapping a row opens NewActivityDetailActivity
 * for that activity's id and channelId. pageNo is shared by the refresh and load-more paths and is
 * advanced only in setData.
 */
package org.dorretia.xhfincal.component.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.basecore.utils.DateUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreFragment;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.beans.activity.ActivityDetailResult;
import org.dorretia.xhfincal.component.model.beans.activity.ActivityListBean;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;
import org.dorretia.xhfincal.widget.RefreshHeaderView;

public class MyActivityChooseFragment extends BusCoreFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_layout)
    EasyRefreshLayout swipeRefreshLayout;

    List<ActivityDetailResult> activityListItems = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * Bundle key under which newInstance stores the apply status and initView reads it back.
     */
    private static final String EXTRA_APPLY_STATUS = "extra_apply_status";
    /**
     * Filter sent with every request, read from the arguments in initView.
     */
    private int applyStatus;

    private int pageNo=0;
    public MyActivityChooseFragment() {}
    /**
     * The status goes into the fragment's arguments rather than a field, so it is still there when
     * the system recreates the fragment with the empty constructor.
     */
    public static MyActivityChooseFragment newInstance(int applyStatus) {
        MyActivityChooseFragment fragment = new MyActivityChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_APPLY_STATUS, applyStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // Requires arguments set by newInstance; with the plain constructor getArguments() returns
        // null and this line throws.
        applyStatus=getArguments().getInt(EXTRA_APPLY_STATUS);
        swipeRefreshLayout.setRefreshHeadView(new RefreshHeaderView(getContext()));
        swipeRefreshLayout.setLoadMoreModel(LoadModel.NONE);
        swipeRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {}
            @Override
            public void onRefreshing() {
                refresh();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        myAdapter = new MyAdapter(R.layout.item_my_activity_list, activityListItems);
        myAdapter.setOnItemClickListener((adapter, view, position)->{
            // The tapped row's item supplies both values passed to the detail screen.
            ActivityDetailResult tp=(ActivityDetailResult)adapter.getItem(position);
            NewActivityDetailActivity.open(getContext(),tp.getId(),tp.channelId);
        });
        myAdapter.bindToRecyclerView(recyclerView);
        myAdapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    protected void initData() {
        refresh();
    }

    @Override
    protected void resumeView() {
        super.resumeView();
    }

    @Override
    protected void onNetReload(View v) {
        super.onNetReload(v);
        // A tap on the state view is the user's action, so only it may open the login screen.
        if (SPKeys.checkLoginState(getContext())) {
            refresh();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_common_pull_list;
    }
    @Override
    protected boolean hasEmptyView() {
        return true;
    }

    /**
     * Inner, not static, so convert can use the fragment's context when it loads each row's
     * background image.
     */
    public class MyAdapter extends BaseQuickAdapter<ActivityDetailResult, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<ActivityDetailResult> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityDetailResult item) {
            helper.setText(R.id.tv_title,item.getTitle());
            helper.setText(R.id.tv_location,item.getAddress());
            // Shows the date range as start and end joined by "~", each formatted by
            // DateUtils.DateToStr10.
            helper.setText(R.id.tv_time, DateUtils.DateToStr10(item.getStartdate())+"~"+DateUtils.DateToStr10(item.getEnddate()));
            helper.setText(R.id.tv_sponsop,item.getSponsor());
            NewGlideUtils.loadImageWithRatio(MyActivityChooseFragment.this.getContext(),item.getContentimgpath(),(ImageView) helper.getView(R.id.iv_bg),1.77f);
        }
    }

    /**
     * Advances pageNo on every successful page, even an empty one. Example: refresh sets 1, 10
     * rows arrive and pageNo becomes 2 with loading left open; the next page returns 3 rows,
     * pageNo becomes 3 and loadMoreEnd stops paging.
     */
    private void setData(boolean isRefresh, List data) {
        pageNo++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            myAdapter.setNewData(data);
        } else {
            if (size > 0) {
                myAdapter.addData(data);
            }
        }
        // Fewer than 10 rows counts as the last page.
        if (size < 10) {
            myAdapter.loadMoreEnd(false);
        } else {
            myAdapter.loadMoreComplete();
        }
    }

    private void loadMore() {
        ActivityListBean tp=new ActivityListBean();
        tp.setPageNum(pageNo);
        tp.setType(ActivityListBean.ActivityType.MINE);
        // The status is sent on later pages too, so appended rows match the filter of the first
        // page.
        tp.setApplyStatus(applyStatus);
        HttpEngine.getActivityService().queryMyActivityList(tp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<ActivityDetailResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<ActivityDetailResult> result) {
                        setData(false,result.rows);
                        myAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    protected void onFailure(BaseListResult<ActivityDetailResult> result) {
                        super.onFailure(result);
                        // pageNo is not advanced on failure, so the retry asks for the same page
                        // again.
                        myAdapter.loadMoreFail();
                    }
                });
    }

    private void refresh() {
        // When the user is signed out, only the login state is shown and no request is made, so
        // pageNo and the rows stay as they were.
        if(!SPKeys.isLogin()){
            BaseLoadSir.loadLogin(loadService);
            return;
        }
        pageNo=1;
        ActivityListBean tp=new ActivityListBean();
        tp.setPageNum(pageNo);
        tp.setType(ActivityListBean.ActivityType.MINE);
        tp.setApplyStatus(applyStatus);
        addDisposable(HttpEngine.getActivityService().queryMyActivityList(tp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MyObserver<BaseListResult<ActivityDetailResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<ActivityDetailResult> result) {
                        // An empty first page shows the empty-activity state and skips setData,
                        // leaving pageNo at 1 and the old rows in the adapter.
                        if(result.rows==null||result.rows.size()==0){
                            BaseLoadSir.loadEmptyActivity(loadService);
                            swipeRefreshLayout.refreshComplete();
                            return;
                        }
                        BaseLoadSir.loadSuccess(loadService);
                        setData(true,result.rows);
                        swipeRefreshLayout.refreshComplete();
                    }

                    @Override
                    protected void onFailure(BaseListResult<ActivityDetailResult> result) {
                        super.onFailure(result);
                        // The error state replaces the content without clearing the adapter's
                        // rows.
                        BaseLoadSir.loadError(loadService);
                        swipeRefreshLayout.refreshComplete();
                    }
                }));
    }

}
