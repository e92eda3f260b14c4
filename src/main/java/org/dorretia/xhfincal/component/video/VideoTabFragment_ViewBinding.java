/*
 * Connects VideoTabFragment's indicator, header and pager to its inflated views and sends search
 * button clicks to onSearchClicked(); unbind() undoes all of this and may be called only once.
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

public class VideoTabFragment_ViewBinding implements Unbinder {
  private VideoTabFragment target;

  /**
   * Kept so that unbind() can remove the click listener it set.
   */
  private View btnSearchView;

  public VideoTabFragment_ViewBinding(final VideoTabFragment target, View source) {
    this.target = target;

    target.trackView = Utils.findRequiredViewAsType(source, R.id.track_view, "field 'trackView'", TrackIndicatorView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    // The message names the method, because the button is looked up only to carry the click
    // handler.
    btnSearchView = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchClicked'");
    // The debouncing listener ignores a second click that follows the first too closely, so the
    // search screen is not opened twice.
    btnSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VideoTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackView = null;
    target.layoutHead = null;
    target.viewPager = null;


    // The listener is removed because it holds the fragment.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
