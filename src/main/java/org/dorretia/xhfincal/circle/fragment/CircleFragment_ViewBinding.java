/*
 * Binds CircleFragment's layout views into its fields and wires its click handlers. The
 * constructor looks up each view by id in source and casts it to the field's type. It keeps the
 * three clickable views in the view-prefixed fields so unbind can remove their listeners. unbind
 * then nulls every target field and the target itself, after which a second call fails.
 */
package org.dorretia.xhfincal.circle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.dorretia.lib.view.customter.NoScrollViewPager;
import org.dorretia.xhfincal.R;

public class CircleFragment_ViewBinding<T extends CircleFragment> implements Unbinder {
  /**
   * Fragment being bound; null once unbind has run.
   */
  protected T target;

  /**
   * The view2131755220, view2131755464 and view2131755692 fields hold the search, message and
   * refresh views so their listeners can be cleared.
   */
  private View view2131755220;

  private View view2131755464;

  private View view2131755692;

  @UiThread
  public CircleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if source lacks the id, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", ImageView.class);
    view2131755220 = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", XTabLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'onViewClicked'");
    target.btnMessage = Utils.castView(view, R.id.btn_message, "field 'btnMessage'", AutoFrameLayout.class);
    view2131755464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", AutoLinearLayout.class);
    target.flagNewMessage = Utils.findRequiredView(source, R.id.flag_new_message, "field 'flagNewMessage'");
    // Refresh calls the no-argument onViewClicked overload, while search and message call the
    // overload that takes the view.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", TextView.class);
    view2131755692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layoutNetworkConnectState = Utils.findRequiredViewAsType(source, R.id.layout_network_connect_state, "field 'layoutNetworkConnectState'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSearch = null;
    target.tableLayout = null;
    target.btnMessage = null;
    target.viewPager = null;
    target.layoutHead = null;
    target.flagNewMessage = null;
    target.btnRefresh = null;
    target.layoutNetworkConnectState = null;

    // Dropping the listeners releases the anonymous classes that still reference the old target.
    view2131755220.setOnClickListener(null);
    view2131755220 = null;
    view2131755464.setOnClickListener(null);
    view2131755464 = null;
    view2131755692.setOnClickListener(null);
    view2131755692 = null;

    this.target = null;
  }
}
