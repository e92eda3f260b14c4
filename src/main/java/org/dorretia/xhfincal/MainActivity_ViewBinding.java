/*
 * Binds MainActivity's four tab-layout fields by looking up required views by id in the
 * constructor; unbind nulls those fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package org.dorretia.xhfincal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabWidget;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dorretia.lib.view.utils.FragmentTabHost;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or the view has another type, so the
    // layout must supply all four ids.
    target.tabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
    target.realtabcontent = Utils.findRequiredViewAsType(source, R.id.realtabcontent, "field 'realtabcontent'", FrameLayout.class);
    target.tabhost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabhost'", FragmentTabHost.class);
    target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", TabWidget.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabcontent = null;
    target.realtabcontent = null;
    target.tabhost = null;
    target.tabs = null;

    this.target = null;
  }
}
