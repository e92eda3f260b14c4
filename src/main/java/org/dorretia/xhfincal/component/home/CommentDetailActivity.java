/*
 * Shows one comment with its paged replies, and lets the user toggle a thumbs-up on it and write a
 * reply. The comment and an audit flag arrive as intent extras; without a comment the screen
 * closes at once. getFirstComment loads page 1 and loadMore loads the following pages, both
 * feeding setData, which advances pageNo and ends paging on a short page. The reply input is shown
 * and hidden through the tv_comment click and through EventBus events whose article id is
 * "detail", and the adapter does the sending.
 */
package org.dorretia.xhfincal.component.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.dorretia.basecore.base.IEventBus;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.event.AddMessageEvent;
import org.dorretia.xhfincal.component.event.SendMessageEndEvent;
import org.dorretia.xhfincal.component.home.adapter.CommentDetailAdapter;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.beans.comment.CommentItemResult;
import org.dorretia.xhfincal.component.model.beans.comment.CommentSecondBean;
import org.dorretia.xhfincal.component.model.beans.comment.ReplyFirstItemResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.widget.CommentEditText;
import org.dorretia.xhfincal.widget.navigationbar.DefaultNavigationBar;
import org.greenrobot.eventbus.Subscribe;

public class CommentDetailActivity extends BusCoreActivity implements IEventBus {

