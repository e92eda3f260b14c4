/*
 * Shows the user's live-show browsing history in a pull-to-refresh ListView, fetching 10 rows per
 * page from SubscribeRequestImpl with the history flag. Pull-down resets pageNo to 1 and pull-up
 * advances it. Both then post to the handler, which builds the request from the current pageNo,
 * and results return through LivePageListView. A short page switches the list to pull-down only,
 * and pull-down switches it back to both directions. Tapping a row opens LiveShowActivity for that
 * show, and the adapter's receiver is registered in onResume and unregistered in onDestroyView.
 */
package org.dorretia.xhfincal.user.fragment;

import android.content.Intent;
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
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerFragment;
import org.dorretia.xhfincal.common.activity.LiveShowActivity;
import org.dorretia.xhfincal.common.bean.LiveBean;
import org.dorretia.xhfincal.common.bean.LiveDetailBean;
import org.dorretia.xhfincal.common.request.SubscribeRequest;
import org.dorretia.xhfincal.common.requestimpl.SubscribeRequestImpl;
import org.dorretia.xhfincal.common.view.LivePageListView;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.user.adapter.LiveShowAdapter;
import org.dorretia.xhfincal.utils.ViewUtils;

/**
 * 直播浏览历史
 */
public class LiveShowBrowseHistoryFragment extends CustomerFragment implements LivePageListView {
    @BindView(R.id.ptr_lst)
    PullToRefreshListView ptrLst;
    private View mFragmentView;
    private LiveShowAdapter adapter;
    private SubscribeRequest request;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first call. Afterwards the cached view is returned.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_live_show, container, false);
            ButterKnife.bind(this, mFragmentView);
            request = new SubscribeRequestImpl();
            request.setLivePageListView(this);
            NewsParams params = new NewsParams();
            params.setPage(1);
            params.setRows(10);
            params.setViewhistflag(true);
            request.getLivePageList(params);
            adapter = new LiveShowAdapter(getContext());
            ptrLst.setAdapter(adapter);
            // BOTH enables pull-down refresh and pull-up load-more. getBrowseHistoryData narrows
            // it to PULL_FROM_START once a short page arrives.
            ptrLst.setMode(PullToRefreshBase.Mode.BOTH);
            handler.sendEmptyMessage(1);
            ptrLst.setEmptyView(ViewUtils.getEmptyView(getContext(), "还没有浏览历史~"));
            ptrLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                    // ListView positions count header views, so they are subtracted to get the
                    // adapter index. For example, one header and position 3 gives item 2.
                    int headViewSize = ptrLst.getRefreshableView().getHeaderViewsCount();
                    final int index = position - headViewSize;
                    LiveDetailBean bean = (LiveDetailBean) adapter.getItem(index);
                    if (bean != null) {
                        String liveId = bean.getId();
                        Intent intent = new Intent(getContext(), LiveShowActivity.class);
                        // The activity receives the show's id and state under these keys.
                        intent.putExtra("key_id", liveId);
                        intent.putExtra("key_index", bean.getState());
                        startActivity(intent);
                    }
                }
            });
            ptrLst.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    pageNo = 1;
                    // Restores pull-up, which an earlier short page may have turned off.
                    ptrLst.setMode(PullToRefreshBase.Mode.BOTH);
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    ++pageNo;
                    handler.sendEmptyMessage(1);
                }
            });
        }
        return mFragmentView;
    }

    /**
     * Posts to the constructing thread's looper. For what == 1 it sends a history request using
     * pageNo as it is when the message runs.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                NewsParams params = new NewsParams();
                params.setPage(pageNo);
                params.setRows(10);
                params.setViewhistflag(true);
                request.getLivePageList(params);
            }
            return false;
        }
    });

    private void getBrowseHistoryData(List<LiveDetailBean> data) {
        if (pageNo == 1) {
            adapter.notifyFirstPageDataChangedToAdapter(data);
        } else {
            adapter.notifyAddMorePageDataChangedToAdapter(data);
        }
        ptrLst.onRefreshComplete();
        // Fewer than 10 items marks the last page. For example, 4 items on page 2 turns off
        // pull-up and shows the toast if the page is visible.
        if (data.size() < 10) {
            ptrLst.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (isVisible) {
                showToast("数据全部加载完成！");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter's receiver is registered against the host activity each time the fragment
        // resumes.
        adapter.registerBroadcastReceiver(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
        // Unregisters against the same activity that onResume registered with.
        adapter.unregisterBroadcastReceiver(getActivity());
    }

    /**
     * isVisible controls whether the completion toast in getBrowseHistoryData appears.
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
     * On a non-success result the refresh indicator is stopped here; on success
     * getBrowseHistoryData stops it.
     */
    @Override
    public void showLivePageListResult(BaseEntity<LiveBean> baseEntity) {
        if (baseEntity.isSuccess()) {
            getBrowseHistoryData(baseEntity.getData().getList());
        } else {
            ptrLst.onRefreshComplete();
            // For example, a failed pull-up from page 2 to 3 resets pageNo to 2, so the next
            // pull-up asks for page 3 again. Page 1 is never decremented.
            if (pageNo > 1) {
                pageNo--;
            }
            showToast(baseEntity.getInfo());
        }
    }

    /**
     * A failed request stops the pull indicator and steps pageNo back.
     */
    @Override
    public void showLivePageListError(String e) {
        ptrLst.onRefreshComplete();
        if (pageNo > 1) {
            pageNo--;
        }
    }
}
