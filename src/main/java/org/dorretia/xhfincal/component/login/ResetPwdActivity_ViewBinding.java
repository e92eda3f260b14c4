/*
 * Binds the four view fields of ResetPwdActivity and wires two click listeners that forward to
 * onIvBackClicked and onTvLoginClicked. The views carrying listeners are also kept in fields of
 * their own. That lets unbind remove the listeners after the activity's fields are nulled. unbind
 * may run only once.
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

public class ResetPwdActivity_ViewBinding implements Unbinder {
    private ResetPwdActivity target;

    /**
     * Kept apart from target's fields so that unbind can still detach the listeners.
     */
    private View ivBackView;
    private View tvLoginView;

    public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResetPwdActivity_ViewBinding(ResetPwdActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click binding; castView then checks the type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Butter Knife's debouncing listener ignores a second click in quick succession, so a
        // double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvBackClicked();
            }
        });
        target.cetPwd = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'cetPwd'", CommonEditText2.class);
        target.cetPwdRetry = Utils.findRequiredViewAsType(source, R.id.cet_pwd_retry, "field 'cetPwdRetry'", CommonEditText2.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onTvLoginClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        tvLoginView = view;
        // Whether this fires depends on the clickable flag that checkCanLogin sets on tvLogin.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvLoginClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ResetPwdActivity target = this.target;
        // A repeated unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.cetPwd = null;
        target.cetPwdRetry = null;
        target.tvLogin = null;

        // Removes the listeners so the views no longer hold the activity through them.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
    }
}
