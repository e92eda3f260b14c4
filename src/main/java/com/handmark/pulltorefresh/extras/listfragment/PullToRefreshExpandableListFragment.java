/*
 * Supplies an expandable pull-to-refresh list to the generic list fragment base by overriding its
 * view factory hook with a concrete view type.
 */
package com.handmark.pulltorefresh.extras.listfragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

/**
 * Fragment implementation of a PullToRefreshBaseListFragment using an expandable list.
 *
 */
public class PullToRefreshExpandableListFragment extends PullToRefreshBaseListFragment<PullToRefreshExpandableListView> {

    @Override
    protected PullToRefreshExpandableListView onCreatePullToRefreshListView(LayoutInflater inflater,
                                                                            Bundle savedInstanceState) {
        // Built in code from the host activity; the inflater and saved state are ignored.
        return new PullToRefreshExpandableListView(getActivity());
    }

}
