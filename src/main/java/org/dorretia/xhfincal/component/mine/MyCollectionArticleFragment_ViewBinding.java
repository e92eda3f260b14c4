/*
 * Connects MyCollectionArticleFragment's recyclerView and swipeRefreshLayout fields to views under
 * a given root, and releases them. The constructor finds recycler_view and swipe_layout by id and
 * expected type, and fails if either is missing or mistyped. unbind nulls both fields and throws
 * if it is called a second time.
 */
package org.dorretia.xhfincal.component.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import org.dorretia.xhfincal.R;

/**
 * Description: <文章列表><br>
 */

public class MyCollectionArticleFragment_ViewBinding implements Unbinder {
  private MyCollectionArticleFragment target;

  public MyCollectionArticleFragment_ViewBinding(MyCollectionArticleFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", EasyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectionArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
