/*
 * Shows the user's notice list with paged loading. Requests go through SubscribeRequest, which
 * reports back through the NoticePageView and UpdateToReadedView callbacks this activity
 * implements. Pull-down and the refresh button reload page 1, and the more button asks for the
 * next page. showNoticePageResult then either replaces or appends to the adapter, depending on
 * pageNo. Tapping a comment, reply or comment-like notice marks it read on the server and locally,
 * then opens CommentActivity for its article, and onStop calls the adapter's updateReadFlag.
 */
package org.dorretia.xhfincal.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.common.activity.CommentActivity;
import org.dorretia.xhfincal.common.bean.NoticeBean;
import org.dorretia.xhfincal.common.bean.NoticeListBean;
import org.dorretia.xhfincal.common.request.SubscribeRequest;
import org.dorretia.xhfincal.common.requestimpl.SubscribeRequestImpl;
import org.dorretia.xhfincal.common.view.NoticePageView;
import org.dorretia.xhfincal.common.view.UpdateToReadedView;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.user.adapter.MsgAdapter;

/**
 * 描述 用户消息
 */

public class UserMessageActivity extends CustomerActivity implements NoticePageView, UpdateToReadedView {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_more)
    AutoLinearLayout btnMore;
    @BindView(R.id.ptr_lst)
    PullToRefreshListView ptrLst;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.layout_network_connect_state)
    AutoRelativeLayout layoutNetworkConnectState;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;

    private MsgAdapter msgAdapter;
    private SubscribeRequest subscribeRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_message);
        ButterKnife.bind(this);

        // Inflated without a parent; PullToRefreshListView shows it in place of the list while the
        // adapter is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_data_show_view, null);

        msgAdapter = new MsgAdapter(this);
        ptrLst.setAdapter(msgAdapter);
        ptrLst.setEmptyView(emptyView);

        // This activity is registered for both callback views before the first request, so results
        // for page loads and read updates come back here.
        subscribeRequest = new SubscribeRequestImpl();
        subscribeRequest.setNoticePageView(this);
        subscribeRequest.setUpdateToReadedView(this);

        // Each page is 10 rows, and every later request uses the same size so page numbers line
        // up.
        NewsParams params = new NewsParams();
        params.setPage(1);
        params.setRows(10);
        subscribeRequest.getNoticePage(params);

        ptrLst.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets to the first page, so showNoticePageResult sees pageNo 1 and
                // replaces the list instead of appending.
                ptrLst.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                pageNo = 1;
                NewsParams params = new NewsParams();
                params.setPage(pageNo);
                params.setRows(10);
                subscribeRequest.getNoticePage(params);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        ptrLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list passes positions that count its header views, and subtracting them
                // gives the adapter index; for example, one header and tapped position 1 gives
                // item 0.
                position = position - ptrLst.getRefreshableView().getHeaderViewsCount();
                final NoticeBean noticeBean = (NoticeBean) msgAdapter.getItem(position);
                String msgType = noticeBean.getParam().getType();
                Bundle bundle = new Bundle();
                // All three handled types run the same steps, and other types are ignored.
                switch (msgType) {
                    case "articlecomment":
                        // Only unread notices (readflag 0) trigger a server update. The flag is
                        // set to 1 locally right away, so the row refreshes without waiting for
                        // the response and later taps skip the request.
                        if (noticeBean.getReadflag() == 0) {
                            String readId = noticeBean.getId();
                            NewsParams newsParams = new NewsParams();
                            newsParams.setId(readId);

                            subscribeRequest.updateToReaded(newsParams);

                            noticeBean.setReadflag(1);
                            msgAdapter.notifyDataSetChanged();
                        }
                        // CommentActivity receives the notice's article id under key_id.
                        bundle.putString("key_id", noticeBean.getParam().getArticleid());
                        ActivityUtils.goToOtherActivity(UserMessageActivity.this, CommentActivity.class, bundle);
                        break;
                    case "articlereply":
                        if (noticeBean.getReadflag() == 0) {
                            String readId = noticeBean.getId();
                            NewsParams newsParams = new NewsParams();
                            newsParams.setId(readId);

                            subscribeRequest.updateToReaded(newsParams);

                            noticeBean.setReadflag(1);
                            msgAdapter.notifyDataSetChanged();
                        }
                        bundle.putString("key_id", noticeBean.getParam().getArticleid());
                        ActivityUtils.goToOtherActivity(UserMessageActivity.this, CommentActivity.class, bundle);
                        break;
                    case "articlecommentzan":
                        if (noticeBean.getReadflag() == 0) {
                            String readId = noticeBean.getId();
                            NewsParams newsParams = new NewsParams();
                            newsParams.setId(readId);

                            subscribeRequest.updateToReaded(newsParams);

                            noticeBean.setReadflag(1);
                            msgAdapter.notifyDataSetChanged();
                        }
                        bundle.putString("key_id", noticeBean.getParam().getArticleid());
                        ActivityUtils.goToOtherActivity(UserMessageActivity.this, CommentActivity.class, bundle);
                        break;
                }
            }
        });
    }


    @OnClick({R.id.btn_back, R.id.btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_more:
                // pageNo is advanced before the request, and a failed response steps it back so
                // the same page is asked for again.
                pageNo++;
                NewsParams params = new NewsParams();
                params.setPage(pageNo);
                params.setRows(10);

                subscribeRequest.getNoticePage(params);
                break;
        }
    }

    @Override
    public void showNoticePageResult(BaseEntity<NoticeListBean> baseEntity) {
        LogUtils.e(baseEntity.toString());
        ptrLst.onRefreshComplete();
        layoutNetworkConnectState.setVisibility(View.GONE);
        if (baseEntity.isSuccess()) {
            List<NoticeBean> list = baseEntity.getData().getList();
            // Page 1 replaces the adapter's data, and any later page is appended.
            if (pageNo == 1) {
                msgAdapter.notifyFirstPageDataChangedToAdapter(list);
            } else {
                msgAdapter.notifyAddMorePageDataChangedToAdapter(list);
            }

            // The more button stays only while the server total exceeds the rows held. With total
            // 25, the adapter holds 20 after pages 1 and 2, so the button stays; after page 3 it
            // holds 25 and the button hides. Pull-up is then turned off by keeping only
            // pull-from-start mode.
            if (baseEntity.getData().getTotal() > msgAdapter.getCount()) {
                btnMore.setVisibility(View.VISIBLE);
            } else {
                showToast("数据已经全部加载");
                btnMore.setVisibility(View.GONE);
                ptrLst.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            // Undoes the page advance from the more button so a retry asks for the same page; page
            // 1 is never decremented.
            if (pageNo > 1) pageNo--;
            showToast(baseEntity.getInfo());
        }
    }

    @Override
    public void showNoticePageError(String msg) {
        // Applies the same roll-back as a failed response and stops the refresh spinner, even
        // though nothing is shown.
        if (pageNo > 1) pageNo--;
        ptrLst.onRefreshComplete();
    }

    @Override
    public void showUpdateToReadedResult(BaseEntity baseEntity) {
        LogUtils.e(baseEntity.toString());
    }

    @Override
    public void showUpdateToReadedError(String msg) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        msgAdapter.updateReadFlag();
    }

    @Override
    public void onDisConnect() {
        super.onDisConnect();
        // Shows the network banner; the next successful page result hides it again.
        layoutNetworkConnectState.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked() {
        // The refresh button restarts from page 1, so the result replaces the list.
        pageNo = 1;
        NewsParams params = new NewsParams();
        params.setPage(pageNo);
        params.setRows(10);

        subscribeRequest.getNoticePage(params);
    }
}
