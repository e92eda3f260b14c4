/*
 * Links the activity's two @BindView fields to the views with matching ids, and sets them back to
 * null on unbind. The one-argument constructor searches the whole window, starting from its decor
 * view. unbind clears the stored target, so it can succeed only once per binding.
 */
package org.dorretia.xhfincal.component.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import org.dorretia.xhfincal.R;

public class SpecialDetailListActivity_ViewBinding implements Unbinder {
  private SpecialDetailListActivity target;

  @UiThread
  public SpecialDetailListActivity_ViewBinding(SpecialDetailListActivity target) {
    // The decor view is the root of the window, so the lookup reaches every view the activity's
    // layout inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialDetailListActivity_ViewBinding(SpecialDetailListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType takes the field description so that its error can name the field when
    // the id is missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialDetailListActivity target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind call throws
    // instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
