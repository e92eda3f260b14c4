/*
 * Binds ActivityFragment's view fields to views found under a given root and wires their clicks.
 * The search and message buttons call onViewClicked(View), and the refresh button calls the
 * no-argument onViewClicked. The constructor sets everything up, and unbind undoes it by clearing
 * the fields and listeners. After that the object can't be used again, because a second unbind
 * throws.
 */
package org.dorretia.xhfincal.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.dorretia.xhfincal.R;

public class ActivityFragment_ViewBinding<T extends ActivityFragment> implements Unbinder {
  /**
   * Set to null by unbind, and this null value is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of the three view fields keeps a clickable view so unbind can remove its listener.
   */
  private View view2131755220;

  private View view2131755464;

  private View view2131755692;

  @UiThread
  public ActivityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with this description when source has no view with the id. The text names both the
    // field and the click method so the missing binding can be told apart.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", ImageView.class);
    view2131755220 = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // reset, so onViewClicked is not entered twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'onViewClicked'");
    target.btnMessage = Utils.castView(view, R.id.btn_message, "field 'btnMessage'", AutoFrameLayout.class);
    view2131755464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", PullToRefreshListView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", AutoLinearLayout.class);
    // flagNewMessage is bound as a plain View, so no type check is needed.
    target.flagNewMessage = Utils.findRequiredView(source, R.id.flag_new_message, "field 'flagNewMessage'");
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", TextView.class);
    view2131755692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The refresh button goes to the no-argument overload, which reloads page 1 in the
        // fragment.
        target.onViewClicked();
      }
    });
    target.layoutNetworkConnectState = Utils.findRequiredViewAsType(source, R.id.layout_network_connect_state, "field 'layoutNetworkConnectState'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on the listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSearch = null;
    target.btnMessage = null;
    target.recyclerView = null;
    target.layoutHead = null;
    target.flagNewMessage = null;
    target.btnRefresh = null;
    target.layoutNetworkConnectState = null;

    // Listeners are removed before the references are dropped so the views stop calling into the
    // fragment.
    view2131755220.setOnClickListener(null);
    view2131755220 = null;
    view2131755464.setOnClickListener(null);
    view2131755464 = null;
    view2131755692.setOnClickListener(null);
    view2131755692 = null;

    this.target = null;
  }
}
