/*
 * Connects the fragment's tab indicator and view pager fields to views in the inflated layout by
 * id, and fails if either view is missing or of another type. unbind clears both fields and the
 * stored fragment, and throws when called again after that.
 */
package org.dorretia.xhfincal.component.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dorretia.lib.view.customter.NoScrollViewPager;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.widget.indicator.TrackIndicatorView;

public class MyActivityFragment_ViewBinding implements Unbinder {
  private MyActivityFragment target;

  public MyActivityFragment_ViewBinding(MyActivityFragment target, View source) {
    this.target = target;

    target.trackView = Utils.findRequiredViewAsType(source, R.id.track_view, "field 'trackView'", TrackIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MyActivityFragment target = this.target;
    // The target is already null on a repeated unbind, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackView = null;
    target.viewPager = null;
  }
}
