/*
 * Binds the search activity's views and click handlers. The constructor finds each view by id,
 * stores it in the activity's fields, and connects the cancel and clear-history buttons to
 * onCancelClick and onSearchClearClick. unbind undoes the same bindings, and a second call fails.
 */
package org.dorretia.xhfincal.component.video;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.widget.CommonSearchView;

public class SearchVideoActivity_ViewBinding implements Unbinder {

    private SearchVideoActivity target;

    private View tvCancelView;
    private View tvSearchClearView;

    public SearchVideoActivity_ViewBinding(SearchVideoActivity activity) {

        // Uses the window's decor view as the root for every id lookup.
        this(activity, activity.getWindow().getDecorView());
    }

    public SearchVideoActivity_ViewBinding(SearchVideoActivity target, View source) {

        this.target = target;

        // A required view missing from the layout makes ButterKnife throw, and the quoted name
        // appears in that error message.
        target.csvSearch = Utils.findRequiredViewAsType(source, R.id.csv_search, "field 'csvSearch'", CommonSearchView.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.slSearch = Utils.findRequiredViewAsType(source, R.id.sl_search, "field 'slSearch'", EasyRefreshLayout.class);
        target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
        target.rlSearchHistory = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rlSearchHistory'", RelativeLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", RelativeLayout.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);

        // The clicked views are kept in fields so unbind can detach their listeners.
        tvCancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
        // A debouncing listener ignores a click arriving right after another, so one tap cannot
        // open two dialogs or call finish twice.
        tvCancelView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {

                target.onCancelClick();
            }
        });

        tvSearchClearView = Utils.findRequiredView(source, R.id.tv_search_clear, "method 'onSearchClearClick'");
        tvSearchClearView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {

                target.onSearchClearClick();
            }
        });
    }

    @Override
    public void unbind() {

        SearchVideoActivity target = this.target;
        // A second unbind throws because target was already set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.csvSearch = null;
        target.rvSearch = null;
        target.slSearch = null;
        target.rvSearchHistory = null;
        target.rlSearchHistory = null;
        target.llSearch = null;
        target.rlSearch = null;

        // Removing the listeners drops their references to the activity.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;

        tvSearchClearView.setOnClickListener(null);
        tvSearchClearView = null;
    }
}
