/*
 * Binds the annotated fields of AppUpdateShowView to views found by id under a source view, routes
 * the clicks of both buttons to onViewClicked, and undoes all of this in unbind.
 */
package org.dorretia.xhfincal.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;

import org.dorretia.xhfincal.R;

public class AppUpdateShowView_ViewBinding<T extends AppUpdateShowView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the close button; view2131755758 does the
   * same for the update button.
   */
  private View view2131755755;

  private View view2131755758;

  @UiThread
  public AppUpdateShowView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the described field and method if
    // the id is absent from the layout, so a mismatched id fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_close_update, "field 'btnCloseUpdate' and method 'onViewClicked'");
    target.btnCloseUpdate = Utils.castView(view, R.id.btn_close_update, "field 'btnCloseUpdate'", ImageView.class);
    view2131755755 = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, then forwards the
    // clicked view to target.onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleUpdate = Utils.findRequiredViewAsType(source, R.id.tv_title_update, "field 'tvTitleUpdate'", TextView.class);
    target.tvContentUpdate = Utils.findRequiredViewAsType(source, R.id.tv_content_update, "field 'tvContentUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_goto_update, "field 'btnGotoUpdate' and method 'onViewClicked'");
    target.btnGotoUpdate = Utils.castView(view, R.id.btn_goto_update, "field 'btnGotoUpdate'", TextView.class);
    view2131755758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layoutBg'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCloseUpdate = null;
    target.tvTitleUpdate = null;
    target.tvContentUpdate = null;
    target.btnGotoUpdate = null;
    target.layoutBg = null;

    view2131755755.setOnClickListener(null);
    view2131755755 = null;
    view2131755758.setOnClickListener(null);
    view2131755758 = null;

    this.target = null;
  }
}
