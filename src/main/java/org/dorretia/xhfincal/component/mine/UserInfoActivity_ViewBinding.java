/*
 * Connects UserInfoActivity's ivHeader, etNickname and etDesc fields to views found by id under a
 * root view. It also routes avatar clicks to onIvHeaderClicked through a debouncing listener,
 * which drops repeated taps that come in quick succession. unbind undoes all of this once; a
 * second call throws.
 */
package org.dorretia.xhfincal.component.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dorretia.lib.view.customter.CircleImageView;
import org.dorretia.xhfincal.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View ivHeaderView;

  /**
   * Uses the window's decor view as the root, so every id is looked up in the whole activity
   * layout.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onIvHeaderClicked'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    // Kept so that unbind can remove the click listener later.
    ivHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvHeaderClicked();
      }
    });
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Throws on a second unbind, because target has already been cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.etNickname = null;
    target.etDesc = null;

    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
  }
}
