/*
 * Shows an article's top-level comments, each with its replies in an inline nested list, and sends
 * new comments, replies and like toggles to the home service. Tapping a reply button records what
 * the next message answers: addMessageType, plus either commentId and commentPosition or parentId.
 * It then posts an AddMessageEvent so an input view can open. That view later calls sendMessage,
 * which picks the request from the recorded type. Each request runs on the io scheduler and
 * delivers to the main thread. A successful send posts SendMessageEndEvent, and when
 * isCommentAudit is 0 it may insert the result into the list; like toggles change local counts
 * only after the server answers.
 */
package org.dorretia.xhfincal.component.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.basecore.utils.DateUtils;
import org.dorretia.lib.util.system.ToastUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.event.AddMessageEvent;
import org.dorretia.xhfincal.component.event.SendMessageEndEvent;
import org.dorretia.xhfincal.component.home.CommentDetailActivity;
import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.beans.comment.AddCommentBean;
import org.dorretia.xhfincal.component.model.beans.comment.AddCommentSecondBean;
import org.dorretia.xhfincal.component.model.beans.comment.AddCommentThirdBean;
import org.dorretia.xhfincal.component.model.beans.comment.CommentItemResult;
import org.dorretia.xhfincal.component.model.beans.comment.ReplyFirstItemResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;
import org.greenrobot.eventbus.EventBus;

public class CommentAdapter extends BaseQuickAdapter<CommentItemResult, BaseViewHolder> {
    private final String articleId;
    /**
     * Send mode read by sendMessage: 0 is a new top-level comment, 1 is a reply to the comment in
     * commentId, 2 is a reply to the nested reply in parentId. It is never reset after a send, so
     * it stays at 1 or 2 until setAddMessageType sets it again.
     */
    private int addMessageType = 0;
    private String commentId;

    private String parentId;

    private final int articleType;

    /**
     * 0 means a returned comment is shown at once; any other value shows the awaiting-review toast
     * instead. It is also sent in each request bean and passed on to CommentDetailActivity.
     */
    private int isCommentAudit;

    /**
     * Adapter position of the comment being replied to, stored at tap time and read later in
     * sendSecondMessage's callback to pick the row that receives the new reply.
     */
    private int commentPosition;

