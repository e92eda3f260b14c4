/*
 * Looks up the tab indicator and the pager in the activity's layout and stores them in
 * MessageActivity's fields, then nulls them on unbind. A view that is missing from the layout, or
 * has the wrong type, fails when binding rather than on first use.
 */
package org.dorretia.xhfincal.component.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dorretia.lib.view.customter.NoScrollViewPager;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.widget.indicator.TrackIndicatorView;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.trackView = Utils.findRequiredViewAsType(source, R.id.track_view, "field 'trackView'", TrackIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackView = null;
    target.viewPager = null;
  }
}
