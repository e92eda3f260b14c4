/*
 * Connects the topic row holder to its layout for ButterKnife: the constructor finds the "more"
 * text view and the nested RecyclerView by id and stores them in the holder, and unbind later
 * nulls both fields and target.
 */
package org.dorretia.xhfincal.homepage.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dorretia.xhfincal.R;

public class NewsAdapter$SubjectViewHolder_ViewBinding<T extends NewsAdapter.SubjectViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewsAdapter$SubjectViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", TextView.class);
    target.topicGridView = Utils.findRequiredViewAsType(source, R.id.topic_gridView, "field 'topicGridView'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Repeating unbind throws here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnMore = null;
    target.topicGridView = null;

    this.target = null;
  }
}
