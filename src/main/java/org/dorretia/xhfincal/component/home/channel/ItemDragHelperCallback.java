package org.dorretia.xhfincal.component.home.channel;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Drag to reorder for my channels: only they move, and only among each other; the channels at the
 * fixed positions (indices into my channel list) neither move nor are moved over. The drag is
 * started by the adapter, so long press does not start it here, and there is no swipe.
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {
    /**
     * My channels start below the header row.
     */
    private static final int MY_START = 1;

    /**
     * Indices count from 0 at the first of my channels, which is adapter position minus 1. This
     * class never changes the list, so it must still match after channels are added, removed or
     * reordered.
     */
    private List<Integer> fixedPositions;

    public ItemDragHelperCallback(List<Integer> fixedPositions) {
        this.fixedPositions = fixedPositions;
    }

    private boolean isMovable(RecyclerView.ViewHolder holder) {
        // Adapter position 3 is index 2 in my channel list.
        return holder.getItemViewType() == ChannelAdapter.TYPE_MY
                && !fixedPositions.contains(holder.getAdapterPosition() - MY_START);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (!isMovable(viewHolder)) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // The dragged row was already checked in getMovementFlags. Refusing the target stops a
        // drag from passing a header, another channel or a fixed position.
        if (!isMovable(target)) {
            return false;
        }
        ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    public interface OnItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);
    }
}
