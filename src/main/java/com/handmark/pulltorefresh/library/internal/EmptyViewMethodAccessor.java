package com.handmark.pulltorefresh.library.internal;

import android.view.View;

/**
 * Class that allows Empty Views to be wrapped in PullToRefresh layouts by
 * calling setEmptyView on the actual AdapterView.
 */

public interface EmptyViewMethodAccessor {
    /**
     * setEmptyView is the public entry, while setEmptyViewInternal reaches the wrapped AdapterView
     * directly.
     */
    public void setEmptyView(View emptyView);

    public void setEmptyViewInternal(View emptyView);
}
