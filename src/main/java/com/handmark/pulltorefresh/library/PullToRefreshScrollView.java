/*
 * Wraps a ScrollView and judges its ends by the scroll offset: the start at scrollY 0, and the end
 * once the scroll reaches the content height minus the view height.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 带下拉刷新/上拉加载的ScrollView
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs);
        scrollView.setId(View.generateViewId());
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View child = mRefreshableView.getChildAt(0);
        // With no content child there is nothing to scroll, so the end counts as reached.
        if (child == null) {
            return true;
        }
        // For example, content 1000px tall in a 600px view is at the end from scrollY 400. Content
        // shorter than the view gives a negative limit, so it is always ready.
        return mRefreshableView.getScrollY() >= child.getHeight() - mRefreshableView.getHeight();
    }
}
