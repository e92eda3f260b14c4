/*
 * Connects CommentDetailActivity's four view fields and two click handlers to views in its layout,
 * using the activity's decor view when no source view is given. The thumbs-up image is both a
 * field and a click target, while the tv_comment view is only a click target. Both click views are
 * kept in fields so unbind can remove their listeners after it clears the activity's fields.
 */
package org.dorretia.xhfincal.component.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.widget.CommentEditText;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  private CommentDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View ivThumbsUpStateView;

  private View tvCommentView;

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
    this.target = target;

    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.rvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rvCommentList'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler, and the message names both in the
    // exception thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_thumbs_up_state, "field 'ivThumbsUpState' and method 'onIvThumbsUpStateClicked'");
    target.ivThumbsUpState = Utils.castView(view, R.id.iv_thumbs_up_state, "field 'ivThumbsUpState'", ImageView.class);
    ivThumbsUpStateView = view;
    // Butter Knife's debouncing listener ignores clicks that come in quick succession, so rapid
    // taps do not send several thumbs-up requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvThumbsUpStateClicked();
      }
    });
    target.cetComment = Utils.findRequiredViewAsType(source, R.id.cet_comment, "field 'cetComment'", CommentEditText.class);
    // Looked up only for its click handler; no field in the activity holds this view.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onTvCommentClicked'");
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCommentClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.rvCommentList = null;
    target.ivThumbsUpState = null;
    target.cetComment = null;

    // The listeners are removed so the views no longer reach back to the activity through their
    // click handlers.
    ivThumbsUpStateView.setOnClickListener(null);
    ivThumbsUpStateView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
  }
}
