/*
 * Connects MyCollectionActivityFragment's recyclerView and swipeRefreshLayout fields to views
 * found under a given root view, and clears them again. The constructor looks up recycler_view and
 * swipe_layout by id and expected type, and fails if either view is missing or has another type.
 * unbind nulls both fields and can run only once, because a second call throws.
 */
package org.dorretia.xhfincal.component.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import org.dorretia.xhfincal.R;

/**
 * Description: <活动列表><br>
 */

public class MyCollectionActivityFragment_ViewBinding implements Unbinder {
  private MyCollectionActivityFragment target;

  public MyCollectionActivityFragment_ViewBinding(MyCollectionActivityFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", EasyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectionActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
