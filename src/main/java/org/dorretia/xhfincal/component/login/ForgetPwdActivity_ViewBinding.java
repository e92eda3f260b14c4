/*
 * Links ForgetPwdActivity's annotated fields to views found under a root view, and connects the
 * back button, send button and captcha image to their click methods. unbind reverses this,
 * clearing the fields and listeners so the views no longer point back to the activity.
 */
package org.dorretia.xhfincal.component.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.widget.CommonEditText2;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View ivBackView;

  private View tvGetCodeView;

  private View ivMobileCaptchaView;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run or the
   * required lookups fail.
   */
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The message string names the field and the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on a button does
    // not fire its method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    // The two text fields get no listener, so no View member is kept for them.
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", CommonEditText2.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvEetCode' and method 'onTvGetCodeClicked'");
    target.tvEetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvEetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvGetCodeClicked();
      }
    });
    target.cetMobileCaptcha = Utils.findRequiredViewAsType(source, R.id.cet_mobile_captcha, "field 'cetMobileCaptcha'", CommonEditText2.class);
    view = Utils.findRequiredView(source, R.id.iv_mobile_captcha, "field 'ivMobileCaptcha' and method 'onIvMobileCaptchaClicked'");
    target.ivMobileCaptcha = Utils.castView(view, R.id.iv_mobile_captcha, "field 'ivMobileCaptcha'", ImageView.class);
    ivMobileCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvMobileCaptchaClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.cetPhone = null;
    target.tvEetCode = null;
    target.cetMobileCaptcha = null;
    target.ivMobileCaptcha = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    ivMobileCaptchaView.setOnClickListener(null);
    ivMobileCaptchaView = null;
  }
}
