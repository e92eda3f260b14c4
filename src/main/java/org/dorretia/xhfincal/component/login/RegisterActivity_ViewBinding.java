/*
 * Binds the view fields of RegisterActivity to the views in its layout, and clears them again. The
 * one-argument constructor searches from the window's decor view and hands off to the two-argument
 * one. That constructor looks up each view by id, checks its type and stores it in the activity's
 * field. unbind nulls every field and may run only once; a second call throws.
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

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Searches the activity's whole window, so setContentView must already have run, or the
        // lookups below find nothing.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type. The quoted text is
        // used only to name the field in that exception.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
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
        RegisterActivity target = this.target;
        // The field is nulled on the first unbind, so any repeated call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are touched, so an unbind that fails part way still cannot be
        // repeated.
        this.target = null;

        target.ivBack = null;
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
