/*
 * Connects the fragment's two annotated fields to views in the inflated layout: the constructor
 * looks up the list and the refresh layout by id, and fails if either is missing or of another
 * type. unbind clears those fields and the stored fragment, and throws if it is called a second
 * time.
 */
package org.dorretia.xhfincal.component.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import org.dorretia.xhfincal.R;

public class ActivityListFragment_ViewBinding implements Unbinder {
  private ActivityListFragment target;

  public ActivityListFragment_ViewBinding(ActivityListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", EasyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ActivityListFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
