/*
 * Finds the view with id view_pager in the source view and assigns it to the activity's viewPager
 * field, and findRequiredViewAsType fails if that view is missing or has the wrong type. unbind
 * clears the field and throws if it is called a second time.
 */
package org.dorretia.xhfincal.component;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dorretia.xhfincal.R;

public class ShowImageViewActivity_ViewBinding implements Unbinder {
  private ShowImageViewActivity target;

  public ShowImageViewActivity_ViewBinding(ShowImageViewActivity target) {
    // Uses the window's decor view as the root to search, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShowImageViewActivity_ViewBinding(ShowImageViewActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShowImageViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
