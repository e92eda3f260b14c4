/*
 * Connects SearchCircleActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up every annotated view under a root view, assigns it to the activity's
 * fields, and attaches debouncing click listeners that call the cancel and clear-history handlers.
 * unbind reverses this once, nulling the fields and detaching the listeners.
 */
package org.dorretia.xhfincal.component.circle;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.widget.CommonSearchView;

public class SearchCircleActivity_ViewBinding implements Unbinder {
  private SearchCircleActivity target;

  /**
   * Kept so that unbind can detach the listeners set on these two views.
   */
  private View tvCancelView;

  private View tvSearchClearView;

  public SearchCircleActivity_ViewBinding(SearchCircleActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SearchCircleActivity_ViewBinding(final SearchCircleActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted description if the id is absent or has the wrong
    // type, rather than leaving a null field.
    target.csvSearch = Utils.findRequiredViewAsType(source, R.id.csv_search, "field 'csvSearch'", CommonSearchView.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.slSearch = Utils.findRequiredViewAsType(source, R.id.sl_search, "field 'slSearch'", EasyRefreshLayout.class);
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
    target.rlSearchHistory = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rlSearchHistory'", RelativeLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", RelativeLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    tvCancelView = view;
    // The debouncing listener ignores rapid repeat clicks, so the handler runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_clear, "method 'onSearchClearClick'");
    tvSearchClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClearClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchCircleActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
