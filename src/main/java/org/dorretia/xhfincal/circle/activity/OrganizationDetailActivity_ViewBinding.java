/*
 * Connects an OrganizationDetailActivity to the views inside a layout root, and later disconnects
 * it. The constructor looks up each required view by id, casts it to the field's declared type and
 * stores it on the target. Seven of those views also get a debounced click listener that forwards
 * to the activity's onViewClicked. Each clicked view is also kept in a private field so unbind can
 * remove its listener. unbind may run at most once, after binding: it clears the target's fields,
 * detaches the listeners, then drops the target.
 */
package org.dorretia.xhfincal.circle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.dorretia.lib.view.customter.CircleImageView;
import org.dorretia.lib.view.customter.NoScrollViewPager;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.utils.AlignTextView;

public class OrganizationDetailActivity_ViewBinding<T extends OrganizationDetailActivity> implements Unbinder {
  /**
   * The bound activity; the constructor sets it and unbind nulls it, and unbind uses that null to
   * detect a second call.
   */
  protected T target;

  /**
   * This field and the six below hold the seven clickable views, in binding order, so unbind can
   * detach their listeners after the target's own fields are already null.
   */
  private View view2131755237;

  private View view2131755238;

  private View view2131755269;

  private View view2131755253;

  private View view2131755257;

  private View view2131755258;

  private View view2131755692;

  /**
   * Must run on the UI thread, with source as a root that contains every id below. A missing id
   * makes the Butter Knife lookup throw with the quoted field name in its message, so the layout
   * and this field list have to stay in step.
   */
  @UiThread
  public OrganizationDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused holder for each view that needs both a field and a listener.
    View view;
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", XTabLayout.class);
    target.mainVpContainer = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'mainVpContainer'", NoScrollViewPager.class);
    // For clickable views the lookup and the cast are split so that the same View instance can be
    // cast into the field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131755237 = view;
    // DebouncingOnClickListener ignores a tap that follows another before clicks are re-enabled on
    // the main thread, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view, so the single handler receives which of the buttons fired.
        target.onViewClicked(v);
      }
    });
    target.btnIvShow = Utils.findRequiredViewAsType(source, R.id.btn_iv_show, "field 'btnIvShow'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvAction is bound without a listener, unlike tvAction2 further down.
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    target.layoutTitleBarIn = Utils.findRequiredViewAsType(source, R.id.layout_title_bar_in, "field 'layoutTitleBarIn'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", ImageView.class);
    view2131755238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivOrganizationPhoto = Utils.findRequiredViewAsType(source, R.id.iv_organization_photo, "field 'ivOrganizationPhoto'", CircleImageView.class);
    target.tvTitleOrganization = Utils.findRequiredViewAsType(source, R.id.tv_title_organization, "field 'tvTitleOrganization'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_subscribe, "field 'btnSubscribe' and method 'onViewClicked'");
    target.btnSubscribe = Utils.castView(view, R.id.btn_subscribe, "field 'btnSubscribe'", TextView.class);
    view2131755269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvContentOrganization = Utils.findRequiredViewAsType(source, R.id.tv_content_organization, "field 'tvContentOrganization'", AlignTextView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", AutoLinearLayout.class);
    target.appBarHeadLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_head_layout, "field 'appBarHeadLayout'", AutoLinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // The second title bar repeats the back, more and action controls, and each clickable one
    // routes to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_back2, "field 'btnBack2' and method 'onViewClicked'");
    target.btnBack2 = Utils.castView(view, R.id.btn_back2, "field 'btnBack2'", ImageView.class);
    view2131755253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnIvShow2 = Utils.findRequiredViewAsType(source, R.id.btn_iv_show2, "field 'btnIvShow2'", CircleImageView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_action2, "field 'tvAction2' and method 'onViewClicked'");
    target.tvAction2 = Utils.castView(view, R.id.tv_action2, "field 'tvAction2'", TextView.class);
    view2131755257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutTitleBarIn2 = Utils.findRequiredViewAsType(source, R.id.layout_title_bar_in2, "field 'layoutTitleBarIn2'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_more2, "field 'btnMore2' and method 'onViewClicked'");
    target.btnMore2 = Utils.castView(view, R.id.btn_more2, "field 'btnMore2'", ImageView.class);
    view2131755258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutTitleBar2 = Utils.findRequiredViewAsType(source, R.id.layout_title_bar2, "field 'layoutTitleBar2'", AutoLinearLayout.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", AutoRelativeLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", TextView.class);
    view2131755692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // btnRefresh calls the no-argument onViewClicked overload, so this tap reaches a different
        // method from the other six buttons.
        target.onViewClicked();
      }
    });
    target.layoutNetworkConnectState = Utils.findRequiredViewAsType(source, R.id.layout_network_connect_state, "field 'layoutNetworkConnectState'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the null check and the clearing below use one reference.
    T target = this.target;
    // A second unbind finds target already null and throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields lets the activity drop its references into the view tree.
    target.tableLayout = null;
    target.mainVpContainer = null;
    target.btnBack = null;
    target.btnIvShow = null;
    target.tvTitle = null;
    target.tvAction = null;
    target.layoutTitleBarIn = null;
    target.btnMore = null;
    target.ivOrganizationPhoto = null;
    target.tvTitleOrganization = null;
    target.btnSubscribe = null;
    target.tvContentOrganization = null;
    target.collapsingToolbarLayout = null;
    target.rootLayout = null;
    target.layoutTitleBar = null;
    target.appBarHeadLayout = null;
    target.appBarLayout = null;
    target.btnBack2 = null;
    target.btnIvShow2 = null;
    target.tvTitle2 = null;
    target.tvAction2 = null;
    target.layoutTitleBarIn2 = null;
    target.btnMore2 = null;
    target.layoutTitleBar2 = null;
    target.layoutEmpty = null;
    target.tvDesc = null;
    target.btnRefresh = null;
    target.layoutNetworkConnectState = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // holds the target.
    view2131755237.setOnClickListener(null);
    view2131755237 = null;
    view2131755238.setOnClickListener(null);
    view2131755238 = null;
    view2131755269.setOnClickListener(null);
    view2131755269 = null;
    view2131755253.setOnClickListener(null);
    view2131755253 = null;
    view2131755257.setOnClickListener(null);
    view2131755257 = null;
    view2131755258.setOnClickListener(null);
    view2131755258 = null;
    view2131755692.setOnClickListener(null);
    view2131755692 = null;

    // Cleared last, so the check above marks this binding as spent.
    this.target = null;
  }
}
