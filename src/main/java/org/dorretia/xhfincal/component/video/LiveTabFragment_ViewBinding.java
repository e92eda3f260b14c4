/*
 * Looks up a LiveTabFragment's indicator, header, pager and search button in a root view, assigns
 * them to the fragment's fields and sends debounced clicks on the search button to
 * onSearchClicked. unbind undoes this once: it nulls those fields and detaches the click listener,
 * and any later call throws.
 */
package org.dorretia.xhfincal.component.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dorretia.lib.view.customter.NoScrollViewPager;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.widget.indicator.TrackIndicatorView;

public class LiveTabFragment_ViewBinding implements Unbinder {
  private LiveTabFragment target;

  /**
   * Keeps the search button after construction so unbind can remove its click listener.
   */
  private View view7f0a0095;

  public LiveTabFragment_ViewBinding(final LiveTabFragment target, View source) {
    this.target = target;

    View view;
    target.trackView = Utils.findRequiredViewAsType(source, R.id.track_view, "field 'trackView'", TrackIndicatorView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    // One lookup serves both the ivSearch field and the click handler, so a missing id fails with
    // a message naming both.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'ivSearch' and method 'onSearchClicked'");
    target.ivSearch = Utils.castView(view, R.id.btn_search, "field 'ivSearch'", ImageView.class);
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
    LiveTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the check above.
    this.target = null;

    target.trackView = null;
    target.layoutHead = null;
    target.viewPager = null;
    target.ivSearch = null;

    view7f0a0095.setOnClickListener(null);
    view7f0a0095 = null;
  }
}
