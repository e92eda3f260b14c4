/*
 * Binds a KuaiXunNewsSearchFragment's list and pull-to-refresh views from an inflated layout and
 * releases them again. The constructor looks up both views by id and writes them straight into the
 * fragment's fields; unbind, which may run only once, sets those fields back to null.
 */
package org.dorretia.xhfincal.component.home.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import org.dorretia.xhfincal.R;

public class KuaiXunNewsSearchFragment_ViewBinding implements Unbinder {
  private KuaiXunNewsSearchFragment target;

  @UiThread
  public KuaiXunNewsSearchFragment_ViewBinding(KuaiXunNewsSearchFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KuaiXunNewsSearchFragment target = this.target;
    // A second unbind finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
