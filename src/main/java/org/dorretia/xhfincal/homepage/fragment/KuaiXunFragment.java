/*
 * Shows a paged, pull-to-refresh list of news flashes under a header of three market index quotes.
 * The list is loaded through the shared ApiRequest news request, and its results come back in
 * showNewsFlashResult or showNewsFlashError. A separate NewsRequestImpl fetches the quotes into
 * showHangqingResult and is polled by a 10-second timer while the page is visible. Scrolling
 * stamps the top visible item with a read time in FlashNewMaster. Those items are sent as one
 * comma-joined record when the page becomes invisible or a local broadcast asks for it, and they
 * are deleted once the server reports success.
 */
package org.dorretia.xhfincal.homepage.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoFrameLayout;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

import org.dorretia.lib.base.BaseActivity;
import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.base.BaseParams;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.util.system.StatuBarUtils;
import org.dorretia.lib.util.system.TimeUtils;
import org.dorretia.lib.util.system.ToastUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerFragment;
import org.dorretia.xhfincal.homepage.adapter.LstKuaiXunAdapter;
import org.dorretia.xhfincal.homepage.bean.ChannelBean;
import org.dorretia.xhfincal.homepage.bean.HangQingBean;
import org.dorretia.xhfincal.homepage.bean.NewsFlashBean;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.homepage.request.NewsRequest;
import org.dorretia.xhfincal.homepage.requestimpl.NewsRequestImpl;
import org.dorretia.xhfincal.homepage.view.HangqingView;
import org.dorretia.xhfincal.homepage.view.NewsFlashView;
import org.dorretia.xhfincal.popup.CollectStateShowDialog;
import org.dorretia.xhfincal.popup.FailDialog;
import org.dorretia.xhfincal.popup.SharePopupWindows;
import org.dorretia.xhfincal.popup.SuccessDialog;
import org.dorretia.xhfincal.user.controller.impl.FlashNewMaster;
import org.dorretia.xhfincal.user.request.UserInfoRequest;
import org.dorretia.xhfincal.user.requestimpl.UserInfoRequestImpl;
import org.dorretia.xhfincal.user.view.RecordView;
import org.dorretia.xhfincal.utils.ApiRequest;
import org.dorretia.xhfincal.utils.TextVerUtils;
import org.dorretia.xhfincal.utils.ViewUtils;

/**
 * @desc 快讯页面
 */
public class KuaiXunFragment extends CustomerFragment implements NewsFlashView, HangqingView, LstKuaiXunAdapter.OnKuanXunCollectStateShow, RecordView {

    @BindView(R.id.lst_kuaixun)
    PullToRefreshListView lstKuaixun;
    @BindView(R.id.tv_show_which_day)
    TextView tvShowWhichDay;

    /**
     * Cached root view: onCreateView inflates and binds only while it is null, so a recreated view
     * hierarchy reuses the same list, header and adapter instead of building them again.
     */
    private View mFragmentView;

    /**
     * Page being requested, starting at 1. The result handlers read it to decide whether to
     * replace or append rows, so it must match the request in flight.
     */
    private int pageNo = 1;     //默认页面为1
    private NewsRequest newsRequest;

    private LstKuaiXunAdapter adapter;


    /**
     * The twelve TextViews below belong to the list header, not the fragment layout, so they are
     * looked up by hand rather than bound. They fill three rows of title, price, change and
     * percent.
     */
    private TextView tvShTitle;
    private TextView tvShPoint;
    private TextView tvShLeft;
    private TextView tvShRight;
    private TextView tvSzTitle;
    private TextView tvSzPoint;
    private TextView tvSzLeft;
    private TextView tvSzRight;
    private TextView tvCybTitle;
    private TextView tvCybPoint;
    private TextView tvCybLeft;
    private TextView tvCybRight;

