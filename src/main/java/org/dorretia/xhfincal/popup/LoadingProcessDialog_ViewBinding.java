/*
 * Binds the spinner image and description text of LoadingProcessDialog by id under a source view.
 * There are no click bindings, so unbind only clears the two fields and the target.
 */
package org.dorretia.xhfincal.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dorretia.xhfincal.R;

public class LoadingProcessDialog_ViewBinding<T extends LoadingProcessDialog> implements Unbinder {
  protected T target;

  @UiThread
  public LoadingProcessDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException if the id is missing or the view is not of the
    // expected type.
    target.ivLoadingView = Utils.findRequiredViewAsType(source, R.id.iv_loading_view, "field 'ivLoadingView'", ImageView.class);
    target.tvShowDesc = Utils.findRequiredViewAsType(source, R.id.tv_show_desc, "field 'tvShowDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLoadingView = null;
    target.tvShowDesc = null;

    this.target = null;
  }
}
