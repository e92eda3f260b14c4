/*
 * Gives every RecyclerView item the same gap on all four sides through getItemOffsets.
 */
package org.dorretia.lib.view.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView条目间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap in pixels per side, so two neighbouring items end up two gaps apart while outer edges
     * get one.
     */
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.top = space;
        outRect.bottom = space;
    }
}
