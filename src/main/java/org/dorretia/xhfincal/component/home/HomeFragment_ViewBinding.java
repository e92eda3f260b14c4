/*
 * Connects HomeFragment to its inflated layout. Seven view fields are looked up by id and cast to
 * their types. The search box, scan icon and channel-list icon each get a click listener that
 * calls the matching fragment method. These three clickable views are remembered so that unbind
 * can detach their listeners after clearing the fragment's fields.
 */
package org.dorretia.xhfincal.component.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import org.dorretia.lib.view.customter.NoScrollViewPager;
import org.dorretia.xhfincal.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Held only so that unbind can remove this view's listener; the next two fields do the same for
   * the scan and channel-list icons.
   */
  private View tvSearchClickedView;

  private View ivZxingClickedView;

  private View ivChannelListClickedView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onTvSearchClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickedView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has run
    // again after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSearchClicked();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'tabLayout'", XTabLayout.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_zxing, "field 'ivZxing' and method 'onIvZxingClicked'");
    target.ivZxing = Utils.castView(view, R.id.iv_zxing, "field 'ivZxing'", ImageView.class);
    ivZxingClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvZxingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_channel_list, "field 'ivCHannelList' and method 'onIvChannelListClicked'");
    target.ivCHannelList = Utils.castView(view, R.id.iv_channel_list, "field 'ivCHannelList'", ImageView.class);
    ivChannelListClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvChannelListClicked();
      }
    });
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Unbinding twice throws. The stored target is cleared first, so this binding no longer holds
    // the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.tabLayout = null;
    target.layoutHead = null;
    target.viewPager = null;
    target.ivZxing = null;
    target.ivCHannelList = null;
    target.ivHeader = null;

    // Detaching the listeners stops a later click from calling into the fragment after its fields
    // have been nulled.
    tvSearchClickedView.setOnClickListener(null);
    tvSearchClickedView = null;
    ivZxingClickedView.setOnClickListener(null);
    ivZxingClickedView = null;
    ivChannelListClickedView.setOnClickListener(null);
    ivChannelListClickedView = null;
  }
}
