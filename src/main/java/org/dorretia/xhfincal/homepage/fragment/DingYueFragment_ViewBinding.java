/*
 * Binds DingYueFragment's annotated fields to views in the inflated root. The constructor finds
 * each required view, stores it in the fragment, and gives the two tab buttons debounced click
 * listeners that forward to onViewClicked. unbind undoes all of this, and may run only once.
 */
package org.dorretia.xhfincal.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import org.dorretia.xhfincal.R;

public class DingYueFragment_ViewBinding<T extends DingYueFragment> implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Button views are kept so that unbind can remove their click listeners.
   */
  private View viewMyOrder;

  private View viewOrderMore;

  @UiThread
  public DingYueFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails when the id is absent, with the given description in the error message.
    view = Utils.findRequiredView(source, R.id.btn_my_order, "field 'btnMyOrder' and method 'onViewClicked'");
    target.btnMyOrder = Utils.castView(view, R.id.btn_my_order, "field 'btnMyOrder'", TextView.class);
    viewMyOrder = view;
    // The debouncing listener drops rapid repeat clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_more, "field 'btnOrderMore' and method 'onViewClicked'");
    target.btnOrderMore = Utils.castView(view, R.id.btn_order_more, "field 'btnOrderMore'", TextView.class);
    viewOrderMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds and casts the view in a single step.
    target.lstDingyue = Utils.findRequiredViewAsType(source, R.id.lst_dingyue, "field 'lstDingyue'", PullToRefreshListView.class);
    target.layoutMyLstDingyue = Utils.findRequiredViewAsType(source, R.id.layout_my_lst_dingyue, "field 'layoutMyLstDingyue'", AutoFrameLayout.class);
    target.lstDingyue2 = Utils.findRequiredViewAsType(source, R.id.lst_dingyue2, "field 'lstDingyue2'", PullToRefreshListView.class);
    target.layoutDingyue = Utils.findRequiredViewAsType(source, R.id.layout_dingyue, "field 'layoutDingyue'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the fragment's view fields so it holds no views after unbinding.
    target.btnMyOrder = null;
    target.btnOrderMore = null;
    target.lstDingyue = null;
    target.layoutMyLstDingyue = null;
    target.lstDingyue2 = null;
    target.layoutDingyue = null;

    // Removing the listeners drops the anonymous objects that reference the fragment.
    viewMyOrder.setOnClickListener(null);
    viewMyOrder = null;
    viewOrderMore.setOnClickListener(null);
    viewOrderMore = null;

    this.target = null;
  }
}
