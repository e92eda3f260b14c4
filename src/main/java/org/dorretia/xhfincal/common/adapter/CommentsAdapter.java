/*
 * Shows news comments as rows with the commenter's name, the comment text and a blue 回复 link,
 * built in code and reused through a ViewHolder tag. Pages arrive through the DataNotifyChanged
 * calls, and notifyOneItemChanged inserts a newly posted comment locally without a reload. A tap
 * on the reply link passes that comment's username and id to the CommentsListener, if one is set.
 */
package org.dorretia.xhfincal.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.xhfincal.common.listener.CommentsListener;
import org.dorretia.xhfincal.homepage.bean.CommentBean;
import org.dorretia.xhfincal.utils.DataNotifyChanged;

/**
 * 资讯评论列表：评论者、内容与“回复”，点回复交给 CommentsListener
 */
public class CommentsAdapter extends BaseAdapter implements DataNotifyChanged<CommentBean.ListBean> {
    private Context context;
    private List<CommentBean.ListBean> list = new ArrayList<>();
    private CommentsListener commentsListener;
    private String articleId;

    public CommentsAdapter(Context context) {
        this.context = context;
    }

    public void setCommentsListener(CommentsListener commentsListener) {
        this.commentsListener = commentsListener;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not stay with a comment when items are inserted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is built only when no recycled view is offered; otherwise the holder from the
        // tag is reused.
        if (convertView == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(30, 20, 30, 20);
            holder = new ViewHolder();
            // Children are added in call order, so the name is on top, then the content, then the
            // reply link.
            holder.tvName = text(layout, 13, "#888888");
            holder.tvContent = text(layout, 15, "#333333");
            holder.btnReply = text(layout, 13, "#1A6DE5");
            holder.btnReply.setText("回复");
            convertView = layout;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommentBean.ListBean bean = list.get(position);
        holder.tvName.setText(bean.getUsername());
        holder.tvContent.setText(bean.getContent());
        // The click listener is reset on every call, so a recycled row always replies to the
        // comment it now shows; the final bean ties the click to this position.
        holder.btnReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing.
                if (commentsListener != null) {
                    commentsListener.CommentReply(bean.getUsername(), bean.getId());
                }
            }
        });
        return convertView;
    }

    /**
     * Makes a TextView with the given text size in sp and a hex colour, adds it as the next child
     * of layout, and returns it.
     */
    private TextView text(LinearLayout layout, int size, String color) {
        TextView textView = new TextView(context);
        textView.setTextSize(size);
        textView.setTextColor(Color.parseColor(color));
        layout.addView(textView);
        return textView;
    }

    /**
     * 新发的评论：回复放在被回复的评论之后，否则放在最前
     */
    public void notifyOneItemChanged(CommentBean.ListBean data, String replyId) {
        // Position starts at 0, so a null replyId, or one not found, puts the comment first. A
        // match at index i puts it right after; for example, replying to the comment at index 2
        // inserts at 3, ahead of earlier replies to that comment.
        int position = 0;
        if (replyId != null) {
            for (int i = 0; i < list.size(); i++) {
                if (replyId.equals(list.get(i).getId())) {
                    position = i + 1;
                    break;
                }
            }
        }
        // Inserting shifts every later comment down by one before the whole list redraws.
        list.add(position, data);
        notifyDataSetChanged();
    }

    @Override
    public void notifyFirstPageDataChangedToAdapter(List<CommentBean.ListBean> list) {
        // Keeps the caller's list object, so appends and inserts also change that list.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<CommentBean.ListBean> list) {
        // Appends the next page after everything shown, including comments inserted locally.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvContent;
        TextView btnReply;
    }
}
