/*
 * Looks up the fragment's list and refresh layout inside the given root view and assigns them to
 * its fields. unbind nulls both, and a second unbind throws.
 */
package org.dorretia.xhfincal.component.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import org.dorretia.xhfincal.R;

public class ReplyToMeListFragment_ViewBinding implements Unbinder {
  private ReplyToMeListFragment target;

  /**
   * Only the form taking an explicit source view exists, because a fragment has no window of its
   * own to search.
   */
  public ReplyToMeListFragment_ViewBinding(ReplyToMeListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", EasyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReplyToMeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
