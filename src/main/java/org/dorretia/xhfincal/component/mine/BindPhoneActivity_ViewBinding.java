/*
 * Wires BindPhoneActivity's four view fields and two click handlers from a root view, and undoes
 * both on unbind. The two clicked views are also kept in their own fields so unbind can remove
 * their listeners. Unbind works once; a second call throws IllegalStateException.
 */
package org.dorretia.xhfincal.component.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.widget.CommonEditText2;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View viewCaptcha;

  private View viewGetCode;

  /**
   * With no root given, the window's decor view is used, so the whole window is searched.
   */
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", CommonEditText2.class);
    target.cetMobileCaptcha = Utils.findRequiredViewAsType(source, R.id.cet_mobile_captcha, "field 'cetMobileCaptcha'", CommonEditText2.class);
    view = Utils.findRequiredView(source, R.id.iv_mobile_captcha, "field 'ivMobileCaptcha' and method 'onIvMobileCaptchaClicked'");
    target.ivMobileCaptcha = Utils.castView(view, R.id.iv_mobile_captcha, "field 'ivMobileCaptcha'", ImageView.class);
    viewCaptcha = view;
    // ButterKnife's DebouncingOnClickListener forwards taps to the activity's handler and drops
    // rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvMobileCaptchaClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onTvGetCodeClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvGetCodeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetPhone = null;
    target.cetMobileCaptcha = null;
    target.ivMobileCaptcha = null;
    target.tvGetCode = null;

    // Listeners are removed through the stored views, because the activity's fields are already
    // null by this point.
    viewCaptcha.setOnClickListener(null);
    viewCaptcha = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
  }
}
