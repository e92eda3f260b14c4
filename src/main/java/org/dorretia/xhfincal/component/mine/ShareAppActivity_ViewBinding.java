/*
 * Wires ShareAppActivity's annotated fields and its share click to views looked up in a root view,
 * and undoes that wiring on unbind. Lookups fail fast when a required id is missing from the
 * layout. unbind may run once only; a second call throws because the target has already been
 * cleared.
 */
package org.dorretia.xhfincal.component.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dorretia.xhfincal.R;

public class ShareAppActivity_ViewBinding implements Unbinder {
  private ShareAppActivity target;
  private View view;

  public ShareAppActivity_ViewBinding(ShareAppActivity target) {
    // With only an activity given, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ShareAppActivity_ViewBinding(ShareAppActivity target, View source) {
    this.target = target;

    target.ivZxing = Utils.findRequiredViewAsType(source, R.id.iv_zxing, "field 'ivZxing'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // Kept in a field so unbind can detach the click listener from the same view.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onTvShareClicked'");
    // The debouncing listener drops rapid repeat clicks before calling onTvShareClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvShareClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShareAppActivity target = this.target;
    // A null target means unbind already ran, so a repeated call is rejected instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivZxing = null;
    target.tvNickname = null;

    view.setOnClickListener(null);
    view = null;
  }
}
