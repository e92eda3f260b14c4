/*
 * Rows are laid out by position from the two list sizes alone, so each change to either list is
 * followed by a notify call that matches it. The lists are the caller's own references, changed in
 * place, so getMyChannelItems and getOtherChannelItems return the edited order. isEditMode drives
 * both the header texts and the delete marks. Click listeners are wired once per holder when it is
 * created and read the holder's current adapter position when they fire.
 */
package org.dorretia.xhfincal.component.home.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.event.ChannelEditDoneEvent;
import org.dorretia.xhfincal.component.model.beans.home.ChannelItemResult;
import org.greenrobot.eventbus.EventBus;

/**
 * My channels and the other channels in one list: a header, my channels, a header, the others.
 * 编辑 (or a long press on one of my channels) starts edit mode, where my channels are dragged into
 * a new order and a tap moves one to the others; a tap on another channel adds it to mine. Fixed
 * channels stay where they are. The edit is done on 完成, or at once for a tap outside edit mode,
 * and then ChannelEditDoneEvent is posted.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemDragHelperCallback.OnItemMoveListener {
    public static final int TYPE_MY_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER_HEADER = 2;
    public static final int TYPE_OTHER = 3;

    /**
     * One header row before my channels.
     */
    private static final int MY_START = 1;

    private Context mContext;
    private ItemTouchHelper mItemTouchHelper;
    private List<ChannelItemResult> mMyChannelItems;
    private List<ChannelItemResult> mOtherChannelItems;
    /**
     * Off at first; changed only through setEditMode.
     */
    private boolean isEditMode;

    public ChannelAdapter(Context context, ItemTouchHelper helper, List<ChannelItemResult> myChannelItems, List<ChannelItemResult> otherChannelItems) {
        mContext = context;
        mItemTouchHelper = helper;
        mMyChannelItems = myChannelItems;
        mOtherChannelItems = otherChannelItems;
    }

    public List<ChannelItemResult> getMyChannelItems() {
        return mMyChannelItems;
    }

    public List<ChannelItemResult> getOtherChannelItems() {
        return mOtherChannelItems;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Also one past the last of my channels: with three of mine the other header is row 4.
     */
    private int otherHeaderPosition() {
        return MY_START + mMyChannelItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is my header, rows 1..n my channels, n+1 the other header and the rest the others;
        // with both lists empty there are only rows 0 and 1.
        if (position == 0) {
            return TYPE_MY_HEADER;
        } else if (position < otherHeaderPosition()) {
            return TYPE_MY;
        } else if (position == otherHeaderPosition()) {
            return TYPE_OTHER_HEADER;
        }
        return TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        // The 2 are the two header rows, present even when both lists are empty.
        return mMyChannelItems.size() + mOtherChannelItems.size() + 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_MY_HEADER || viewType == TYPE_OTHER_HEADER) {
            HeaderHolder holder = new HeaderHolder(inflater.inflate(R.layout.item_channel_choose_header, parent, false));
            // Both header kinds get the toggle, but the other header hides it on bind.
            holder.tvEdit.setOnClickListener(v -> setEditMode(!isEditMode));
            return holder;
        }
        ChannelHolder holder = new ChannelHolder(inflater.inflate(R.layout.item_channel_choose_item, parent, false));
        holder.itemView.setOnClickListener(v -> onChannelClicked(holder));
        holder.itemView.setOnLongClickListener(v -> {
            // Declining the long press leaves headers, other channels and fixed channels unable to
            // start a drag.
            if (holder.getItemViewType() != TYPE_MY || isFixed(holder)) {
                return false;
            }
            if (!isEditMode) {
                setEditMode(true);
            }
            mItemTouchHelper.startDrag(holder);
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_MY_HEADER) {
            HeaderHolder header = (HeaderHolder) holder;
            header.tvTitle.setText("我的频道");
            header.tvTip.setText(isEditMode ? "拖动排序，点击移除" : "长按编辑");
            header.tvEdit.setVisibility(View.VISIBLE);
            header.tvEdit.setText(isEditMode ? "完成" : "编辑");
        } else if (viewType == TYPE_OTHER_HEADER) {
            HeaderHolder header = (HeaderHolder) holder;
            header.tvTitle.setText("更多频道");
            header.tvTip.setText("点击添加频道");
            header.tvEdit.setVisibility(View.GONE);
        } else if (viewType == TYPE_MY) {
            ChannelHolder channel = (ChannelHolder) holder;
            // Each list index is the position minus the rows above it.
            ChannelItemResult item = mMyChannelItems.get(position - MY_START);
            boolean fixed = item.getIsFixed() == 1;
            channel.tvName.setText(item.getName());
            // In edit mode fixed channels get the lighter text and no delete mark; outside it
            // every row of mine looks the same.
            channel.tvName.setTextColor(fixed && isEditMode ? 0xFF999999 : 0xFF333333);
            channel.tvDelete.setVisibility(isEditMode && !fixed ? View.VISIBLE : View.GONE);
        } else {
            ChannelHolder channel = (ChannelHolder) holder;
            ChannelItemResult item = mOtherChannelItems.get(position - otherHeaderPosition() - 1);
            channel.tvName.setText("+ " + item.getName());
            channel.tvName.setTextColor(0xFF333333);
            channel.tvDelete.setVisibility(View.GONE);
        }
    }

    private boolean isFixed(RecyclerView.ViewHolder holder) {
        // A holder with no position gives -1, so index -2, and reads as not fixed, as does any row
        // past my channels.
        int index = holder.getAdapterPosition() - MY_START;
        return index >= 0 && index < mMyChannelItems.size() && mMyChannelItems.get(index).getIsFixed() == 1;
    }

    private void onChannelClicked(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // Skips a holder no longer tied to an adapter position, as after its row was removed.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (holder.getItemViewType() == TYPE_MY) {
            if (!isEditMode || isFixed(holder)) {
                return;
            }
            // Goes to the head of the other channels, just below their header.
            ChannelItemResult item = mMyChannelItems.remove(position - MY_START);
            mOtherChannelItems.add(0, item);
            // With five of mine, tapping row 4 leaves four, the header at 5 and the item at 6; the
            // change call rebinds it with the plus sign and no delete mark.
            int to = otherHeaderPosition() + 1;
            notifyItemMoved(position, to);
            notifyItemChanged(to);
        } else {
            // Goes to the end of my channels, just above the other header.
            ChannelItemResult item = mOtherChannelItems.remove(position - otherHeaderPosition() - 1);
            mMyChannelItems.add(item);
            // With four of mine, tapping row 8 takes other index 2; mine grow to five, the header
            // moves to 6 and the item lands at 5.
            int to = otherHeaderPosition() - 1;
            notifyItemMoved(position, to);
            notifyItemChanged(to);
            // Outside edit mode the addition is final at once; inside it, the event waits for 完成.
            if (!isEditMode) {
                EventBus.getDefault().post(new ChannelEditDoneEvent());
            }
        }
    }

    private void setEditMode(boolean editMode) {
        isEditMode = editMode;
        // A payload keeps each holder in place, so a drag started with edit mode goes on.
        notifyItemRangeChanged(0, getItemCount(), editMode);
        // Only leaving edit mode posts the event, so entering and leaving with no change still
        // posts one.
        if (!editMode) {
            EventBus.getDefault().post(new ChannelEditDoneEvent());
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both positions are rows of my channels; removing then inserting gives the new order, so
        // a move from 4 to 3 takes index 3 and puts it at index 2. No event is posted here; it
        // waits for edit mode to end.
        ChannelItemResult item = mMyChannelItems.remove(fromPosition - MY_START);
        mMyChannelItems.add(toPosition - MY_START, item);
        notifyItemMoved(fromPosition, toPosition);
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTip;
        TextView tvEdit;

        HeaderHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_channel_title);
            tvTip = itemView.findViewById(R.id.tv_channel_tip);
            tvEdit = itemView.findViewById(R.id.tv_channel_edit);
        }
    }

    /**
     * Channel row views; tvDelete is the mark shown on removable channels in edit mode.
     */
    static class ChannelHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDelete;

        ChannelHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_channel_name);
            tvDelete = itemView.findViewById(R.id.tv_channel_delete);
        }
    }
}
