/*
 * Links the detail fragment's banner, tab strip and pager fields to the views with matching ids
 * under the given root, and sets each one back to null on unbind. A second unbind call throws
 * IllegalStateException, because the first call clears the stored target.
 */
package org.dorretia.xhfincal.component.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zhouwei.mzbanner.MZBannerView;

import org.dorretia.xhfincal.R;

public class SubChannelFragment_ViewBinding implements Unbinder {
  private SubChannelFragment target;

  @UiThread
  public SubChannelFragment_ViewBinding(SubChannelFragment target, View source) {
    this.target = target;

    // Any of the three lookups fails when its id is missing from the layout or the view has
    // another type.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", MZBannerView.class);
    target.tabSubChannel = Utils.findRequiredViewAsType(source, R.id.tab_subChannel, "field 'tabSubChannel'", TabLayout.class);
    target.vpSubChannel = Utils.findRequiredViewAsType(source, R.id.vp_subChannel, "field 'vpSubChannel'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubChannelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields lets the check above detect a repeated unbind.
    this.target = null;

    target.bannerView = null;
    target.tabSubChannel = null;
    target.vpSubChannel = null;
  }
}
