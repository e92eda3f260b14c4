/*
 * Finds the fragment's recycler view and refresh layout in the inflated view by id and assigns
 * them to its fields. unbind clears both fields and drops the target, so a second unbind throws.
 */
package org.dorretia.xhfincal.component.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.dorretia.xhfincal.R;

public class SubChannelItemFragment_ViewBinding implements Unbinder {
  private SubChannelItemFragment target;

  public SubChannelItemFragment_ViewBinding(SubChannelItemFragment target, View source) {
    this.target = target;

    // If either id is missing or has another view type, the lookup throws with the quoted field
    // name in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SubChannelItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
