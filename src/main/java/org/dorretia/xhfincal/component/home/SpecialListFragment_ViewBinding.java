/*
 * Links the fragment's list and refresh-layout fields to the views with matching ids under the
 * given root view, and clears them on unbind. unbind works once; after the target has been
 * cleared, a later call throws IllegalStateException.
 */
package org.dorretia.xhfincal.component.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import org.dorretia.xhfincal.R;

public class SpecialListFragment_ViewBinding implements Unbinder {
  private SpecialListFragment target;

  @UiThread
  public SpecialListFragment_ViewBinding(SpecialListFragment target, View source) {
    this.target = target;

    // The field text is used only in the error raised when the id is missing or the view has the
    // wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind throw at the null check.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
