/*
 * Butter Knife binding for WelcomeAdActivity: finds the ad image and the skip counter in the root
 * view, assigns them to ivAd and tvCount, and sends their clicks to onAdClicked and onSkipClicked.
 * Both clicked views are kept in fields so unbind can detach their listeners; unbind works once
 * and throws on a second call.
 */
package org.dorretia.xhfincal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WelcomeAdActivity_ViewBinding implements Unbinder {
  private WelcomeAdActivity target;

  /**
   * Kept only so unbind can remove the ad image's click listener; viewCount does the same for the
   * counter.
   */
  private View viewAd;

  private View viewCount;

  public WelcomeAdActivity_ViewBinding(WelcomeAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeAdActivity_ViewBinding(final WelcomeAdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent, so a layout lacking
    // iv_ad or tv_count breaks at bind time instead of with a later null view.
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onAdClicked'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    viewAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onSkipClicked'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    viewCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.ivAd = null;
    target.tvCount = null;

    viewAd.setOnClickListener(null);
    viewAd = null;
    viewCount.setOnClickListener(null);
    viewCount = null;
  }
}
