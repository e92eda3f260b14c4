/*
 * Connects HomeFragment's annotated fields and click handlers to views in its layout, and undoes
 * that in unbind. The constructor looks up each required view in the source view, casts it to the
 * field's type, and assigns it to the target. Five views get a debouncing click listener:
 * btn_refresh calls the no-argument onViewClicked(), and the others call onViewClicked(View).
 * Clickable views are also kept in fields here, so unbind can detach their listeners after
 * clearing the target's fields.
 */
package org.dorretia.xhfincal.homepage.fragment;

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

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  protected T target;

  /**
   * Keeps a clickable view so unbind can remove its listener.
   */
  private View view2131755220;

  private View view2131755464;

  private View view2131755479;

  private View view2131755692;

  private View view2131755241;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message built from the description string when the layout
    // lacks the id.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", ImageView.class);
    view2131755220 = view;
    // The debouncing listener ignores rapid repeat clicks before handing the view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'tableLayout'", XTabLayout.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'onViewClicked'");
    target.btnMessage = Utils.castView(view, R.id.btn_message, "field 'btnMessage'", AutoFrameLayout.class);
    view2131755464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", AutoLinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.flagNewMessage = Utils.findRequiredView(source, R.id.flag_new_message, "field 'flagNewMessage'");
    view = Utils.findRequiredView(source, R.id.btn_search_layout, "field 'btnSearchLayout' and method 'onViewClicked'");
    target.btnSearchLayout = Utils.castView(view, R.id.btn_search_layout, "field 'btnSearchLayout'", AutoLinearLayout.class);
    view2131755479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutHeadSearch = Utils.findRequiredViewAsType(source, R.id.layout_head_search, "field 'layoutHeadSearch'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", TextView.class);
    view2131755692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The refresh button routes to the no-argument overload, which re-requests the channel
        // list.
        target.onViewClicked();
      }
    });
    target.layoutNetworkConnectState = Utils.findRequiredViewAsType(source, R.id.layout_network_connect_state, "field 'layoutNetworkConnectState'", AutoRelativeLayout.class);
    target.ivHomepageLogo = Utils.findRequiredViewAsType(source, R.id.iv_homepage_logo, "field 'ivHomepageLogo'", ImageView.class);
    // btn_menu is bound only for its click handler; the target has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_menu, "method 'onViewClicked'");
    view2131755241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every view field on the fragment so it no longer references the destroyed layout.
    target.btnSearch = null;
    target.tableLayout = null;
    target.ivMenu = null;
    target.ivMessage = null;
    target.btnMessage = null;
    target.layoutHead = null;
    target.viewpager = null;
    target.flagNewMessage = null;
    target.btnSearchLayout = null;
    target.layoutHeadSearch = null;
    target.btnRefresh = null;
    target.layoutNetworkConnectState = null;
    target.ivHomepageLogo = null;

    // Detaches each listener and drops the view reference, so neither the views nor the fragment
    // stay reachable through this binding.
    view2131755220.setOnClickListener(null);
    view2131755220 = null;
    view2131755464.setOnClickListener(null);
    view2131755464 = null;
    view2131755479.setOnClickListener(null);
    view2131755479 = null;
    view2131755692.setOnClickListener(null);
    view2131755692 = null;
    view2131755241.setOnClickListener(null);
    view2131755241 = null;

    // Clearing the target marks this binding as used, which the check above relies on.
    this.target = null;
  }
}
