/*
 * Assigns ThumbUpListFragment's recycler and refresh-layout fields from views found under the
 * fragment's root view, and nulls them on unbind. Each lookup throws when its id is missing. There
 * is no single-argument constructor, so the caller must always pass the inflated view.
 */
package org.dorretia.xhfincal.component.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import org.dorretia.xhfincal.R;

public class ThumbUpListFragment_ViewBinding implements Unbinder {
  private ThumbUpListFragment target;

  public ThumbUpListFragment_ViewBinding(ThumbUpListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", EasyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ThumbUpListFragment target = this.target;
    // A null target means this binding was already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
