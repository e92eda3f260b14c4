/*
 * Connects HomeSearchActivity to its layout: it looks up each annotated view by id and casts it
 * into the matching field, then attaches debounced click listeners that call the cancel and clear
 * handlers. The constructor must run after the layout is set, because a missing or wrongly typed
 * view fails inside the required-view lookups. unbind nulls every field and detaches both
 * listeners.
 */
package org.dorretia.xhfincal.component.home.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import org.dorretia.lib.view.customter.NoScrollViewPager;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.widget.CommonSearchView;

public class HomeSearchActivity_ViewBinding implements Unbinder {
  private HomeSearchActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View cancelView;
  private View clearView;

  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    // With no source view given, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HomeSearchActivity_ViewBinding(HomeSearchActivity target, View source) {
    this.target = target;

    target.csvSearch = Utils.findRequiredViewAsType(source, R.id.csv_search, "field 'csvSearch'", CommonSearchView.class);
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
    target.svSearchHistory = Utils.findRequiredViewAsType(source, R.id.sv_search_history, "field 'svSearchHistory'", NestedScrollView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", RelativeLayout.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.rvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'rvHotSearch'", RecyclerView.class);
    target.rvRecommendSearch = Utils.findRequiredViewAsType(source, R.id.rv_recommend_search, "field 'rvRecommendSearch'", RecyclerView.class);
    target.llHistoryTop = Utils.findRequiredViewAsType(source, R.id.ll_history_top, "field 'llHistoryTop'", LinearLayout.class);
    target.llHistorySecond = Utils.findRequiredViewAsType(source, R.id.ll_history_second, "field 'llHistorySecond'", LinearLayout.class);
    target.llHistoryThird = Utils.findRequiredViewAsType(source, R.id.ll_history_third, "field 'llHistoryThird'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    cancelView = view;
    // The debouncing listener sends clicks to onCancelClick and can drop a repeated tap that
    // arrives in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_clear, "method 'onSearchClearClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClearClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeSearchActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csvSearch = null;
    target.rvSearchHistory = null;
    target.svSearchHistory = null;
    target.llSearch = null;
    target.llResult = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rvHotSearch = null;
    target.rvRecommendSearch = null;
    target.llHistoryTop = null;
    target.llHistorySecond = null;
    target.llHistoryThird = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer
    // back to this binding.
    cancelView.setOnClickListener(null);
    cancelView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
