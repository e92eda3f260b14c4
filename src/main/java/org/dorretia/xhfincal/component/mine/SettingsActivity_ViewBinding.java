/*
 * Binds the three settings items to SettingsActivity's fields and routes their clicks to its
 * handler methods through DebouncingOnClickListener, which ignores rapid repeat clicks. Each view
 * is kept in its own field, so unbind can detach the listeners as well as null the activity's
 * fields.
 */
package org.dorretia.xhfincal.component.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.widget.CommonTextItem;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View viewSetPwd;

  private View viewCancelAccount;

  private View viewLogout;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, because the same view is needed both as the field and
    // as the click source. The description string names both, so a missing id reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.cti_set_pwd, "field 'ctiSetPwd' and method 'onCtiSetPwdClicked'");
    target.ctiSetPwd = Utils.castView(view, R.id.cti_set_pwd, "field 'ctiSetPwd'", CommonTextItem.class);
    viewSetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCtiSetPwdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cti_cancel_account, "field 'ctiCancelAccount' and method 'onCtiCancelAccountClicked'");
    target.ctiCancelAccount = Utils.castView(view, R.id.cti_cancel_account, "field 'ctiCancelAccount'", CommonTextItem.class);
    viewCancelAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCtiCancelAccountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onTvLogoutClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLogoutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctiSetPwd = null;
    target.ctiCancelAccount = null;
    target.tvLogout = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // listeners that capture target.
    viewSetPwd.setOnClickListener(null);
    viewSetPwd = null;
    viewCancelAccount.setOnClickListener(null);
    viewCancelAccount = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
