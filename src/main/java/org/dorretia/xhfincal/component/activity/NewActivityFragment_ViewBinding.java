/*
 * Connects a NewActivityFragment to its tab indicator, header layout and view pager inside the
 * given root view, and sends clicks on the search button to onSearchClicked. The search button
 * gets no field; its view is held only so unbind can remove the listener. unbind nulls the three
 * fields and works once; a second call throws IllegalStateException.
 */
package org.dorretia.xhfincal.component.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dorretia.lib.view.customter.NoScrollViewPager;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.widget.indicator.TrackIndicatorView;

public class NewActivityFragment_ViewBinding implements Unbinder {
  private NewActivityFragment target;

  private View btnSearchView;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the field's type.
   */
  public NewActivityFragment_ViewBinding(final NewActivityFragment target, View source) {
    this.target = target;

    target.trackView = Utils.findRequiredViewAsType(source, R.id.track_view, "field 'trackView'", TrackIndicatorView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchClicked'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NewActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackView = null;
    target.layoutHead = null;
    target.viewPager = null;

    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
