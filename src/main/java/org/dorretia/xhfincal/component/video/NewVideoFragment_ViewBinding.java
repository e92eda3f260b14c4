/*
 * Binds a NewVideoFragment's indicator, header and pager from a root view and sends debounced
 * clicks on the search button to onSearchClicked. The search button is looked up only as a click
 * source and kept in a field for unbind. unbind nulls the three fields and detaches the listener,
 * and it may run only once.
 */
package org.dorretia.xhfincal.component.video;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dorretia.lib.view.customter.NoScrollViewPager;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.widget.indicator.TrackIndicatorView;

public class NewVideoFragment_ViewBinding implements Unbinder {
  private NewVideoFragment target;

  private View view7f0a0095;

  public NewVideoFragment_ViewBinding(final NewVideoFragment target, View source) {
    this.target = target;

    View view;
    target.trackView = Utils.findRequiredViewAsType(source, R.id.track_view, "field 'trackView'", TrackIndicatorView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    // No field receives this view, so a missing id reports only the method it was needed for.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchClicked'");
    view7f0a0095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NewVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, a second unbind throws instead of touching the already cleared
    // listener.
    this.target = null;

    target.trackView = null;
    target.layoutHead = null;
    target.viewPager = null;

    view7f0a0095.setOnClickListener(null);
    view7f0a0095 = null;
  }
}
