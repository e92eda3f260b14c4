/*
 * Detects when a RecyclerView comes to rest with its final adapter item on screen and then calls
 * onLoadNextPage, which subclasses override to fetch another page. onScrolled records the highest
 * visible adapter position in a field, and onScrollStateChanged reads that field when scrolling
 * stops, so the check relies on an earlier onScrolled call.
 */
package org.dorretia.lib.view.utils;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView滑动到最后一项时回调onLoadNextPage，用于加载下一页
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Highest adapter position seen on screen after the latest scroll; it starts at 0 and is left
     * unchanged for layout managers other than the three handled below.
     */
    private int lastVisibleItemPosition;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so whichever of these two tests comes
        // first catches grids.
        if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            // Passing null lets the manager allocate one slot per span, each holding the last
            // visible position in that span, so the maximum over spans is the true last item:
            // spans ending at 7, 9 and 8 give 9.
            int[] positions = manager.findLastVisibleItemPositions(null);
            lastVisibleItemPosition = positions.length > 0 ? positions[0] : 0;
            for (int position : positions) {
                lastVisibleItemPosition = Math.max(lastVisibleItemPosition, position);
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // Fires only once scrolling settles, at least one child is laid out, and the last visible
        // position reaches the final index; with 20 items that means position 19 or more.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && visibleItemCount > 0
                && lastVisibleItemPosition >= totalItemCount - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    /**
     * 加载下一页
     */
    public void onLoadNextPage(View view) {
    }
}
