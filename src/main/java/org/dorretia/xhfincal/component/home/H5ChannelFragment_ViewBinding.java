/*
 * Looks up the fragment's WebView and root layout by id in the inflated view and assigns them to
 * its fields. findRequiredViewAsType fails if either view is absent or has another type.
 */
package org.dorretia.xhfincal.component.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dorretia.xhfincal.R;

public class H5ChannelFragment_ViewBinding implements Unbinder {
  private H5ChannelFragment target;

  public H5ChannelFragment_ViewBinding(H5ChannelFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    H5ChannelFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.llRoot = null;
  }
}
