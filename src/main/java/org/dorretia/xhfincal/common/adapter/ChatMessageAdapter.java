/*
 * Holds live chat messages in arrival order and shows each with a head image, sender name, time of
 * day and text, plus an optional picture. addMessage appends one message and removeMessage deletes
 * one by id. Each change is announced for only the affected row, so the other rows are not
 * rebound.
 */
package org.dorretia.xhfincal.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.util.system.TimeUtils;
import org.dorretia.lib.view.customter.CircleImageView;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.common.bean.CustomizeMessage;

/**
 * 直播聊天室消息列表：发送者头像、昵称、时间、文字，主持区消息可带一张图片
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.ViewHolder> {
    private Context context;
    /**
     * Owned by the adapter and changed only through addMessage and removeMessage.
     */
    private List<CustomizeMessage> list = new ArrayList<>();

    public ChatMessageAdapter(Context context) {
        this.context = context;
    }

    public void addMessage(CustomizeMessage message) {
        list.add(message);
        // The new message is always last, so its position is size - 1 after the add; for example,
        // adding to 3 messages inserts at position 3.
        notifyItemInserted(list.size() - 1);
    }

    /**
     * 删除 id 相同的消息
     */
    public void removeMessage(String id) {
        // Stops at the first message whose id matches. An empty or null id removes nothing, and
        // with no match the list stays as it is.
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(id) && id.equals(list.get(i).getId())) {
                // Removing first and then passing the same index to notifyItemRemoved keeps the
                // RecyclerView in step with the data.
                list.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_chat_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CustomizeMessage message = list.get(position);
        holder.tvAuthorName.setText(message.getUserName());
        // Shows the time of day as HH:mm:ss, without the date.
        holder.tvTime.setText(TimeUtils.millis2String(message.getDate(), "HH:mm:ss"));
        holder.tvContent.setText(message.getContent());
        GlideUtils.getInstance().loadImageWithNoAnim(context, message.getUserImg(), holder.ivHeadPhoto);
        // Both branches are needed because a recycled holder keeps the previous row's visibility
        // for the picture.
        if (TextUtils.isEmpty(message.getImg())) {
            holder.ivShow.setVisibility(View.GONE);
        } else {
            holder.ivShow.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().loadImageWithNoAnim(context, message.getImg(), holder.ivShow);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivHeadPhoto;
        TextView tvAuthorName;
        TextView tvTime;
        TextView tvContent;
        ImageView ivShow;

        /**
         * These ids must exist in layout_chat_message_item, which onCreateViewHolder inflates.
         */
        ViewHolder(View view) {
            super(view);
            ivHeadPhoto = view.findViewById(R.id.iv_head_photo);
            tvAuthorName = view.findViewById(R.id.tv_author_name);
            tvTime = view.findViewById(R.id.tv_time);
            tvContent = view.findViewById(R.id.tv_content);
            ivShow = view.findViewById(R.id.iv_show);
        }
    }
}
