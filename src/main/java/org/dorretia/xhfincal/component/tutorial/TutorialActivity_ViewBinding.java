/*
 * Looks up TutorialActivity's pager, start button and page indicator under a root view and assigns
 * them to its fields. The start button is wired to onGetStartClick through a debouncing click
 * listener. unbind clears the activity's fields and detaches that listener, and it can succeed
 * only once per binding.
 */
package org.dorretia.xhfincal.component.tutorial;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator;

import org.dorretia.xhfincal.R;

public class TutorialActivity_ViewBinding implements Unbinder {
  private TutorialActivity target;

  private View tvGetStartView;

  public TutorialActivity_ViewBinding(TutorialActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_get_start, "field 'tv_get_start' and method 'onGetStartClick'");
    target.tv_get_start = Utils.castView(view, R.id.tv_get_start, "field 'tv_get_start'", TextView.class);
    tvGetStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetStartClick();
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    TutorialActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tv_get_start = null;
    target.indicator = null;

    // The button is kept in its own field so its listener can still be detached after target has
    // been dropped.
    tvGetStartView.setOnClickListener(null);
    tvGetStartView = null;
  }
}
