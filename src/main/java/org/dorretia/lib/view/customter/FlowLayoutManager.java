/*
 * Lays out every adapter item in one pass of onLayoutChildren, left to right with wrapping, and
 * records the resulting content height for getTotalHeight. The manager does not scroll, and the
 * constructor turns on auto-measure so RecyclerView sizes itself from the laid-out children.
 */
package org.dorretia.lib.view.customter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 流式布局：子项从左到右排列，一行放不下时换行；高度随内容
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private int totalHeight;

    public FlowLayoutManager() {
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All current views go to scrap first, so each pass rebuilds the whole layout from
        // position 0.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            totalHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        int usableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            // Wraps when the item would pass the right padded edge, but never for the first item
            // of a line, so an over-wide item sits alone on its line. For example, with width 300,
            // no padding and items of width 120, the third starts at 240; 360 > 300, so it moves
            // down by the tallest height of the line.
            if (left + width > getPaddingLeft() + usableWidth && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, left, top, left + width, top + height);
            left += width;
            lineHeight = Math.max(lineHeight, height);
        }
        totalHeight = top + lineHeight + getPaddingBottom();
    }

    public int getTotalHeight() {
        return totalHeight;
    }
}
