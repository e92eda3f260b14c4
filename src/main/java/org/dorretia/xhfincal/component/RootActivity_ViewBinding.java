/*
 * Connects RootActivity's annotated fields and click methods to views in its layout. The
 * constructor looks up each required view by id, stores it in the activity's fields and gives the
 * five tab containers debounced click listeners that call the matching tab handler. unbind
 * reverses this by clearing the fields and listeners, and it may run only once.
 */
package org.dorretia.xhfincal.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dorretia.xhfincal.R;

public class RootActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind sets it to null; a null value marks the bindings as cleared.
   */
  private RootActivity target;

  /**
   * References to the clicked tab containers are kept so unbind can remove their listeners.
   */
  private View llRoot1View;
  private View llRoot2View;
  private View llRoot3View;
  private View llRoot4View;
  private View llRoot5View;

  public RootActivity_ViewBinding(RootActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public RootActivity_ViewBinding(final RootActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has the wrong type, so each bound view must exist in the layout.
    target.ivRoot1 = Utils.findRequiredViewAsType(source, R.id.iv_root_1, "field 'ivRoot1'", ImageView.class);
    target.tvRoot1 = Utils.findRequiredViewAsType(source, R.id.tv_root_1, "field 'tvRoot1'", TextView.class);
    target.ivRoot2 = Utils.findRequiredViewAsType(source, R.id.iv_root_2, "field 'ivRoot2'", ImageView.class);
    target.tvRoot2 = Utils.findRequiredViewAsType(source, R.id.tv_root_2, "field 'tvRoot2'", TextView.class);
    target.ivRoot3 = Utils.findRequiredViewAsType(source, R.id.iv_root_3, "field 'ivRoot3'", ImageView.class);
    target.tvRoot3 = Utils.findRequiredViewAsType(source, R.id.tv_root_3, "field 'tvRoot3'", TextView.class);
    target.ivRoot4 = Utils.findRequiredViewAsType(source, R.id.iv_root_4, "field 'ivRoot4'", ImageView.class);
    target.tvRoot4 = Utils.findRequiredViewAsType(source, R.id.tv_root_4, "field 'tvRoot4'", TextView.class);
    target.ivRoot5 = Utils.findRequiredViewAsType(source, R.id.iv_root_5, "field 'ivRoot5'", ImageView.class);
    target.tvRoot5 = Utils.findRequiredViewAsType(source, R.id.tv_root_5, "field 'tvRoot5'", TextView.class);
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_root_1, "method 'onLlRoot1Clicked'");
    llRoot1View = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a double tap switches the tab only
    // once on top of the handler's own mTabIndex check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlRoot1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_root_2, "method 'onLlRoot2Clicked'");
    llRoot2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlRoot2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_root_3, "method 'onLlRoot3Clicked'");
    llRoot3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlRoot3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_root_4, "method 'onLlRoot4Clicked'");
    llRoot4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlRoot4Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_root_5, "method 'onLlRoot5Clicked'");
    llRoot5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlRoot5Clicked();
      }
    });
  }

  @Override
  public void unbind() {
    RootActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRoot1 = null;
    target.tvRoot1 = null;
    target.ivRoot2 = null;
    target.tvRoot2 = null;
    target.ivRoot3 = null;
    target.tvRoot3 = null;
    target.ivRoot4 = null;
    target.tvRoot4 = null;
    target.ivRoot5 = null;
    target.tvRoot5 = null;
    target.llBottomBar = null;

    // Removing the listeners drops their references to the activity, and nulling the fields stops
    // further clicks from reaching the handlers.
    llRoot1View.setOnClickListener(null);
    llRoot1View = null;
    llRoot2View.setOnClickListener(null);
    llRoot2View = null;
    llRoot3View.setOnClickListener(null);
    llRoot3View = null;
    llRoot4View.setOnClickListener(null);
    llRoot4View = null;
    llRoot5View.setOnClickListener(null);
    llRoot5View = null;
  }
}
