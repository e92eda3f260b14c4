/*
 * Supplies the start and end tests for list-like children and forwards the adapter and listener
 * setters to the wrapped list. The start counts as reached when the first item's top is not above
 * the top padding. The end counts as reached when the last item's bottom is not below the bottom
 * padding. An empty list counts as both.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 包住列表类View（ListView等）的下拉刷新：第一项完全可见为顶部，最后一项完全可见为底部
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        ((AdapterView<ListAdapter>) mRefreshableView).setAdapter(adapter);
    }

    public final void setEmptyView(View emptyView) {
        mRefreshableView.setEmptyView(emptyView);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mRefreshableView.setOnScrollListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // With no items, or no children laid out yet, there is nothing to scroll, so a pull may
        // start.
        if (mRefreshableView.getCount() == 0 || mRefreshableView.getChildCount() == 0) {
            return true;
        }
        if (mRefreshableView.getFirstVisiblePosition() == 0) {
            View first = mRefreshableView.getChildAt(0);
            if (first != null) {
                // For example, with paddingTop 10, a first child whose top is at 10 is ready, and
                // one whose top is at 4 is partly scrolled off.
                return first.getTop() >= mRefreshableView.getPaddingTop();
            }
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        int count = mRefreshableView.getCount();
        int lastVisible = mRefreshableView.getLastVisiblePosition();
        if (count == 0) {
            return true;
        }
        if (lastVisible >= count - 1) {
            // Child indexes are relative to the first visible position, so lastVisible minus
            // firstVisible picks the last child shown. A null child gives false.
            View last = mRefreshableView.getChildAt(lastVisible - mRefreshableView.getFirstVisiblePosition());
            if (last != null) {
                return last.getBottom() <= mRefreshableView.getHeight() - mRefreshableView.getPaddingBottom();
            }
        }
        return false;
    }
}
