/*
 * Binds VideoDetailActivity's layout views to its fields, sends clicks to its handler methods, and
 * undoes both in unbind. The constructor looks up each id in the source view and assigns twelve
 * fields. For the eight clickable views it keeps a view reference, so unbind can detach their
 * listeners. Clicks pass through DebouncingOnClickListener, and both rl_root and rl_comment_title
 * call onRlRootClicked.
 */
package org.dorretia.xhfincal.component.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.widget.CommentEditText;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind uses that null to detect that the bindings are already
   * cleared.
   */
  private VideoDetailActivity target;

  /**
   * Each of these clickable-view references is kept only so unbind can remove its listener.
   */
  private View tvCommentMoreView;

  private View rlRootView;

  private View ivCollectionStateView;

  private View ivThumbsUpStateView;

  private View tvCommentView;

  private View ivBackView;

  private View ivShareView;

  private View rlCommentTitleView;

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Uses the window's decor view as the source, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException when the id is missing or the view has a
    // different type; the quoted text names the field in that message.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", JzvdStd.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_comment_more, "field 'tvCommentMore' and method 'onTvCommentMoreClicked'");
    target.tvCommentMore = Utils.castView(view, R.id.tv_comment_more, "field 'tvCommentMore'", TextView.class);
    tvCommentMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCommentMoreClicked();
      }
    });
    target.cetComment = Utils.findRequiredViewAsType(source, R.id.cet_comment, "field 'cetComment'", CommentEditText.class);
    view = Utils.findRequiredView(source, R.id.rl_root, "field 'rlRoot' and method 'onRlRootClicked'");
    target.rlRoot = Utils.castView(view, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    rlRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlRootClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collection_state, "field 'ivCollectionState' and method 'onIvCollectionStateClicked'");
    target.ivCollectionState = Utils.castView(view, R.id.iv_collection_state, "field 'ivCollectionState'", ImageView.class);
    ivCollectionStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvCollectionStateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_thumbs_up_state, "field 'ivThumbsUpState' and method 'onIvThumbsUpStateClicked'");
    target.ivThumbsUpState = Utils.castView(view, R.id.iv_thumbs_up_state, "field 'ivThumbsUpState'", ImageView.class);
    ivThumbsUpStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvThumbsUpStateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onTvCommentClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCommentClicked();
      }
    });
    target.nsvBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'nsvBody'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.bgLayout = Utils.findRequiredViewAsType(source, R.id.bg_layout, "field 'bgLayout'", RelativeLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // iv_back, iv_share and rl_comment_title have no field on the activity; only their listener
    // references are kept here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onIvBackClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onIvShareClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvShareClicked();
      }
    });
    // Shares onRlRootClicked with rl_root, so tapping the comment title also closes the comment
    // box.
    view = Utils.findRequiredView(source, R.id.rl_comment_title, "method 'onRlRootClicked'");
    rlCommentTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlRootClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    // Throws if unbind runs twice, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops the activity from holding the views after unbind.
    target.videoPlayer = null;
    target.recyclerView = null;
    target.tvCommentMore = null;
    target.cetComment = null;
    target.rlRoot = null;
    target.ivCollectionState = null;
    target.ivThumbsUpState = null;
    target.tvComment = null;
    target.nsvBody = null;
    target.tvTitle = null;
    target.bgLayout = null;
    target.rlTop = null;

    // Listeners are removed before each reference is dropped, so a click that arrives later cannot
    // reach the activity.
    tvCommentMoreView.setOnClickListener(null);
    tvCommentMoreView = null;
    rlRootView.setOnClickListener(null);
    rlRootView = null;
    ivCollectionStateView.setOnClickListener(null);
    ivCollectionStateView = null;
    ivThumbsUpStateView.setOnClickListener(null);
    ivThumbsUpStateView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    rlCommentTitleView.setOnClickListener(null);
    rlCommentTitleView = null;
  }
}
