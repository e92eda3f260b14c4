/*
 * Binds the web view with id wv_webview to the activity's webView field, and clears that field
 * again on unbind.
 */
package org.dorretia.xhfincal.component.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.utils.bridge.BridgeWebView;

public class MyBaseWebActivity_ViewBinding implements Unbinder {
  private MyBaseWebActivity target;

  @UiThread
  public MyBaseWebActivity_ViewBinding(MyBaseWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookup throws if the layout has no wv_webview of the expected type.
   */
  @UiThread
  public MyBaseWebActivity_ViewBinding(MyBaseWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_webview, "field 'webView'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBaseWebActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
