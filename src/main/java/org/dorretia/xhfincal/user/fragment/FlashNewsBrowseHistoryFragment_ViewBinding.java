/*
 * Assigns the list and refresh-layout fields of a FlashNewsBrowseHistoryFragment from its inflated
 * view, and clears them on unbind.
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

public class FlashNewsBrowseHistoryFragment_ViewBinding<T extends FlashNewsBrowseHistoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FlashNewsBrowseHistoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.ptrLst = Utils.findRequiredViewAsType(source, R.id.ptr_lst, "field 'ptrLst'", RecyclerView.class);
    target.myRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'myRefreshLayout'", MyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptrLst = null;
    target.myRefreshLayout = null;

    this.target = null;
  }
}
