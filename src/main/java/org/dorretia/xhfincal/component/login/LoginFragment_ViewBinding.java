/*
 * Binds the fourteen LoginFragment view fields to views in an inflated layout and clears them
 * again. The constructor looks each id up under source and casts it to the field's type;
 * ButterKnife's findRequiredViewAsType throws if a view is absent, so the layout must contain
 * every listed id. unbind may run only once.
 */
package org.dorretia.xhfincal.component.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.widget.TimingButton;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which marks this binding as spent.
   */
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when a lookup fails.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    target.tvAllowProtocol = Utils.findRequiredViewAsType(source, R.id.tv_allow_protocol, "field 'tvAllowProtocol'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.rlAllow = Utils.findRequiredViewAsType(source, R.id.rl_allow_protocol, "field 'rlAllow'", LinearLayout.class);
    target.ivAllowProtocol = Utils.findRequiredViewAsType(source, R.id.iv_allow_protocol, "field 'ivAllowProtocol'", ImageView.class);
    target.tvLoginType = Utils.findRequiredViewAsType(source, R.id.tv_loginType, "field 'tvLoginType'", TextView.class);
    target.llPwLogin = Utils.findRequiredViewAsType(source, R.id.ll_pwLogin, "field 'llPwLogin'", LinearLayout.class);
    target.llCodeLogin = Utils.findRequiredViewAsType(source, R.id.ll_codeLogin, "field 'llCodeLogin'", LinearLayout.class);
    target.ivMobileCaptcha = Utils.findRequiredViewAsType(source, R.id.iv_mobile_captcha, "field 'ivMobileCaptcha'", ImageView.class);
    target.tbCode = Utils.findRequiredViewAsType(source, R.id.tb_code, "field 'tbCode'", TimingButton.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old views, so they can be released
    // while the fragment object lives on.
    target.etMobile = null;
    target.etPw = null;
    target.tvForgetPwd = null;
    target.tvAllowProtocol = null;
    target.btnLogin = null;
    target.rlAllow = null;
    target.ivAllowProtocol = null;
    target.tvLoginType = null;
    target.llPwLogin = null;
    target.llCodeLogin = null;
    target.ivMobileCaptcha = null;
    target.tbCode = null;
    target.etCode = null;
    target.etCaptcha = null;
  }
}
