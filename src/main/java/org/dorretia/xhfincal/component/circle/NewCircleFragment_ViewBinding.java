/*
 * Connects NewCircleFragment's fields and its search click handler to the views in a given root:
 * track_view, layout_head and view_pager are looked up by id and cast, and btn_search gets a
 * listener that calls onSearchClicked. Each lookup is required, so a missing id fails at bind time
 * rather than later. unbind undoes both the field assignments and the listener.
 */
package org.dorretia.xhfincal.component.circle;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dorretia.lib.view.customter.NoScrollViewPager;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.widget.indicator.TrackIndicatorView;

public class NewCircleFragment_ViewBinding implements Unbinder {
  private NewCircleFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View btnSearchView;

  public NewCircleFragment_ViewBinding(final NewCircleFragment target, View source) {
    this.target = target;

    target.trackView = Utils.findRequiredViewAsType(source, R.id.track_view, "field 'trackView'", TrackIndicatorView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchClicked'");
    btnSearchView = view;
    // The debouncing listener lets rapid repeat taps through only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NewCircleFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackView = null;
    target.layoutHead = null;
    target.viewPager = null;

    // Removing the listener drops its reference to the fragment along with the stored view.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
