/*
 * Shows the live-video list screen. On first creation it inflates and binds the layout, moves the
 * header below the status bar, and asks a SubscribeRequest for page 1 with 10 rows. The same
 * request object serves pull-to-refresh and load-more from VideoListLayout. Its replies come back
 * through showLivePageListResult and showLivePageListError. Those callbacks and the listener share
 * pageNo: refresh resets it to 1, load-more raises it, and a successful reply replaces the adapter
 * data when pageNo is 1 and appends it otherwise.
 */
package org.dorretia.xhfincal.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.base.BaseFragment;
import org.dorretia.lib.util.system.StatuBarUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.common.bean.LiveBean;
import org.dorretia.xhfincal.common.bean.LiveDetailBean;
import org.dorretia.xhfincal.common.request.SubscribeRequest;
import org.dorretia.xhfincal.common.requestimpl.SubscribeRequestImpl;
import org.dorretia.xhfincal.common.view.LivePageListView;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.video.utils.VideoListLayout;

/**
 * @describe：直播视频列表
 */

public class VideoListFragment extends BaseFragment implements LivePageListView {

    @BindView(R.id.video_list_layout)
    VideoListLayout videoListLayout;

    @BindView(R.id.layout_head)
    AutoLinearLayout layoutHead;

    private View mFragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mFragmentView and reused. Binding, the margin change, the
        // first request and the listener therefore run once per fragment instance, not each time
        // the view is recreated.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_video_list, container, false);
            ButterKnife.bind(this, mFragmentView);
            AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) layoutHead.getLayoutParams();
            // The top margin equals the status bar height, so the header is not drawn under the
            // status bar.
            layoutParams.topMargin = StatuBarUtils.getStatusBarHeight(getActivity());
            layoutHead.setLayoutParams(layoutParams);
            // This one request object is registered with the fragment as its result view and
            // captured by the listener below. Every later page request therefore reports to the
            // same two callbacks.
            final SubscribeRequest request = new SubscribeRequestImpl();
            request.setLivePageListView(this);
            NewsParams params = new NewsParams();
            params.setPage(1);
            params.setRows(10);
            request.getLivePageList(params);
            videoListLayout.setOnRefreshAndLoadMoreListener(new VideoListLayout.OnRefreshAndLoadMoreListener() {
                @Override
                public void onRefresh() {
                    // Resetting pageNo sends the reply down the replace branch in
                    // showLivePageListResult.
                    pageNo = 1;
                    NewsParams params = new NewsParams();
                    params.setPage(1);
                    params.setRows(10);
                    request.getLivePageList(params);
                }

                @Override
                public void onLoadMore() {
                    // pageNo is raised before the reply arrives, and it is lowered again on a
                    // failed or unsuccessful reply, so the next load-more asks for that page again.
                    pageNo++;
                    NewsParams params = new NewsParams();
                    params.setPage(pageNo);
                    params.setRows(10);
                    request.getLivePageList(params);
                }
            });
        }

        return mFragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view is detached from its parent here because onCreateView returns the same
        // instance later. Android refuses to add a view that still has a parent.
        if (mFragmentView != null) {
            ((ViewGroup)mFragmentView.getParent()).removeView(mFragmentView);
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
    public void showLivePageListResult(BaseEntity<LiveBean> entity) {
        LogUtils.e(entity.toString());
        if (entity.isSuccess()) {
            List<LiveDetailBean> list = entity.getData().getList();
            // The branch is chosen by pageNo at the time the reply arrives, not by the page number
            // that was sent.
            if (pageNo == 1) {
                videoListLayout.notifyFirstPageDataChangedToAdapter(list);
            } else {
                videoListLayout.notifyAddMorePageDataChangedToAdapter(list);
            }
        } else {
            if (pageNo > 1) {
                pageNo--;
            }
            // The server's info text is shown only for an unsuccessful reply;
            // showLivePageListError shows nothing.
            showToast(entity.getInfo());
        }
    }

    @Override
    public void showLivePageListError(String e) {
        // The pageNo > 1 check keeps the count at 1 when a refresh fails. Example: after a failed
        // refresh pageNo stays 1, and the next load-more asks for page 2.
        if (pageNo > 1) {
            pageNo--;
        }
    }
}
