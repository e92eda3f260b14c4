/*
 * Connects a banner row holder to its layout for ButterKnife: the constructor looks up the
 * carousel and title views inside the row and stores them in the holder's fields, and unbind later
 * clears those fields and its own reference to the holder.
 */
package org.dorretia.xhfincal.homepage.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bannerlayout.widget.BannerLayout;

import org.dorretia.xhfincal.R;

public class NewsAdapter$BannerViewHolder_ViewBinding<T extends NewsAdapter.BannerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewsAdapter$BannerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.bannerShowAll = Utils.findRequiredViewAsType(source, R.id.banner_show_all, "field 'bannerShowAll'", BannerLayout.class);
    target.tvBannerTitle = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'tvBannerTitle'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerShowAll = null;
    target.tvBannerTitle = null;

    this.target = null;
  }
}
