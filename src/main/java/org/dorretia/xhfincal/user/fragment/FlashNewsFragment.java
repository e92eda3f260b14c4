/*
 * Shows the user's collected flash news as a paged list with pull-to-refresh and load-more,
 * reusing the flash-news adapter without a share listener. Every request is posted through the
 * handler with the collect flag, 10 rows per page and the current pageNo, and NewsRequestImpl
 * answers through the NewsFlashView callbacks. Unlike the browse-history screen, it has no
 * visibility tracking. It detects the end of data by comparing the server total with the adapter's
 * item count.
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

import java.util.List;

import org.dorretia.lib.base.BaseActivity;
import org.dorretia.lib.base.BaseEntity;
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
import org.dorretia.xhfincal.widget.MyRefreshLayout;

/**
 * 快讯收藏
 */
public class FlashNewsFragment extends CustomerFragment implements LstKuaiXunRecyclerNoHeadAdapter.OnKuanXunCollectStateShow, NewsFlashView, OnRefreshLoadMoreListener {
    @BindView(R.id.ptr_lst)
    RecyclerView ptrLst;
    @BindView(R.id.refreshLayout)
    MyRefreshLayout myRefreshLayout;
    private View mFragmentView;
    private LstKuaiXunRecyclerNoHeadAdapter adapter;
    private NewsRequest newsRequest;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_flash_news, container, false);
            ButterKnife.bind(this, mFragmentView);
            // A null share listener is passed, so this fragment handles no share results.
            adapter = new LstKuaiXunRecyclerNoHeadAdapter(getContext(), null);
            adapter.setOnKuanXunCollectStateShow(this);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
            ptrLst.setLayoutManager(linearLayoutManager);
            ((SimpleItemAnimator) ptrLst.getItemAnimator()).setSupportsChangeAnimations(false);
            ptrLst.setAdapter(adapter);
            myRefreshLayout.setOnRefreshLoadMoreListener(this);
            newsRequest = new NewsRequestImpl();
            newsRequest.setNewsFlashView(this);
            // The first load goes only through the handler and uses whatever pageNo holds when the
            // message runs.
            handler.sendEmptyMessage(1);
        }
        return mFragmentView;
    }

    /**
     * Posts to the constructing thread's looper. For what == 1 it builds a collected-news request
     * from pageNo as read when the message is processed.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                NewsParams params = new NewsParams();
                params.setPage(pageNo);
                params.setRows(10);
                params.setCollectflag(true);
                newsRequest.getNewsFlashPage(params);
            }
            return false;
        }
    });



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
    }

    /**
     * The visibility callbacks are empty, so the completion toast below shows whether or not the
     * page is visible.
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
    public void showNewsFlashResult(BaseEntity<NewsFlashBean> baseEntity) {
        LogUtils.e(baseEntity.toString());
        // complete() stops either indicator, so no pageNo check is needed here.
        myRefreshLayout.complete();
        if (baseEntity.isSuccess()) {
            List<ChannelBean> channelBeans = baseEntity.getData().getList();
            if (pageNo == 1) {
                adapter.notifyFirstPageDataChangedToAdapter(channelBeans);
            } else {
                adapter.notifyAddMorePageDataChangedToAdapter(channelBeans);
            }
            // The end is reached once the adapter holds at least total items. For example, with
            // total 23 and pages of 10, 10 and 3, there are 23 items after page 3 and the toast
            // shows.
            if (baseEntity.getData().getTotal() <= adapter.getItemCount()) {
                showToast("全部数据加载完成！");
            }
        } else {
            // A failed load-more is undone. For example, pageNo 3 goes back to 2, so the next pull
            // asks for page 3 again. Page 1 stays as it is.
            if (pageNo > 1) {
                --pageNo;
            }
            showToast(baseEntity.getInfo());
        }
    }

    @Override
    public void showNewsFlashError(String e) {
        // The indicator is stopped, and pageNo steps back after a failed load-more.
        myRefreshLayout.complete();
        if (pageNo > 1) {
            --pageNo;
        }
    }

    /**
     * The adapter calls this after a collect change. The cast requires a BaseActivity context.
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
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Changed before posting because the handler reads pageNo only when the message is
        // processed.
        ++pageNo;
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo =1;
        handler.sendEmptyMessage(1);
    }
}
