/*
 * Binds the fragment's three @BindView fields to views in the inflated layout, with each lookup
 * failing if the id is missing or has the wrong type. unbind nulls them and may be called only
 * once.
 */
package org.dorretia.xhfincal.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoFrameLayout;

import org.dorretia.xhfincal.R;

public class KuaiXunFragment_ViewBinding<T extends KuaiXunFragment> implements Unbinder {
  protected T target;

  @UiThread
  public KuaiXunFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lstKuaixun = Utils.findRequiredViewAsType(source, R.id.lst_kuaixun, "field 'lstKuaixun'", PullToRefreshListView.class);
    target.tvShowWhichDay = Utils.findRequiredViewAsType(source, R.id.tv_show_which_day, "field 'tvShowWhichDay'", TextView.class);
    target.layoutKuaixun = Utils.findRequiredViewAsType(source, R.id.layout_kuaixun, "field 'layoutKuaixun'", AutoFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lstKuaixun = null;
    target.tvShowWhichDay = null;
    target.layoutKuaixun = null;

    // Clearing target drops the reference to the fragment and marks this binding as used.
    this.target = null;
  }
}
