/*
 * Binds rvArticleList in NewCircleDetailActivity to the view with id rv_article_list, failing if
 * it is missing, and clears it again on unbind.
 */
package org.dorretia.xhfincal.component.circle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dorretia.xhfincal.R;

public class NewCircleDetailActivity_ViewBinding implements Unbinder {
  private NewCircleDetailActivity target;

  public NewCircleDetailActivity_ViewBinding(NewCircleDetailActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public NewCircleDetailActivity_ViewBinding(NewCircleDetailActivity target, View source) {
    this.target = target;

    target.rvArticleList = Utils.findRequiredViewAsType(source, R.id.rv_article_list, "field 'rvArticleList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewCircleDetailActivity target = this.target;
    // A second unbind call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArticleList = null;
  }
}
