/*
 * Plugs a plain pull-to-refresh list view into the generic list fragment base through its factory
 * hook.
 */
package com.handmark.pulltorefresh.extras.listfragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Sample Fragment implementation of an PullToRefreshListFragment.
 *
 */
public class PullToRefreshListFragment extends PullToRefreshBaseListFragment<PullToRefreshListView> {

    @Override
    protected PullToRefreshListView onCreatePullToRefreshListView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Constructed from the host activity; neither argument is used.
        return new PullToRefreshListView(getActivity());
    }

}
