/*
 * Binds the fragment's lstContent field to the R.id.lst_content view of the given layout, which
 * must contain that view as a CustomerListView. unbind clears the field and the target again.
 */
package org.dorretia.xhfincal.circle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.CustomerListView;

import org.dorretia.xhfincal.R;

public class CelebrityFragment_ViewBinding<T extends CelebrityFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CelebrityFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lstContent = Utils.findRequiredViewAsType(source, R.id.lst_content, "field 'lstContent'", CustomerListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lstContent = null;

    this.target = null;
  }
}
