/*
 * Butter Knife binding for MyCircleFragment. The constructor finds the recycler view and refresh
 * layout in the inflated view and assigns them to the fragment's fields, and unbind sets them back
 * to null.
 */
package org.dorretia.xhfincal.component.circle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import org.dorretia.xhfincal.R;

public class MyCircleFragment_ViewBinding implements Unbinder {
  private MyCircleFragment target;

  public MyCircleFragment_ViewBinding(MyCircleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", EasyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCircleFragment target = this.target;
    // target is nulled by the first unbind, so calling unbind again throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
