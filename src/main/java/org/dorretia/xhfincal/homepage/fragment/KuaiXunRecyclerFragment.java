/*
 * Shows a paged list of flash news items with live market quotes, and reports which items the user
 * has read. Scrolling stamps a read time on visible items and stores them through FlashNewMaster.
 * When the tab becomes invisible, or when a local broadcast arrives, the stored ids are uploaded,
 * and the store is cleared once the upload succeeds. The page number, the refresh layout and the
 * shared static flag BaseApp.isKuaiXun link the paging callbacks, the quote timer and the
 * visibility callbacks.
 */
package org.dorretia.xhfincal.homepage.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.UMShareAPI;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.List;

import org.dorretia.lib.base.BaseActivity;
import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.base.BaseParams;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.util.system.StatuBarUtils;
import org.dorretia.lib.util.system.TimeUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerFragment;
import org.dorretia.xhfincal.homepage.adapter.LstKuaiXunRecyclerAdapter;
import org.dorretia.xhfincal.homepage.bean.ChannelBean;
import org.dorretia.xhfincal.homepage.bean.HangQingBean;
import org.dorretia.xhfincal.homepage.bean.NewsFlashBean;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.homepage.request.NewsRequest;
import org.dorretia.xhfincal.homepage.requestimpl.NewsRequestImpl;
import org.dorretia.xhfincal.homepage.view.HangqingView;
import org.dorretia.xhfincal.homepage.view.NewsFlashView;
import org.dorretia.xhfincal.popup.CollectStateShowDialog;
import org.dorretia.xhfincal.user.controller.impl.FlashNewMaster;
import org.dorretia.xhfincal.user.request.UserInfoRequest;
import org.dorretia.xhfincal.user.requestimpl.UserInfoRequestImpl;
import org.dorretia.xhfincal.user.view.RecordView;
import org.dorretia.xhfincal.utils.ApiRequest;
import org.dorretia.xhfincal.widget.MyRefreshLayout;

