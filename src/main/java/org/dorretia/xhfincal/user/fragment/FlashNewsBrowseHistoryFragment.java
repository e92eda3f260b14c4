/*
 * Shows the user's flash-news browsing history as a vertical paged list with pull-to-refresh and
 * load-more. Each request goes through NewsRequestImpl with the history flag and 10 rows per page,
 * and the reply comes back through the NewsFlashView callbacks. The inherited pageNo is the shared
 * state: onRefresh resets it to 1, onLoadMore advances it, failures roll it back, and
 * showNewsFlashResult reads it to choose between replacing and appending. The visibility callbacks
 * maintain isVisible so the end-of-data toast appears only while the page is shown.
 */
package org.dorretia.xhfincal.user.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.dorretia.lib.base.BaseActivity;
import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.system.ToastUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerFragment;
import org.dorretia.xhfincal.homepage.adapter.LstKuaiXunRecyclerNoHeadAdapter;
import org.dorretia.xhfincal.homepage.bean.ChannelBean;
import org.dorretia.xhfincal.homepage.bean.NewsFlashBean;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.homepage.request.NewsRequest;
import org.dorretia.xhfincal.homepage.requestimpl.NewsRequestImpl;
import org.dorretia.xhfincal.homepage.view.NewsFlashView;
import org.dorretia.xhfincal.popup.CollectStateShowDialog;
import org.dorretia.xhfincal.popup.FailDialog;
import org.dorretia.xhfincal.popup.SharePopupWindows;
import org.dorretia.xhfincal.popup.SuccessDialog;
import org.dorretia.xhfincal.widget.MyRefreshLayout;

/**
 * 快讯浏览历史
 */
public class FlashNewsBrowseHistoryFragment extends CustomerFragment implements LstKuaiXunRecyclerNoHeadAdapter.OnKuanXunCollectStateShow, NewsFlashView, OnRefreshLoadMoreListener {
    @BindView(R.id.ptr_lst)
    RecyclerView ptrLst;
    @BindView(R.id.refreshLayout)
    MyRefreshLayout myRefreshLayout;
    private View mFragmentView;
    private LstKuaiXunRecyclerNoHeadAdapter adapter;
    private NewsRequest newsRequest;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so setup and the first requests run only on the first call.
        // Later calls return the same view, which onDestroyView has detached from its old parent.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_flash_news, container, false);
            ButterKnife.bind(this, mFragmentView);
            newsRequest = new NewsRequestImpl();
            newsRequest.setNewsFlashView(this);
            NewsParams params = new NewsParams();
            params.setPage(pageNo);
            params.setRows(10);
            params.setViewhistflag(true);
            newsRequest.getNewsFlashPage(params);
            myRefreshLayout.setOnRefreshLoadMoreListener(this);
            adapter = new LstKuaiXunRecyclerNoHeadAdapter(getContext(), mUMShareListener);
            adapter.setOnKuanXunCollectStateShow(this);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
            ptrLst.setLayoutManager(linearLayoutManager);
            ((SimpleItemAnimator) ptrLst.getItemAnimator()).setSupportsChangeAnimations(false);
            ptrLst.setAdapter(adapter);
            // Posts message 1, which the handler turns into a request built from the current
            // pageNo. Refresh and load-more use the same path.
            handler.sendEmptyMessage(1);
        }
        return mFragmentView;
    }

    /**
     * Built without an explicit Looper, so it posts to the looper of the thread that constructs
     * the fragment. Only what == 1 is handled, and pageNo is read when the message runs, so
     * callers must update pageNo before sending.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                NewsParams params = new NewsParams();
                params.setPage(pageNo);
                params.setRows(10);
                params.setViewhistflag(true);
                newsRequest.getNewsFlashPage(params);
            }
            return false;
        }
    });

    /**
     * Page 1 replaces the list and later pages are appended. A page with fewer than 10 items
     * counts as the last one. For example, 7 items on page 3 shows the completion toast, but only
     * while isVisible is set.
     */
    private void getBrowseHistoryData(List<ChannelBean> data) {
        if (pageNo == 1) {
            adapter.notifyFirstPageDataChangedToAdapter(data);
        } else {
            adapter.notifyAddMorePageDataChangedToAdapter(data);
        }
        if (data.size() < 10) {
            if (isVisible) {
                showToast("数据全部加载完成！");
            }
        }
    }

    /**
     * These share callbacks are passed to the adapter. Success, error and cancel each toast and
     * clear the shared SharePopupWindows instance. Success and error also show a dialog, which
     * needs the host to be a BaseActivity.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the cached view lets the next onCreateView hand it to a new container.
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
    }

    /**
     * isVisible gates the end-of-data toast in getBrowseHistoryData.
     */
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

    /**
     * The adapter calls this after an item's collect state changes. The cast requires the context
     * to be a BaseActivity.
     */
    @Override
    public void onCollect() {
        CollectStateShowDialog dialog = new CollectStateShowDialog((BaseActivity) getContext());
        dialog.setText("收藏成功");
        dialog.show();
    }

    @Override
    public void onCancelCollect() {
        CollectStateShowDialog dialog = new CollectStateShowDialog((BaseActivity) getContext());
        dialog.setText("取消收藏");
        dialog.show();
    }

    @Override
    public void showNewsFlashResult(BaseEntity<NewsFlashBean> baseEntity) {
        // pageNo shows which indicator is running: page 1 means a refresh or the initial load, and
        // any higher page means a load-more.
        if (pageNo == 1) {
            myRefreshLayout.finishRefresh();
        } else {
            myRefreshLayout.finishLoadMore();
        }
        if (baseEntity.isSuccess()) {
            getBrowseHistoryData(baseEntity.getData().getList());
        } else {
            // A non-success reply undoes a load-more. For example, pageNo 3 goes back to 2, so the
            // next load-more asks for page 3 again. Page 1 is kept.
            if (pageNo > 1) {
                --pageNo;
            }
            showToast(baseEntity.getInfo());
        }
    }

    /**
     * Both indicators are stopped because the failed request may have been either kind; pageNo is
     * rolled back after a failed load-more so the same page is requested again.
     */
    @Override
    public void showNewsFlashError(String e) {
        myRefreshLayout.finishLoadMore();
        myRefreshLayout.finishRefresh();
        if (pageNo > 1) {
            --pageNo;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before posting because the handler reads pageNo when it builds the request.
        ++pageNo;
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes showNewsFlashResult replace the list instead of appending.
        pageNo = 1;
        handler.sendEmptyMessage(1);
    }
}