    public CommentAdapter(String articleId, int articleType) {
        super(R.layout.item_common_chat, new ArrayList<>());

        this.articleId = articleId;
        this.articleType = articleType;

        // Child clicks come from the three views registered in convert. They act only when the
        // login check passes; otherwise the tap does nothing here.
        setOnItemChildClickListener((adapter, view, position) -> {
            if (SPKeys.checkLoginState(mContext)) {
                CommentItemResult commentItemResult = getData().get(position);
                if (view.getId() == R.id.tv_reply) {
                    // Only the target and position are stored here. The message is sent later
                    // through sendMessage, once the input view reacts to the event carrying this
                    // article id.
                    commentId = commentItemResult.id;

                    commentPosition = position;
                    addMessageType = 1;
                    EventBus.getDefault().post(new AddMessageEvent(articleId));
                } else if (view.getId() == R.id.tv_zan) {
                    addZan(commentItemResult);
                } else if (view.getId() == R.id.tv_more_comment) {
                    CommentDetailActivity.open(mContext, commentItemResult, isCommentAudit);
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentItemResult item) {
        helper.addOnClickListener(R.id.tv_reply);
        helper.addOnClickListener(R.id.tv_zan);
        helper.addOnClickListener(R.id.tv_more_comment);

        NewGlideUtils.loadImageWithPlaceholder(mContext,
                item.headImg,
                R.mipmap.icon_mine_user_holder,
                (ImageView) helper.getView(R.id.civ_header));
        helper.setText(R.id.tv_nickname, item.userName);
        helper.setText(R.id.tv_zan, "" + item.zanNum);
        helper.setTextColor(R.id.tv_zan, mContext.getResources().getColor(item.isZan == 1 ? R.color.text_orange3 : R.color.text_desc));
        ((TextView) helper.getView(R.id.tv_zan)).setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(item.isZan == 1 ? R.mipmap.icon_thumbs_up_selected : R.mipmap.icon_thumbs_up_normal), null, null, null);
        helper.setText(R.id.tv_content, item.content);
        helper.setText(R.id.tv_time, DateUtils.getLastSeenTime(Long.valueOf(item.createDate)));
        // In this holder API the flag means visible: true shows the more link and false hides it
        // as GONE. So the link appears only when isMore is 1.
        helper.setGone(R.id.tv_more_comment, item.isMore == 1);

        // A new CommentSecondAdapter is built over the item's own children list on every bind.
        // Prepending to children and notifying this row therefore redraws the replies.
        if (item.children != null && item.children.size() > 0) {
            helper.setGone(R.id.rv_comment_second, true);
            RecyclerView rvSecond = (RecyclerView) helper.getView(R.id.rv_comment_second);
            rvSecond.setLayoutManager(new LinearLayoutManager(mContext));
            CommentSecondAdapter adapter = new CommentSecondAdapter(R.layout.item_common_second, item.children);
            adapter.bindToRecyclerView(rvSecond);
            adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
                if (SPKeys.checkLoginState(mContext)) {
                    ReplyFirstItemResult replyFirstItemResult = adapter.getData().get(position);
                    if (view1.getId() == R.id.tv_reply) {
                        // Mode 2 stores only the nested reply's id; commentPosition is not updated
                        // on this path.
                        parentId = replyFirstItemResult.id;

                        addMessageType = 2;
                        EventBus.getDefault().post(new AddMessageEvent(articleId));
                    } else if (view1.getId() == R.id.tv_zan) {
                        addReplyZan(adapter, replyFirstItemResult);
                    }
                }
            });
            rvSecond.setAdapter(adapter);
        } else {
            helper.setGone(R.id.rv_comment_second, false);
        }
    }

    /**
     * 发送评论
     */
    public void sendMessage(String extra, String content) {
        // Only type 0 uses extra; types 1 and 2 drop it. Any other value sends nothing.
        if (addMessageType == 0) {
            sendFirstMessage(extra, content);
        } else if (addMessageType == 1) {
            sendSecondMessage(commentId, content);
        } else if (addMessageType == 2) {
            sendThirdMessage(parentId, content);
        }
    }

    public void setAddMessageType(int addMessageType) {
        this.addMessageType = addMessageType;
    }

    public void setIsCommentAudit(int isCommentAudit) {
        this.isCommentAudit = isCommentAudit;
    }

    private void sendFirstMessage(String extra, final String content) {
        // The article type and id, the extra value and the audit flag all come from adapter state,
        // so only extra and content vary per call.
        AddCommentBean addCommentBean = new AddCommentBean(articleType, articleId, content, extra, isCommentAudit);
        Observable<BaseDataResult<CommentItemResult>> observable =
                HttpEngine
                        .getHomeService()
                        .addFirstComment(addCommentBean);

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseDataResult<CommentItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseDataResult<CommentItemResult> baseListResult) {
                        // The end event is posted before the audit check, so it is sent on every
                        // successful reply, whether or not the comment is inserted.
                        EventBus.getDefault().post(new SendMessageEndEvent(articleId));

                        // Inserts only when the server returned the comment and audit is off. A
                        // null body with audit off still shows the awaiting-review toast.
                        if (baseListResult.data != null && isCommentAudit == 0) {
                            // The outer instance is needed inside the anonymous observer. Index 0
                            // puts the new comment at the top of the list.
                            CommentAdapter.this.addData(0, baseListResult.data);
                            ToastUtils.showShortToast(BaseApp.getContext(), "评论成功！");
                        } else {
                            ToastUtils.showShortToast(BaseApp.getContext(), "评论成功，等待审核！");
                        }
                    }
                });
    }

    private void sendSecondMessage(final String targetId, final String content) {
        AddCommentSecondBean addCommentSecondBean = new AddCommentSecondBean(targetId, content, isCommentAudit);
        Observable<BaseDataResult<ReplyFirstItemResult>> observable =
                HttpEngine
                        .getHomeService()
                        .addSecondComment(addCommentSecondBean);

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseDataResult<ReplyFirstItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseDataResult<ReplyFirstItemResult> baseListResult) {
                        EventBus.getDefault().post(new SendMessageEndEvent(articleId));

                        if (baseListResult.data != null && isCommentAudit == 0) {
                            // Example: a reply tapped on row 3 sets commentPosition to 3. The new
                            // reply is prepended to row 3's children, and notifyItemChanged(3)
                            // rebinds that row, which rebuilds its nested adapter.
                            CommentItemResult commentItemResult = getData().get(commentPosition);
                            // A comment with no replies may have null children, so a list is
                            // created before prepending.
                            if (commentItemResult.children == null) {
                                commentItemResult.children = new ArrayList<>();

                            }
                            commentItemResult.children.add(0, baseListResult.data);
                            notifyItemChanged(commentPosition);

                            ToastUtils.showShortToast(mContext, "评论成功！");
                        } else {
                            ToastUtils.showShortToast(mContext, "评论成功，等待审核！");
                        }
                    }
                });
    }

    /**
     * The response body is not read, so nothing is inserted locally for a nested reply. Only the
     * toast text depends on the audit flag.
     */
    private void sendThirdMessage(String parentId, final String content) {
        AddCommentThirdBean addCommentThirdBean = new AddCommentThirdBean(parentId, content, isCommentAudit);
        Observable<? extends BaseResult> observable =
                HttpEngine
                        .getHomeService()
                        .addThirdComment(addCommentThirdBean);

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                    @Override
                    protected void onSuccess200(BaseResult baseResult) {
                        EventBus.getDefault().post(new SendMessageEndEvent(articleId));

                        if (isCommentAudit == 0) {
                            ToastUtils.showShortToast(mContext, "评论成功！");
                        } else {
                            ToastUtils.showShortToast(mContext, "评论成功，等待审核！");

                        }
                    }
                });
    }

    /**
     * Asks the server for the opposite of the current isZan under the "comment" type. The local
     * fields stay unchanged until onSuccess200 runs.
     */
    private void addZan(final CommentItemResult commentItemResult) {
        Observable<BaseResult> observable =
                HttpEngine
                        .getHomeService()
                        .setCommentZanState("comment", commentItemResult.id, commentItemResult.isZan == 1 ? 0 : 1);

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                    @Override
                    protected void onSuccess200(BaseResult baseListResult) {
                        // The count must be updated before isZan flips because it reads the old
                        // state. Example: isZan 1 and zanNum 5 give zanNum 4, then isZan 0.
                        commentItemResult.zanNum = commentItemResult.isZan == 1 ? commentItemResult.zanNum - 1 : commentItemResult.zanNum + 1;
                        commentItemResult.isZan = commentItemResult.isZan == 1 ? 0 : 1;
                        // Rebinds every row, not just the liked one.
                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * Same toggle for a nested reply under the "comment_reply" type. Only the nested adapter
     * passed in is refreshed, not the outer list.
     */
    private void addReplyZan(final CommentSecondAdapter myAdapter, final ReplyFirstItemResult replyFirstItemResult) {
        Observable<BaseResult> observable =
                HttpEngine
                        .getHomeService()
                        .setCommentZanState("comment_reply", replyFirstItemResult.id, replyFirstItemResult.isZan == 1 ? 0 : 1);

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                    @Override
                    protected void onSuccess200(BaseResult baseListResult) {
                        replyFirstItemResult.zanNum = replyFirstItemResult.isZan == 1 ? replyFirstItemResult.zanNum - 1 : replyFirstItemResult.zanNum + 1;
                        replyFirstItemResult.isZan = replyFirstItemResult.isZan == 1 ? 0 : 1;
                        myAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Draws nested reply rows like top-level ones but without a more link or a further nested
     * list. Its reply and like clicks are handled by the listener set in the outer convert.
     */
    public class CommentSecondAdapter extends BaseQuickAdapter<ReplyFirstItemResult, BaseViewHolder> {

        public CommentSecondAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReplyFirstItemResult item) {
            helper.addOnClickListener(R.id.tv_reply);
            helper.addOnClickListener(R.id.tv_zan);

            NewGlideUtils.loadImageWithPlaceholder(mContext,
                    item.headImg,
                    R.mipmap.icon_mine_user_holder,
                    (ImageView) helper.getView(R.id.civ_header));
            helper.setText(R.id.tv_nickname, item.userName);
            helper.setText(R.id.tv_zan, "" + item.zanNum);
            helper.setTextColor(R.id.tv_zan, mContext.getResources().getColor(item.isZan == 1 ? R.color.text_orange3 : R.color.text_desc));
            ((TextView) helper.getView(R.id.tv_zan)).setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(item.isZan == 1 ? R.mipmap.icon_thumbs_up_selected : R.mipmap.icon_thumbs_up_normal), null, null, null);
            helper.setText(R.id.tv_content, item.content);
            helper.setText(R.id.tv_time, DateUtils.getLastSeenTime(Long.valueOf(item.createDate)));
        }
    }
}
