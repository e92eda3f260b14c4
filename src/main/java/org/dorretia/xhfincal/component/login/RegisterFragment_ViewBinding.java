/*
 * Binds the view fields of RegisterFragment from a root view the caller supplies, and clears them
 * on unbind. Unlike the activity binding, there is only the two-argument constructor, so the
 * fragment's inflated layout must be passed in. Every field is required and type-checked, and
 * unbind may run only once. isAgree and mobileUUID are left untouched.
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

public class RegisterFragment_ViewBinding implements Unbinder {
    private RegisterFragment target;

    /**
     * source must contain every id below, usually the layout root inflated from fragment_register.
     */
    public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
        this.target = target;

        // Throws and names the field if the id is missing or the view is not the expected type.
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.etPW = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPW'", EditText.class);
        target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
        target.ivMobileCaptcha = Utils.findRequiredViewAsType(source, R.id.iv_mobile_captcha, "field 'ivMobileCaptcha'", ImageView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.tbCode = Utils.findRequiredViewAsType(source, R.id.tb_code, "field 'tbCode'", TimingButton.class);
        target.tvAllowProtocol = Utils.findRequiredViewAsType(source, R.id.tv_allow_protocol, "field 'tvAllowProtocol'", TextView.class);
        target.rlAllow = Utils.findRequiredViewAsType(source, R.id.rl_allow_protocol, "field 'rlAllow'", LinearLayout.class);
        target.ivAllowProtocol = Utils.findRequiredViewAsType(source, R.id.iv_allow_protocol, "field 'ivAllowProtocol'", ImageView.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    }

    @Override
    public void unbind() {
        RegisterFragment target = this.target;
        // Calling unbind a second time reaches this check with a null target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields, so even a partly finished unbind blocks any repeat.
        this.target = null;

        target.etMobile = null;
        target.etPW = null;
        target.etCaptcha = null;
        target.ivMobileCaptcha = null;
        target.etCode = null;
        target.tbCode = null;
        target.tvAllowProtocol = null;
        target.rlAllow = null;
        target.ivAllowProtocol = null;
        target.btnLogin = null;
    }
}