    @BindView(R.id.layout_kuaixun)
    AutoFrameLayout layoutKuaixun;
    /**
     * Set by the scroll listener and checked in onScroll, so read times are only recorded while
     * the list is idle or flinging, not during a finger drag.
     */
    private boolean isTouch = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_kuai_xun, container, false);
            ButterKnife.bind(this, mFragmentView);
            BaseApp.isKuaiXun = true;
            StatuBarUtils.setStatusBarColor(getActivity(), R.color.colorWhite);
            StatuBarUtils.setStatusBarLightMode(getActivity());
            View kuaiXunHeadView = inflater.inflate(R.layout.layout_homepager_lst_kuai_xun_headview, null);
            tvShTitle = (TextView) kuaiXunHeadView.findViewById(R.id.tv_sh_title);
            tvShPoint = (TextView) kuaiXunHeadView.findViewById(R.id.tv_sh_point);
            tvShLeft = (TextView) kuaiXunHeadView.findViewById(R.id.tv_sh_left);
            tvShRight = (TextView) kuaiXunHeadView.findViewById(R.id.tv_sh_right);

            tvSzTitle = (TextView) kuaiXunHeadView.findViewById(R.id.tv_sz_title);
            tvSzPoint = (TextView) kuaiXunHeadView.findViewById(R.id.tv_sz_point);
            tvSzLeft = (TextView) kuaiXunHeadView.findViewById(R.id.tv_sz_left);
            tvSzRight = (TextView) kuaiXunHeadView.findViewById(R.id.tv_sz_right);

            tvCybTitle = (TextView) kuaiXunHeadView.findViewById(R.id.tv_cyb_title);
            tvCybPoint = (TextView) kuaiXunHeadView.findViewById(R.id.tv_cyb_point);
            tvCybLeft = (TextView) kuaiXunHeadView.findViewById(R.id.tv_cyb_left);
            tvCybRight = (TextView) kuaiXunHeadView.findViewById(R.id.tv_cyb_right);
            // The header is added with isSelectable false, so tapping the quote row is not treated
            // as an item click.
            lstKuaixun.getRefreshableView().addHeaderView(kuaiXunHeadView, null, false);
            adapter = new LstKuaiXunAdapter(getContext(), mUMShareListener);
            adapter.setOnKuanXunCollectStateShow(this);
            lstKuaixun.setAdapter(adapter);
            lstKuaixun.getRefreshableView().setSelector(R.drawable.transparent);
            lstKuaixun.getRefreshableView().setItemsCanFocus(true);
            lstKuaixun.setEmptyView(ViewUtils.getEmptyView(getContext(), "未获取到快讯~"));
            initData();
        }
        return mFragmentView;
    }

    private void initData() {
        // The quote request is a local instance because the polling timer reuses it. Flash pages
        // go through the ApiRequest singleton, and this fragment registers itself as that
        // request's view before the first page is asked for.
        newsRequest = new NewsRequestImpl();
        ApiRequest.getInstance().getNewsRequest().setNewsFlashView(this);
        newsRequest.setHangqingView(this);
        newsRequest.getHangqing();

        // This one params object is captured by both refresh callbacks and changed in place, so
        // each request sends the current pageNo with 10 rows.
        NewsParams newsParams = new NewsParams();
        newsParams.setPage(pageNo);
        newsParams.setRows(10);
        ApiRequest.getInstance().getNewsRequest().getNewsFlashPage(newsParams);

        lstKuaixun.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets to page 1 and restores BOTH modes, re-enabling load-more after
                // showNewsFlashResult limited the list to PULL_FROM_START.
                lstKuaixun.setMode(PullToRefreshBase.Mode.BOTH);
                pageNo = 1;
                newsParams.setPage(pageNo);
                newsParams.setRows(10);
                ApiRequest.getInstance().getNewsRequest().getNewsFlashPage(newsParams);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number goes up before the response arrives; a failed load-more steps
                // it back.
                pageNo++;
                newsParams.setPage(pageNo);
                newsParams.setRows(10);
                ApiRequest.getInstance().getNewsRequest().getNewsFlashPage(newsParams);
            }
        });

        lstKuaixun.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The flag becomes true when scrolling stops or flings, and false while the user
                // drags.
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                    case SCROLL_STATE_FLING:
                        isTouch = true;
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        isTouch = false;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem counts the header rows, so they are subtracted to get the
                // adapter index; the bound checks skip header rows and reads past the adapter's
                // end.
                int index = firstVisibleItem - lstKuaixun.getRefreshableView().getHeaderViewsCount();
                // Item must be a ChannelBean. Its createdate feeds the floating day label, and its
                // read time is saved in FlashNewMaster for the next record upload.
                if (isTouch && index >= 0 && index < adapter.getCount()) {
                    ChannelBean item = (ChannelBean) adapter.getItem(index);
                    if (item != null) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                        System.out.println(sdf.format(new Date(item.getCreatedate())));
                        String whichDay = TimeUtils.getTimeFormat(item.getCreatedate());
                        tvShowWhichDay.setText(whichDay);
                        item.setReadTime(System.currentTimeMillis());
                        FlashNewMaster.getInstance().update(item);
                    }
                }
                // Once the first visible row is past the header, the day label is shown. While the
                // header is still visible, the label is hidden and the status bar goes back to
                // white with dark icons.
                if (firstVisibleItem >= lstKuaixun.getRefreshableView().getHeaderViewsCount()) {
                    tvShowWhichDay.setVisibility(View.VISIBLE);
                } else {
                    tvShowWhichDay.setVisibility(View.GONE);
                    StatuBarUtils.setStatusBarColor(getActivity(), R.color.colorWhite);
                    StatuBarUtils.setStatusBarLightMode(getActivity());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the cached root from its old parent lets onCreateView return it again later,
        // since Android throws if a view that already has a parent is added to a new one.
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }

        // Pairs with the registration in onResume.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateAction);
        GlideUtils.getInstance().clearMemory(getContext());
    }

    /**
     * Runs for 24 hours and ticks every 10 seconds. Each tick reloads quotes only while
     * BaseApp.isKuaiXun is set, and onFinish starts it again, so polling never stops until a
     * visibility change or onPause cancels it.
     */
    CountDownTimer countDownTimer = new CountDownTimer(24 * 60 * 60 * 1000, 10000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            LogUtils.e("获取行情信息");
            if (BaseApp.isKuaiXun) {
                newsRequest.getHangqing();
            }
        }

        @Override
        public void onFinish() {
            countDownTimer.start();
        }
    };

    /**
     * Registers the receiver on every resume, dropping any earlier registration first;
     * onDestroyView unregisters it.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Restarts a fresh receiver registration; unregistering first avoids holding two
        // registrations of the same receiver.
        BaseApp.isKuaiXun = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction("user_update_flash_news_action");
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateAction);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(updateAction, filter);
        if (adapter != null) {
            adapter.initView();
        }
    }

    @Override
    public void onFirstUserVisible() {

        // The timer starts only if nothing has cleared the page flag since it was set in
        // onCreateView or onResume.
        if (BaseApp.isKuaiXun) {
            countDownTimer.start();
        }
    }

    @Override
    public void onUserVisible() {
        BaseApp.isKuaiXun = true;
        // Cancel before start restarts the 10-second cycle from zero instead of stacking a second
        // run.
        countDownTimer.cancel();
        countDownTimer.start();

    }

    @Override
    public void onFirstUserInvisible() {
        BaseApp.isKuaiXun = false;
        countDownTimer.cancel();
    }

    /**
     * Unlike onFirstUserInvisible, this path also uploads the stored read records.
     */
    @Override
    public void onUserInvisible() {
        LogUtils.e("提交快讯浏览数据");
        BaseApp.isKuaiXun = false;
        countDownTimer.cancel();
        updateFlashNewsRecordData();
    }

    /**
     * 提交阅读的快讯数据
     */
    private void updateFlashNewsRecordData() {
        // Every locally stored read item is sent in one request. The rows are removed only in
        // showRecordResult on success, so a failed upload leaves them for the next attempt.
        List<ChannelBean> all = FlashNewMaster.getInstance().findAll();
        if (all != null && all.size() > 0) {
            UserInfoRequest<BaseParams> userInfoRequest;
            StringBuffer sb = new StringBuffer();
            for (ChannelBean bean : all) {
                sb.append(bean.getId());
                sb.append(",");
            }

            String ids = sb.toString();

            if (!TextUtils.isEmpty(ids)) {
                userInfoRequest = new UserInfoRequestImpl();
                userInfoRequest.setRecordViewView(this);
                // Drops the separator added after the last id; for example, ids 3 and 7 build
                // "3,7," and are sent as "3,7".
                if (ids.endsWith(",")) {
                    ids = ids.substring(0, ids.length() - 1);
                }
                NewsParams userInfoParams = new NewsParams();
                userInfoParams.setIds(ids);
                userInfoParams.setType("newsflash");

                userInfoRequest.record(userInfoParams);
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        countDownTimer.cancel();

    }

    @Override
    public void showNewsFlashResult(BaseEntity<NewsFlashBean> newsFlashBeanBaseEntity) {
        // The refresh spinner is stopped before the outcome is checked, so it closes on both
        // success and failure.
        lstKuaixun.onRefreshComplete();
        if (newsFlashBeanBaseEntity.isSuccess()) {
            List<ChannelBean> list = newsFlashBeanBaseEntity.getData().getList();
            // Page 1 replaces the adapter data, and later pages append to it.
            if (pageNo == 1) {
                adapter.notifyFirstPageDataChangedToAdapter(list);
            } else {
                adapter.notifyAddMorePageDataChangedToAdapter(list);
            }
            // Load-more is turned off once the adapter holds the server total. For example, with a
            // total of 25 and 10 rows per page, page 3 brings the count to 25 and the mode drops
            // to pull-down only.
            if (newsFlashBeanBaseEntity.getData().getTotal() <= adapter.getCount()) {
                showToast("全部数据加载完成！");
                lstKuaixun.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//全部数据加载完成后只保留下拉刷新
            }
        } else {
            // A failed request undoes the page bump from pull-up so the next load-more asks for
            // the same page; page 1 is never decremented.
            if (pageNo > 1) {
                pageNo--;
            }
            showToast(newsFlashBeanBaseEntity.getInfo());
        }
    }

    /**
     * Passed to the adapter, which starts shares from list rows. Success, error and cancel each
     * clear the shared share popup's state, and success and error also show a dialog.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showShortToast(getActivity(), "分享成功！");
            SuccessDialog successDialog = new SuccessDialog((BaseActivity) getActivity());
            successDialog.setText("分享成功");
            successDialog.show();
            SharePopupWindows.getInstance().clear();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils.e("平台：" + share_media + "，错误：" + throwable.toString());
            ToastUtils.showShortToast(getActivity(), "分享失败！");
            SharePopupWindows.getInstance().clear();
            FailDialog failDialog = new FailDialog((BaseActivity) getActivity());
            failDialog.show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShortToast(getActivity(), "分享取消！");
            SharePopupWindows.getInstance().clear();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share SDK can finish a share flow it started in another
        // activity and call mUMShareListener.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showNewsFlashError(String erroString) {
        // Network errors take the same spinner and page rollback path as an unsuccessful response,
        // but show no toast.
        lstKuaixun.onRefreshComplete();
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void showHangqingResult(BaseEntity<List<HangQingBean>> hangQingBeans) {
        if (hangQingBeans.isSuccess()) {
            List<HangQingBean> data = hangQingBeans.getData();
            for (HangQingBean hangQingBean : data) {
                String nameHangQing = hangQingBean.getName();
                // Quotes are matched by exact index name, and any other name is ignored. The
                // percent is scaled by 100 before formatting, so 0.0123 is shown as 1.23 followed
                // by "%". The third name fills the third row of header views.
                switch (nameHangQing) {
                    case "上证指数":
                        tvShTitle.setText(hangQingBean.getName());
                        tvShPoint.setText("" + TextVerUtils.doubleToString(hangQingBean.getPrice()));
                        tvShRight.setText(TextVerUtils.doubleToString(hangQingBean.getPercent() * 100) + "%");
                        tvShLeft.setText("" + TextVerUtils.doubleToString(hangQingBean.getUpdown()));
                        break;
                    case "深证成指":
                        tvSzTitle.setText(hangQingBean.getName());
                        tvSzPoint.setText("" + TextVerUtils.doubleToString(hangQingBean.getPrice()));
                        tvSzRight.setText(TextVerUtils.doubleToString(hangQingBean.getPercent() * 100) + "%");
                        tvSzLeft.setText("" + TextVerUtils.doubleToString(hangQingBean.getUpdown()));
                        break;
                    case "恒生指数":
                        tvCybTitle.setText(hangQingBean.getName());
                        tvCybPoint.setText("" + TextVerUtils.doubleToString(hangQingBean.getPrice()));
                        tvCybRight.setText(TextVerUtils.doubleToString(hangQingBean.getPercent() * 100) + "%");
                        tvCybLeft.setText("" + TextVerUtils.doubleToString(hangQingBean.getUpdown()));
                        break;
                }
            }
        }

    }

    @Override
    public void showHangqingError(String erroString) {
    }

    //更新快讯数据
    private BroadcastReceiver updateAction = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter set in onResume admits only this action, and the check here guards the
            // upload as well.
            if (intent.getAction().equals("user_update_flash_news_action")) {
                LogUtils.e("获取到广播，提交数据");
                updateFlashNewsRecordData();
            }
        }
    };

    @Override
    public void onCollect() {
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

    @Override
    public void showRecordResult(BaseEntity baseEntity) {
        // Only a successful response clears the local read store; a failure keeps it for the next
        // upload.
        if (baseEntity.isSuccess()) {
            LogUtils.e("数据提交成功");
            FlashNewMaster.getInstance().deleteAll();
        }
    }

    @Override
    public void showRecordError(String erroString) {

    }
}
