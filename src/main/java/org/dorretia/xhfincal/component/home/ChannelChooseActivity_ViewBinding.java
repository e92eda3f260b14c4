/*
 * Binds ChannelChooseActivity's recyclerView field to R.id.recycler_view, looking in the
 * activity's decor view when no source view is given, and clears the field on unbind. The lookup
 * throws an exception if the layout lacks the view, and a second unbind throws
 * IllegalStateException.
 */
package org.dorretia.xhfincal.component.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dorretia.xhfincal.R;

public class ChannelChooseActivity_ViewBinding implements Unbinder {
  private ChannelChooseActivity target;

  @UiThread
  public ChannelChooseActivity_ViewBinding(ChannelChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelChooseActivity_ViewBinding(ChannelChooseActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
