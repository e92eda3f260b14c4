/*
 * Binds the fragment's videoList field. The constructor finds the required view in the inflated
 * layout, and unbind clears the field so the fragment no longer holds the view.
 */
package org.dorretia.xhfincal.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.homepage.utils.VideoListLayout;

public class HomeVideoFragment_ViewBinding<T extends HomeVideoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeVideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.videoList = Utils.findRequiredViewAsType(source, R.id.videoList, "field 'videoList'", VideoListLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoList = null;

    this.target = null;
  }
}