public class KuaiXunRecyclerFragment extends CustomerFragment implements NewsFlashView, HangqingView,
        LstKuaiXunRecyclerAdapter.OnKuanXunCollectStateShow, RecordView, OnRefreshLoadMoreListener {

    /**
     * Bound by ButterKnife in onCreateView; the generated binding requires this view to exist in
     * the layout.
     */
    @BindView(R.id.lst_kuaixun)
    RecyclerView lstKuaixun;
    @BindView(R.id.tv_show_which_day)
    TextView tvShowWhichDay;

    /**
     * Kept across view recreation, so the inflated hierarchy is built only once per fragment
     * instance.
     */
    private View mFragmentView;
    /**
     * Created in initData and used by the timer for quote requests; news pages go through the
     * shared ApiRequest instead.
     */
    private NewsRequest newsRequest;
    private MyRefreshLayout myRefreshLayout;
    /**
     * The formatted day of the first visible item, shown in the floating day header.
     */
    private String timeDiffDay;
    /**
     * 1-based page of the last news request; refresh resets it and load-more increments it.
     */
    private int pageNo = 1;

    // Refreshes market quotes every 10 seconds while the flash news tab is active
    CountDownTimer countDownTimer = new CountDownTimer(1000 * 60 * 60 * 24, 1000 * 10) {
        // The timer calls this every 10 seconds over a 24-hour run, but only asks for quotes while
        // the shared flag says the flash tab is active.
        @Override
        public void onTick(long millisUntilFinished) {
            if (BaseApp.isKuaiXun) {
                newsRequest.getHangqing();
            }
        }

        // Restarting here keeps the ticks going for as long as the timer is not cancelled.
        @Override
        public void onFinish() {
            countDownTimer.start();
        }
    };

    /**
     * Holds both the news items and the quote data, so both result callbacks push data into it.
     */
    private LstKuaiXunRecyclerAdapter adapter;
    @BindView(R.id.layout_kuaixun)
    AutoFrameLayout layoutKuaixun;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is built once and reused on later calls, so the adapter and listeners are set
        // up only one time per fragment instance; the receiver is registered on every call.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_kuai_xun_recycler, container, false);
            ButterKnife.bind(this, mFragmentView);
            // Set on first creation so that timer ticks may request quotes from the start.
            BaseApp.isKuaiXun = true;
            myRefreshLayout = (MyRefreshLayout) mFragmentView.findViewById(R.id.refreshLayout);
            myRefreshLayout.setOnRefreshLoadMoreListener(this);

            StatuBarUtils.setStatusBarColor(getActivity(), R.color.colorWhite);
            StatuBarUtils.setStatusBarLightMode(getActivity());
            adapter = new LstKuaiXunRecyclerAdapter(getContext());
            adapter.setOnKuanXunCollectStateShow(this);
            LinearLayoutManager layout = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            lstKuaixun.setLayoutManager(layout);
            // Zero durations and no change animations stop rows from flashing when quote updates
            // refresh the list.
            lstKuaixun.getItemAnimator().setAddDuration(0);
            lstKuaixun.getItemAnimator().setChangeDuration(0);
            lstKuaixun.getItemAnimator().setMoveDuration(0);
            lstKuaixun.getItemAnimator().setRemoveDuration(0);
            ((SimpleItemAnimator) lstKuaixun.getItemAnimator()).setSupportsChangeAnimations(false);
            lstKuaixun.setAdapter(adapter);

            // Shows the day header and marks scrolled-past items as read
            lstKuaixun.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (adapter != null || adapter.getItemCount() != 0) {
                        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                        // The header is hidden for positions 0 and 1, which is the top of the
                        // list. For example, at firstVisible 2 the header appears.
                        if (firstVisibleItemPosition > 1) {
                            tvShowWhichDay.setVisibility(View.VISIBLE);
                        } else {
                            tvShowWhichDay.setVisibility(View.GONE);
                        }
                        switch (newState) {
                            case RecyclerView.SCROLL_STATE_IDLE:
                                // The header text is updated only when scrolling stops, and only
                                // if the first visible position is not the final one.
                                if (firstVisibleItemPosition < adapter.getItemCount() - 1) {
                                    ChannelBean channel = (ChannelBean) adapter.getItem(firstVisibleItemPosition);
                                    if (channel != null) {
                                        timeDiffDay = TimeUtils.getTimeFormat(channel.getCreatedate());
                                        tvShowWhichDay.setText(timeDiffDay);
                                    }
                                }
                        }
                        // The first visible item is stamped with the current time and saved
                        // locally on every scroll-state change, not only when scrolling stops.
                        if (firstVisibleItemPosition < adapter.getItemCount() - 1) {
                            ChannelBean channelBean = (ChannelBean) adapter.getItem(firstVisibleItemPosition);
                            if (channelBean != null) {
                                channelBean.setReadTime(System.currentTimeMillis());
                                FlashNewMaster.getInstance().update(channelBean);
                            }
                        }
                        int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                        int itemCount = adapter.getItemCount();
                        // When the list is scrolled to its end, the items between the first and
                        // last visible are marked too. For example, first=5, last=9 and
                        // itemCount=10 marks 6, 7 and 8.
                        if (lastVisibleItemPosition == itemCount - 1) {
                            LogUtils.e("firstVisibleItemPosition=" + firstVisibleItemPosition + ",lastVisibleItemPosition=" + lastVisibleItemPosition + ",itemCount=" + itemCount);
                            for (int i = firstVisibleItemPosition + 1; i < lastVisibleItemPosition; i++) {
                                ChannelBean channelBean = (ChannelBean) adapter.getItem(i);
                                if (channelBean != null) {
                                    channelBean.setReadTime(System.currentTimeMillis());
                                    FlashNewMaster.getInstance().update(channelBean);
                                }
                            }
                        }
                    }
                }
            });
            initData();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("user_update_flash_news_action");
        // Paired with unregisterReceiver in onDestroyView, so a view recreated later registers
        // again.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(updateAction, filter);

        return mFragmentView;
    }

    /**
     * Sends two requests: one for quotes through this fragment's own request object, and one for
     * the first page of 10 news items through the shared ApiRequest.
     */
    private void initData() {
        newsRequest = new NewsRequestImpl();

        // Registers this fragment to receive the news callbacks, showNewsFlashResult and
        // showNewsFlashError.
        ApiRequest.getInstance().getNewsRequest().setNewsFlashView(this);

        newsRequest.setHangqingView(this);
        newsRequest.getHangqing();

        NewsParams newsParams = new NewsParams();
        newsParams.setPage(pageNo);
        newsParams.setRows(10);
        ApiRequest.getInstance().getNewsRequest().getNewsFlashPage(newsParams);
    }

    /**
     * Detaches the retained view from its old parent so the same view can be added again when
     * onCreateView returns it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }

        // Balances the registration made on each onCreateView call.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateAction);

        GlideUtils.getInstance().clearMemory(getContext());
    }

    /**
     * Marks the flash tab active again after a pause; onPause stops the timer but leaves the flag
     * unchanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        BaseApp.isKuaiXun = true;
        if (adapter != null) {
            adapter.initView();
        }

    }

    /**
     * Starts quote polling the first time the tab is shown, but only if the flag is already set.
     */
    @Override
    public void onFirstUserVisible() {
        if (BaseApp.isKuaiXun) {
            countDownTimer.start();
        }
    }

    @Override
    public void onUserVisible() {
        BaseApp.isKuaiXun = true;
        // Cancelling before start resets the countdown, so the 24-hour cycle and the 10-second
        // ticks begin again from now.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    /**
     * Clears the shared flag so that any pending ticks stop requesting quotes.
     */
    @Override
    public void onFirstUserInvisible() {
        BaseApp.isKuaiXun = false;
        countDownTimer.cancel();
    }

    /**
     * Leaving the tab stops polling and uploads the ids of read items.
     */
    @Override
    public void onUserInvisible() {
        BaseApp.isKuaiXun = false;
        countDownTimer.cancel();

        updateFlashNewsRecordData();
    }

    /**
     * Joins the ids of all locally stored read items into a comma list and sends them with type
     * "newsflash". For example, stored ids 3 and 7 build "3,7," and send "3,7". Nothing is sent
     * when the store is empty.
     */
    private void updateFlashNewsRecordData() {
        List<ChannelBean> beanList = FlashNewMaster.getInstance().findAll();
        if (beanList != null && beanList.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (ChannelBean bean : beanList) {
                stringBuffer.append(bean.getId());
                stringBuffer.append(",");
            }
            String ids = stringBuffer.toString();
            if (!TextUtils.isEmpty(ids)) {
                UserInfoRequest<BaseParams> userInfoRequest = new UserInfoRequestImpl();
                userInfoRequest.setRecordViewView(this);
                String id = "";
                // The loop always adds a trailing comma, and it is removed here before sending.
                if (ids.endsWith(",")) {
                    id = ids.substring(0, ids.length() - 1);
                }
                NewsParams newsParams = new NewsParams();
                newsParams.setIds(id);
                newsParams.setType("newsflash");
                // The result arrives in showRecordResult or showRecordError.
                userInfoRequest.record(newsParams);
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        countDownTimer.cancel();
    }


    /**
     * Receives the "user_update_flash_news_action" local broadcast, uploads the read items, and
     * clears the shared flag so that quote ticks stop.
     */
    private BroadcastReceiver updateAction = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("user_update_flash_news_action".equals(action)) {
                LogUtils.e("获取到广播，提交数据");
                updateFlashNewsRecordData();
                BaseApp.isKuaiXun = false;
            }
        }
    };

    /**
     * Ends the refresh or load-more spinner. Page 1 replaces the list and later pages are
     * appended. A failed response undoes the page increment made by onLoadMore.
     */
    @Override
    public void showNewsFlashResult(BaseEntity<NewsFlashBean> result) {

        myRefreshLayout.complete();
        if (result.isSuccess()) {
            List<ChannelBean> list = result.getData().getList();
            if (pageNo == 1) {
                adapter.notifyFirstPageDataChangedToAdapter(list);
            } else {
                adapter.notifyAddMorePageDataChangedToAdapter(list);
            }
        } else {
            // For example, if the request for page 3 fails, pageNo returns to 2, so the next
            // load-more asks for page 3 again.
            if (pageNo > 1) {
                pageNo--;
            }
            showToast(result.getInfo());
        }
    }

    /**
     * Passes activity results on to the Umeng share SDK so that share flows started from list
     * items can finish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Same rollback as in a failed result: the page number moves back by one, but never below 1.
     */
    @Override
    public void showNewsFlashError(String error) {
        myRefreshLayout.complete();
        if (pageNo > 1) {
            pageNo--;
        }
    }

    /**
     * Quote failures leave the last shown quotes in place; successes replace them in the adapter.
     */
    @Override
    public void showHangqingResult(BaseEntity<List<HangQingBean>> result) {
        if (result.isSuccess()) {
            adapter.notifyStockPointDataChanged(result.getData());
        }
    }

    /**
     * A quote error also stops the refresh spinner, even though the spinner tracks news paging.
     */
    @Override
    public void showHangqingError(String error) {
        myRefreshLayout.complete();
    }

    @Override
    public void onCollect() {
        // The cast requires the host activity to be a BaseActivity.
        CollectStateShowDialog collectStateShowDialog = new CollectStateShowDialog((BaseActivity) getContext());
        collectStateShowDialog.setText("收藏成功");
        collectStateShowDialog.show();
    }

    @Override
    public void onCancelCollect() {
        CollectStateShowDialog collectStateShowDialog = new CollectStateShowDialog((BaseActivity) getContext());
        collectStateShowDialog.setText("取消收藏");
        collectStateShowDialog.show();
    }

    /**
     * The local read records are deleted only after the server has accepted them.
     */
    @Override
    public void showRecordResult(BaseEntity result) {
        if (result.isSuccess()) {
            LogUtils.e("数据提交成功");
            FlashNewMaster.getInstance().deleteAll();
        }
    }

    /**
     * On failure the local records are kept, so the next upload sends them again together with any
     * new ones.
     */
    @Override
    public void showRecordError(String error) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is increased before the request and is rolled back on failure.
        pageNo++;

        NewsParams newsParams = new NewsParams();
        newsParams.setPage(pageNo);
        newsParams.setRows(10);
        ApiRequest.getInstance().getNewsRequest().getNewsFlashPage(newsParams);
    }

    /**
     * Pull-to-refresh always reloads page 1, which replaces the list in showNewsFlashResult.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        pageNo = 1;
        NewsParams newsParams = new NewsParams();
        newsParams.setPage(pageNo);
        newsParams.setRows(10);
        ApiRequest.getInstance().getNewsRequest().getNewsFlashPage(newsParams);
    }
}
