/*
 * Shows the replies under one comment on a detail screen, each with its own nested list of deeper
 * replies. It also loads more nested replies, posts new replies and toggles likes. By default a
 * send replies to the comment itself (commentId). Tapping a row's reply button switches to
 * replying to that row, keeps its id and position, and posts AddMessageEvent("detail") so an input
 * view can open; sendMessage then chooses the request. Requests run on the io scheduler and return
 * to the main thread, where successful sends with audit off add the new reply locally.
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
import java.util.Objects;

import org.dorretia.basecore.utils.DateUtils;
import org.dorretia.lib.util.system.ToastUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.event.AddMessageEvent;
import org.dorretia.xhfincal.component.event.SendMessageEndEvent;
import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.beans.comment.AddCommentSecondBean;
import org.dorretia.xhfincal.component.model.beans.comment.AddCommentThirdBean;
import org.dorretia.xhfincal.component.model.beans.comment.CommentThirdBean;
import org.dorretia.xhfincal.component.model.beans.comment.ReplyFirstItemResult;
import org.dorretia.xhfincal.component.model.beans.comment.ReplySecondItemResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;
import org.greenrobot.eventbus.EventBus;

public class CommentDetailAdapter extends BaseQuickAdapter<ReplyFirstItemResult, BaseViewHolder> {
    /**
     * Starts at 1, so a send replies to the comment in commentId. A reply tap sets 2, and only
     * setAddMessageType moves it back.
     */
    private int addMessageType = 1;
    private String parentId;

    private int replyPosition;

    private String commentId;

    private int isCommentAudit;

    public CommentDetailAdapter(String commentId,int isCommentAudit) {
        super(R.layout.item_common_chat, new ArrayList<>());

        this.commentId = commentId;
        this.isCommentAudit = isCommentAudit;
        // Unlike the list adapter, these child clicks perform no login check.
        setOnItemChildClickListener((adapter, view, position) -> {
            ReplyFirstItemResult replyFirstItemResult = getData().get(position);
            if (view.getId() == R.id.tv_reply) {
                 addMessageType=2;
                 parentId=replyFirstItemResult.id;
                 replyPosition = position;

                EventBus.getDefault().post(new AddMessageEvent("detail"));
            } else if (view.getId() == R.id.tv_zan) {
                addZan(replyFirstItemResult);
            } else if (view.getId() == R.id.tv_more_comment) {
                addMoreComment(replyFirstItemResult);
            }
        });
    }

    /**
     * Requires replyFirstItemResult.children to be non-null, since its size is read first.
     */
    private void addMoreComment(final ReplyFirstItemResult replyFirstItemResult) {
        CommentThirdBean commentThirdBean = new CommentThirdBean();
        // The page number assumes 10 replies per page and is taken from how many are already
        // shown. Example: 10 shown asks for page 2, and 15 shown also asks for page 2, which
        // overlaps the five extra rows already present.
        commentThirdBean.setPageNum(replyFirstItemResult.children.size() / 10 + 1);
        commentThirdBean.setParentId(replyFirstItemResult.id);

        Observable<BaseListResult<ReplySecondItemResult>> observable =
                HttpEngine
                        .getHomeService()
                        .getThirdComment(commentThirdBean);

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<ReplySecondItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<ReplySecondItemResult> baseListResult) {
                        // An empty or missing page hides the more link and refreshes, with nothing
                        // merged.
                        if (baseListResult.rows == null || baseListResult.rows.size() == 0) {
                            replyFirstItemResult.isMore = 0;
                            notifyDataSetChanged();

                            return;
                        }

                        // A full page of 10 or more keeps the link visible; a short page hides it.
                        // Example: 7 rows set isMore to 0.
                        replyFirstItemResult.isMore = baseListResult.rows.size() >= 10 ? 1 : 0;
                        // The page can overlap replies already shown, so those are skipped by id.
                        for (ReplySecondItemResult row : baseListResult.rows) {
                            boolean shown = false;
                            // This is a linear scan of the shown children for each incoming row.
                            // Objects.equals treats two null ids as equal, so a row with a null id
                            // is skipped if any shown child also has a null id.
                            for (ReplySecondItemResult child : replyFirstItemResult.children) {
                                if (Objects.equals(child.id, row.id)) {
                                    shown = true;
                                    break;
                                }
                            }
                            if (!shown) {
                                replyFirstItemResult.children.add(row);
                            }
                        }

                        // Refreshing all rows rebuilds this row's nested adapter over the grown
                        // children list.
                        notifyDataSetChanged();
                    }
                });

    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyFirstItemResult item) {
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
        // A true flag shows the more link; false hides it as GONE.
        helper.setGone(R.id.tv_more_comment, item.isMore == 1);

        if (item.children != null && item.children.size() > 0) {
            helper.setGone(R.id.rv_comment_second, true);
            RecyclerView rvSecond = (RecyclerView) helper.getView(R.id.rv_comment_second);
            rvSecond.setLayoutManager(new LinearLayoutManager(mContext));
            // The nested adapter is rebuilt on every bind over item.children. It handles only like
            // clicks, since its rows never register a reply click.
            CommentDetailSecondAdapter adapter = new CommentDetailSecondAdapter(R.layout.item_common_second, item.children);
            adapter.bindToRecyclerView(rvSecond);
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                ReplySecondItemResult secondItemResult = adapter.getData().get(position);
                if (view.getId() == R.id.tv_zan) {
                    addReplyZan(adapter, secondItemResult);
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
    public void sendMessage(String content) {
        // Only modes 1 and 2 send anything; any other value leaves the content unsent.
        if (addMessageType == 1) {
            sendSecondMessage(commentId, content);
        } else if (addMessageType == 2) {
            sendThirdMessage(parentId, content);
        }
    }

    public void setAddMessageType(int addMessageType) {
        this.addMessageType = addMessageType;
    }

    private void sendSecondMessage(final String targetId, final String content) {
        // In mode 1 the target is always the detail's commentId, which is fixed at construction.
        AddCommentSecondBean addCommentBean = new AddCommentSecondBean(targetId, content,isCommentAudit);
        Observable<BaseDataResult<ReplyFirstItemResult>> observable =
                HttpEngine
                        .getHomeService()
                        .addSecondComment(addCommentBean);

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseDataResult<ReplyFirstItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseDataResult<ReplyFirstItemResult> baseListResult) {
                        // The end event carries "detail" to match the AddMessageEvent source and
                        // is posted before the audit check.
                        EventBus.getDefault().post(new SendMessageEndEvent("detail"));
                        if (baseListResult.data != null&&isCommentAudit==0) {
                            // The returned reply goes to the top of this list. A null body or
                            // audit on shows the awaiting-review toast instead.
                            CommentDetailAdapter.this.addData(0, baseListResult.data);
                            ToastUtils.showShortToast(mContext, "评论成功！");

                        } else {
                            ToastUtils.showShortToast(mContext, "评论成功，等待审核！");
                        }
                    }
                });
    }

    private void sendThirdMessage(String parentId, final String content) {
        AddCommentThirdBean addCommentThirdBean = new AddCommentThirdBean(parentId, content,isCommentAudit);
        Observable<BaseDataResult<ReplySecondItemResult>> observable =
                HttpEngine
                        .getHomeService()
                        .addThirdComment(addCommentThirdBean);

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseDataResult<ReplySecondItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseDataResult<ReplySecondItemResult> baseListResult) {
                        EventBus.getDefault().post(new SendMessageEndEvent("detail"));

                        if (baseListResult.data != null&&isCommentAudit==0) {
                            // replyPosition is the row index kept at reply time. Example: tapping
                            // reply on row 2 prepends the new nested reply to row 2's children,
                            // and notifyItemChanged(2) rebinds it.
                            ReplyFirstItemResult firstItemResult = getData().get(replyPosition);
                            // A row with no nested replies may have null children, so a list is
                            // created before adding.
                            if (firstItemResult.children==null){
                                firstItemResult.children=new ArrayList<>();

                            }
                            firstItemResult.children.add(0,baseListResult.data);
                            notifyItemChanged(replyPosition);

                            ToastUtils.showShortToast(mContext, "评论成功！");

                        } else {
                            ToastUtils.showShortToast(mContext, "评论成功，等待审核！");
                        }
                    }
                });
    }

    /**
     * First-level replies here use the "comment_reply" type. The requested state is the opposite
     * of isZan, and the local fields change only on success.
     */
    private void addZan(final ReplyFirstItemResult itemResult) {
        Observable<BaseResult> observable =
                HttpEngine
                        .getHomeService()
                        .setCommentZanState("comment_reply", itemResult.id, itemResult.isZan == 1 ? 0 : 1);

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                    @Override
                    protected void onSuccess200(BaseResult baseResult) {
                        // The count is updated before isZan flips so that it reads the old state.
                        // Example: isZan 0 and zanNum 2 become zanNum 3, then isZan 1.
                        itemResult.zanNum = itemResult.isZan == 1 ? itemResult.zanNum - 1 : itemResult.zanNum + 1;
                        itemResult.isZan = itemResult.isZan == 1 ? 0 : 1;

                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * The same toggle for a nested reply, under the "comment_reply" type. Only the nested adapter
     * passed in is refreshed.
     */
    private void addReplyZan(final CommentDetailSecondAdapter myAdapter, final ReplySecondItemResult replyFirstItemResult) {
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
     * Draws deeper reply rows with avatar, name, like state, content and time. Only the like
     * button is registered for clicks.
     */
    public class CommentDetailSecondAdapter extends BaseQuickAdapter<ReplySecondItemResult, BaseViewHolder> {

        public CommentDetailSecondAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReplySecondItemResult item) {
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
            // setVisible(false) makes the reply button INVISIBLE rather than GONE, so it keeps its
            // space in the layout while no deeper reply can start from this row.
            helper.setVisible(R.id.tv_reply, false);
        }
    }
}