    /**
     * Intent extra keys written by open and read in initView.
     */
    private static final String EXTRA_COMMENT = "extra_comment";
    private static final String EXTRA_ISCOMMENTAUDIT = "extra_iscommentaudit";
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.rv_comment_list)
    RecyclerView rvCommentList;
    @BindView(R.id.iv_thumbs_up_state)
    ImageView ivThumbsUpState;
    @BindView(R.id.cet_comment)
    CommentEditText cetComment;
    private CommentItemResult commentItemResult;
    private LoadService loadService;
    private CommentDetailAdapter mCommentAdapter;
    /**
     * Next reply page to request; getFirstComment sets it to 1 and setData increments it.
     */
    private int pageNo = 0;
    /**
     * Read from the intent with a default of 0 and passed unchanged to the adapter.
     */
    private int isCommentAudit;

    public static void open(Context context,CommentItemResult commentItemResult,int isCommentAudit){
        Intent intent = new Intent(context,CommentDetailActivity.class);
        intent.putExtra(EXTRA_COMMENT,commentItemResult);
        intent.putExtra(EXTRA_ISCOMMENTAUDIT,isCommentAudit);
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("评论详情")
                .builder();
        // Wraps rlRoot in a LoadSir load service for its loading, empty and error states; the
        // reload action runs getFirstComment again.
        loadService = LoadSir.getDefault().register(rlRoot, (Callback.OnReloadListener) v -> {
            getFirstComment();
        });

    }

    @Override
    protected void initView() {
        commentItemResult = (CommentItemResult) getIntent().getSerializableExtra(EXTRA_COMMENT);
        isCommentAudit = getIntent().getIntExtra(EXTRA_ISCOMMENTAUDIT,0);
        // Without a comment there is nothing to load, so the activity closes before any view is
        // set up.
        if (commentItemResult == null) {
            finish();
            return;
        }

        //更新点赞状态
        ivThumbsUpState.setImageResource(commentItemResult.isZan == 1 ? R.mipmap.icon_home_article_thumbs_up_selected
                : R.mipmap.icon_home_article_thumbs_up_normal);

        rvCommentList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the comment id and the audit flag, which it uses when sending replies
        // for this comment.
        mCommentAdapter = new CommentDetailAdapter(commentItemResult.id,isCommentAudit);
        mCommentAdapter.bindToRecyclerView(rvCommentList);
        mCommentAdapter.setOnLoadMoreListener(() -> loadMore(),rvCommentList);
        rvCommentList.setAdapter(mCommentAdapter);
        cetComment.setListener(new CommentEditText.CommentListener() {
            @Override
            public void onSend(String content) {
                mCommentAdapter.sendMessage(content );
            }

            @Override
            public void onChooseImage() {

            }
        });
    }

    @Override
    protected void initData() {
        getFirstComment();
    }




    @OnClick({R.id.iv_thumbs_up_state})
    public void onIvThumbsUpStateClicked() {
        // Sends the opposite of the current state for this comment. Local state changes only after
        // a success response, so a failed request leaves the icon and the count as they were.
        HttpEngine.getHomeService().setCommentZanState("comment", commentItemResult.id, commentItemResult.isZan == 1 ? 0 : 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                    @Override
                    protected void onSuccess200(BaseResult response) {
                        // The count is adjusted from the old isZan before isZan is flipped: isZan
                        // 1 with zanNum 5 becomes zanNum 4 and isZan 0.
                        commentItemResult.zanNum = commentItemResult.isZan == 1?commentItemResult.zanNum - 1:commentItemResult.zanNum + 1;
                        commentItemResult.isZan = commentItemResult.isZan == 1 ? 0 : 1;
                        ivThumbsUpState.setImageResource(commentItemResult.isZan == 1 ? R.mipmap.icon_home_article_thumbs_up_selected
                                : R.mipmap.icon_home_article_thumbs_up_normal);
                    }
                });
    }

    @OnClick(R.id.tv_comment)
    public void onTvCommentClicked() {
        // The adapter's message type is set before the input opens.
        mCommentAdapter.setAddMessageType(1);
        cetComment.setVisibility(View.VISIBLE);
        cetComment.showSoftKeyboard();
    }

    @Subscribe
    public void onAddMessageEvent(AddMessageEvent addMessageEvent){
        // Only events tagged with the article id "detail" belong to this screen; all others are
        // ignored.
        if(TextUtils.equals(addMessageEvent.getArticleId(),"detail")){
            cetComment.setVisibility(View.VISIBLE);
            cetComment.showSoftKeyboard();
        }
    }

    @Subscribe
    public void onSendMessageEndEvent(SendMessageEndEvent sendMessageEndEvent){
        if(TextUtils.equals(sendMessageEndEvent.getArticleId(),"detail")){
            cetComment.setVisibility(View.GONE);
            cetComment.hideSoftKeyboard();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home_comment_detail;
    }

    private void getFirstComment() {
        // Reset before the request so the first load always asks for page 1.
        pageNo = 1;
        CommentSecondBean commentSecondBean = new CommentSecondBean();
        commentSecondBean.setPageNum(pageNo);
        commentSecondBean.setCommentId(commentItemResult.id);
        HttpEngine.getHomeService().getSecondtComment(commentSecondBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<ReplyFirstItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<ReplyFirstItemResult> response) {
                        // An empty first page shows the empty-message state and returns before
                        // setData, so pageNo stays at 1 and the adapter keeps its previous rows.
                        if (response.rows == null || response.rows.size() == 0) {
                            BaseLoadSir.loadEmptyMessage(loadService);
                            return;
                        }
                        BaseLoadSir.loadSuccess(loadService);
                        setData(true, response.rows);
                    }

                    @Override
                    protected void onFailure(BaseListResult<ReplyFirstItemResult> response) {
                        super.onFailure(response);
                        BaseLoadSir.loadError(loadService);
                    }
                });
    }


    /**
     * Requests the page held in pageNo without resetting it.
     */
    private void loadMore(){
        CommentSecondBean commentSecondBean = new CommentSecondBean();
        commentSecondBean.setPageNum(pageNo);
        commentSecondBean.setCommentId(commentItemResult.id);
        HttpEngine.getHomeService().getSecondtComment(commentSecondBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<ReplyFirstItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<ReplyFirstItemResult> response) {
                        // A failed load-more is handled in onFailure, which marks the adapter's
                        // load-more state as failed.
                        setData(false, response.rows);
                    }

                    @Override
                    protected void onFailure(BaseListResult<ReplyFirstItemResult> response) {
                        super.onFailure(response);
                        mCommentAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Follows the same paging rule as the first load: a refresh replaces the rows, a later page is
     * added only when it has rows, and fewer than 10 rows ends load-more. For example, page 1 with
     * 10 rows completes the load and moves pageNo to 2, and page 2 with 4 rows appends them and
     * ends paging. pageNo rises even when a page is empty.
     */
    private void setData(boolean isRefresh, List data){
        pageNo ++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mCommentAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mCommentAdapter.addData(data);
            }
        }
        if (size < 10) {
            mCommentAdapter.loadMoreEnd(false);
        } else {
            mCommentAdapter.loadMoreComplete();
        }

    }
}
