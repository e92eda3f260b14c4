/*
 * Links LoginActivity's pager, tab layout and back button to views under a root, and connects the
 * QQ and WeChat icons to their click methods. unbind clears the fields and removes both listeners;
 * a second call throws.
 */
package org.dorretia.xhfincal.component.login;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import org.dorretia.xhfincal.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View ivLoginWithQqView;

  private View ivLoginWithWechatView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The back button is only assigned here. Its click handler is set in LoginActivity.initView.
    target.tabLogin = Utils.findRequiredViewAsType(source, R.id.tab_login, "field 'tabLogin'", TabLayout.class);
    target.vpLogin = Utils.findRequiredViewAsType(source, R.id.vp_login, "field 'vpLogin'", ViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The QQ icon has no field on the activity. The view is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_login_with_qq, "method 'onLoginWithQQClicked'");
    ivLoginWithQqView = view;
    // Debouncing drops rapid repeat taps, so one tap starts only one platform request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginWithQQClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_with_wechat, "method 'onLoginWithWeChatClicked'");
    ivLoginWithWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginWithWeChatClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLogin = null;
    target.vpLogin = null;
    target.ivBack = null;

    ivLoginWithQqView.setOnClickListener(null);
    ivLoginWithQqView = null;
    ivLoginWithWechatView.setOnClickListener(null);
    ivLoginWithWechatView = null;
  }
}
