/*
 * Assigns FlashNewsFragment's list and refresh-layout fields from its inflated view, and nulls
 * them again on unbind.
 */
package org.dorretia.xhfincal.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.widget.MyRefreshLayout;

public class FlashNewsFragment_ViewBinding<T extends FlashNewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FlashNewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the expected type, and the
    // message names the field.
    target.ptrLst = Utils.findRequiredViewAsType(source, R.id.ptr_lst, "field 'ptrLst'", RecyclerView.class);
    target.myRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'myRefreshLayout'", MyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptrLst = null;
    target.myRefreshLayout = null;

    this.target = null;
  }
}
