/*
 * Assigns MyActivityActivity's flRoot ViewPager from the layout and clears it again on unbind.
 */
package org.dorretia.xhfincal.component.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dorretia.xhfincal.R;

public class MyActivityActivity_ViewBinding implements Unbinder {
  private MyActivityActivity target;

  public MyActivityActivity_ViewBinding(MyActivityActivity target) {
    // With no source view given, the window's decor view is searched, so fl_root must already be
    // in the content.
    this(target, target.getWindow().getDecorView());
  }

  public MyActivityActivity_ViewBinding(MyActivityActivity target, View source) {
    this.target = target;

    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyActivityActivity target = this.target;
    // unbind works once; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRoot = null;
  }
}
