/*
 * Butter Knife binding for WelcomeActivity: the constructor finds the welcome image and the count
 * text in the given root view, stores them in the activity's fields and routes clicks on the image
 * to onViewClicked. unbind clears those fields and the listener, and may run only once.
 */
package org.dorretia.xhfincal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View welcomeView;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.welcome, "field 'welcome' and method 'onViewClicked'");
    target.welcome = Utils.castView(view, R.id.welcome, "field 'welcome'", ImageView.class);
    welcomeView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcome = null;
    target.tvCount = null;

    welcomeView.setOnClickListener(null);
    welcomeView = null;
  }
}
