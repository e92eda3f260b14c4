/*
 * Connects a search screen's activity to its layout. The views for the search box, result list,
 * refresh layout, history list and the three containers are looked up by id and stored in the
 * activity's fields. Click handlers are attached to the cancel text and the clear-history control.
 * unbind later reverses this: it empties those fields and detaches both listeners, so it must run
 * only once per binding.
 */
package org.dorretia.xhfincal.component.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.widget.CommonSearchView;

public class SearchActivityActivity_ViewBinding implements Unbinder {
  private SearchActivityActivity target;

  /**
   * Holds the cancel view itself, apart from the activity field, so that unbind can still detach
   * its listener after target.tvCancel has been cleared.
   */
  private View tvCancelView;

  /**
   * The clear control has no field on the activity, so this reference is the only handle unbind
   * has for removing its listener.
   */
  private View tvSearchClearView;

  /**
   * Uses the window's decor view as the search root, so every id below must be somewhere in the
   * activity's content.
   */
  @UiThread
  public SearchActivityActivity_ViewBinding(SearchActivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivityActivity_ViewBinding(final SearchActivityActivity target, View source) {
    this.target = target;

    // Reused for both clickable views, because each needs to be found once and then both stored
    // and given a listener.
    View view;
    // Each lookup throws if the id is absent or has a different type, so a layout change fails
    // here at bind time instead of leaving a null field.
    target.csvSearch = Utils.findRequiredViewAsType(source, R.id.csv_search, "field 'csvSearch'", CommonSearchView.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.slSearch = Utils.findRequiredViewAsType(source, R.id.sl_search, "field 'slSearch'", EasyRefreshLayout.class);
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
    target.rlSearchHistory = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rlSearchHistory'", RelativeLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", RelativeLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancelClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops repeated taps that arrive close together, so onCancelClick is
    // not run twice by a double tap.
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
  @CallSuper
  public void unbind() {
    SearchActivityActivity target = this.target;
    // Throws on a second call, because target and the stored views are already null and the steps
    // below would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csvSearch = null;
    target.rvSearch = null;
    target.slSearch = null;
    target.rvSearchHistory = null;
    target.rlSearchHistory = null;
    target.llSearch = null;
    target.rlSearch = null;
    target.tvCancel = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so a view that
    // outlives the screen does not keep it alive.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSearchClearView.setOnClickListener(null);
    tvSearchClearView = null;
  }
}
