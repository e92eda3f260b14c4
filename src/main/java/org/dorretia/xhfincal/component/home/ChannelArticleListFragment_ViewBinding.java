/*
 * Binds the fragment's RecyclerView from the given root view and clears it on unbind. Unbind works
 * once; a second call throws IllegalStateException.
 */
package org.dorretia.xhfincal.component.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dorretia.xhfincal.R;

public class ChannelArticleListFragment_ViewBinding implements Unbinder {
  private ChannelArticleListFragment target;

  public ChannelArticleListFragment_ViewBinding(ChannelArticleListFragment target, View source) {
    this.target = target;

    // Throws if recycler_view is missing from source or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChannelArticleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
