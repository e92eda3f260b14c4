/*
 * Shows the comment list for one video in a pull-to-refresh RecyclerView, paging through the home
 * service's first-level comment call ten at a time. refresh() loads page 1 and replaces the list,
 * and the adapter's load-more callback calls loadMore() for later pages. Both feed setData(),
 * which advances the shared pageNo counter and decides whether more pages remain. Event bus
 * subscribers let the comment input elsewhere drive the adapter: a click resets its message type,
 * a finished input is passed to it, and a sent-message notice for this video triggers a reload
 * when the list was empty.
 */
package org.dorretia.xhfincal.component.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.dorretia.basecore.base.IEventBus;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreFragment;
import org.dorretia.xhfincal.component.event.LiveCommentClickedEvent;
import org.dorretia.xhfincal.component.event.LiveCommentDoneEvent;
import org.dorretia.xhfincal.component.event.SendMessageEndEvent;
import org.dorretia.xhfincal.component.home.adapter.CommentAdapter;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.beans.comment.CommentFirstBean;
import org.dorretia.xhfincal.component.model.beans.comment.CommentItemResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.widget.RefreshHeaderView;
import org.greenrobot.eventbus.Subscribe;

public class VideoDetailCommentFragment extends BusCoreFragment implements IEventBus {
    /**
     * Bundle keys shared by getInstance, which writes them, and initView, which reads them back.
     */
    private static final String EXTRA_ID = "extra_id";
    private static final String EXTRA_THUMB_UP_STATE = "extra_thumb_up_state";
    private static final String EXTRA_IS_COMMENT_AUDIT = "extra_is_comment_audit";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    EasyRefreshLayout swipeRefreshLayout;
    private CommentAdapter	myAdapter;
    /**
     * Video id from the arguments. It is the adapter's article id, the articleId of every comment
     * request, and the value matched against SendMessageEndEvent.
     */
    private String          id;
    private int             isCommentAudit = 0;
    /**
     * Next page to request. refresh() resets it to 1 and each successful setData() adds 1, so
     * after the first page it is 2 and loadMore asks for page 2.
     */
    private int 			pageNo  = 0;

    /**
     * The values go into the arguments Bundle rather than fields, so the framework keeps them if
     * it recreates the fragment and initView can read them back.
     */
    public static VideoDetailCommentFragment getInstance(String vedioId, int thumbUpState, int isCommentAudit) {
        VideoDetailCommentFragment fragment = new VideoDetailCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ID, vedioId);
        bundle.putInt(EXTRA_THUMB_UP_STATE, thumbUpState);
        bundle.putInt(EXTRA_IS_COMMENT_AUDIT, isCommentAudit);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_video_detail_comment;
    }


    @Override
    protected void initView() {
        // getArguments() is dereferenced without a check, which holds when the fragment is made
        // through getInstance.
        id = getArguments().getString(EXTRA_ID);
        isCommentAudit = getArguments().getInt(EXTRA_IS_COMMENT_AUDIT);
        swipeRefreshLayout.setRefreshHeadView(new RefreshHeaderView(getContext()));
        // The layout's own load-more is switched off, so onLoadMore below stays empty and paging
        // comes only from the adapter's load-more listener.
        swipeRefreshLayout.setLoadMoreModel(LoadModel.NONE);
        swipeRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onRefreshing() {
                refresh();
            }

            @Override
            public void onLoadMore() {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The article type 6 given here matches the type sent in both comment requests below.
        myAdapter = new CommentAdapter(id, 6);
        myAdapter.bindToRecyclerView(recyclerView);
        // The adapter calls loadMore() when the list is scrolled to its load-more footer.
        myAdapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        myAdapter.setIsCommentAudit(isCommentAudit);
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    protected void initData() {
        // The first page is fetched once the view is ready. The same refresh() serves
        // pull-to-refresh and the network reload below.
        refresh();
    }

    @Override
    protected void onNetReload(View v) {
        super.onNetReload(v);
        refresh();
    }

    @Subscribe
    public void onLiveCommentClickedEvent(LiveCommentClickedEvent event) {
        // Reacts to the event from any sender. Unlike onSendMessageEndEvent, it does not compare
        // an article id.
        myAdapter.setAddMessageType(0);
    }

    @Subscribe
    public void onLiveCommentDoneEvent(LiveCommentDoneEvent event) {
    	myAdapter.sendMessage(event.getTitle(), event.getContent());
    }

    @Subscribe
    public void onSendMessageEndEvent(SendMessageEndEvent event) {
        // The list is hidden under the empty view while there were no comments, so the first one
        // is fetched anew.
        if (TextUtils.equals(event.getArticleId(), id) && myAdapter.getData().isEmpty()) {
            refresh();
        }
    }

    /**
     * Shared by refresh and loadMore. A refresh replaces all rows, while a later page is appended
     * only when it has rows. A page of fewer than 10 rows is taken as the last: 10 rows leave
     * load-more open, while 7 rows or null end it. pageNo is advanced in every case.
     */
    private void setData(boolean isRefresh, List data) {
        pageNo ++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            myAdapter.setNewData(data);
        } else {
            if (size > 0) {
                myAdapter.addData(data);
            }
        }

        if (size < 10) {
            myAdapter.loadMoreEnd(false);
        } else {
            myAdapter.loadMoreComplete();
        }
    }

    /**
     * Requests page pageNo of 10 comments. On success the rows are appended through setData and
     * load-more is re-enabled. On failure the adapter's footer is put into its failed state.
     */
    private void loadMore() {
        CommentFirstBean bean = new CommentFirstBean();
        bean.setArticleId(id);
        bean.setArticleType(6);
        bean.setPageSize(10);
        bean.setPageNum(pageNo);
        HttpEngine.getHomeService().getFirstComment(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<CommentItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<CommentItemResult> baseListResult) {
                        setData(false, baseListResult.rows);
                        myAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    protected void onFailure(BaseListResult<CommentItemResult> baseListResult) {
                        super.onFailure(baseListResult);
                        myAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Paging is reset before the request is built, so a pull after several pages starts again from
     * the first page. The subscription is handed to the base class through addDisposable.
     */
    private void refresh() {
        pageNo = 1;
        CommentFirstBean bean = new CommentFirstBean();
        bean.setArticleId(id);
        bean.setArticleType(6);
        bean.setPageSize(10);
        bean.setPageNum(pageNo);
        addDisposable(HttpEngine.getHomeService().getFirstComment(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MyObserver<BaseListResult<CommentItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<CommentItemResult> baseListResult) {
                        // An empty first page shows the empty state and skips setData. pageNo
                        // stays at 1, the adapter keeps its old rows, and refreshComplete is still
                        // called on this path.
                        if (baseListResult.rows == null || baseListResult.rows.size() == 0) {
                            BaseLoadSir.loadEmptyMessage(loadService);
                            swipeRefreshLayout.refreshComplete();
                        } else {
                            // Leaves the empty or error state before the rows are set.
                            // setData(true) then replaces the list and moves pageNo from 1 to 2.
                            BaseLoadSir.loadSuccess(loadService);
                            setData(true, baseListResult.rows);
                            swipeRefreshLayout.refreshComplete();
                        }
                    }

                    @Override
                    protected void onFailure(BaseListResult<CommentItemResult> baseListResult) {
                        super.onFailure(baseListResult);
                        // Shows the error state. The base class's onNetReload hook, overridden
                        // above, runs refresh() again.
                        BaseLoadSir.loadError(loadService);
                        swipeRefreshLayout.refreshComplete();
                    }
                }));
    }

    @Override
    protected boolean hasEmptyView() {
        return true;
    }
}
