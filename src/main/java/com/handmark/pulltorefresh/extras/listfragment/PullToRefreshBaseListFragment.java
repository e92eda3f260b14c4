package com.handmark.pulltorefresh.extras.listfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A ListFragment whose list is a pull-to-refresh view: the view made by
 * onCreatePullToRefreshListView takes the place of the plain list. Its refreshable view carries
 * android.R.id.list, so the ListFragment methods (setListAdapter, getListView) act on it.
 */
public abstract class PullToRefreshBaseListFragment<T extends PullToRefreshBase<? extends AbsListView>> extends ListFragment {

    /**
     * Set in onCreateView; null until the view is created.
     */
    private T mPullToRefreshListView;

    /**
     * Swaps the plain list made by ListFragment for the pull-to-refresh view in the same parent
     * slot. Subclasses must return a view whose list has the id android.R.id.list so ListFragment
     * still finds it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        ListView lv = (ListView) layout.findViewById(android.R.id.list);
        ViewGroup parent = (ViewGroup) lv.getParent();
        // The new view goes in at this index with the old LayoutParams, so it keeps the old list's
        // place in the layout.
        int index = parent.indexOfChild(lv);
        parent.removeViewAt(index);
        mPullToRefreshListView = onCreatePullToRefreshListView(inflater, savedInstanceState);
        parent.addView(mPullToRefreshListView, index, lv.getLayoutParams());
        return layout;
    }

    /**
     * Null before onCreateView has run.
     */
    public final T getPullToRefreshListView() {
        return mPullToRefreshListView;
    }

    protected abstract T onCreatePullToRefreshListView(LayoutInflater inflater, Bundle savedInstanceState);
}
