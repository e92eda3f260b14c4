/*
 * Assigns ShowHistoryActivity's recycler and refresh-layout fields from views found under a root
 * view, and nulls them again on unbind. Each lookup throws if its id is missing from that layout.
 * unbind can run only once per binding.
 */
package org.dorretia.xhfincal.component.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import org.dorretia.xhfincal.R;

public class ShowHistoryActivity_ViewBinding implements Unbinder {
  private ShowHistoryActivity target;

  public ShowHistoryActivity_ViewBinding(ShowHistoryActivity target) {
    // With only an activity given, the lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShowHistoryActivity_ViewBinding(ShowHistoryActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", EasyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShowHistoryActivity target = this.target;
    // A cleared target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
