/*
 * Binds LiveDetailActivity's view fields and click handlers to views found under a root view, and
 * clears them again in unbind. The single-argument constructor uses the activity window's decor
 * view as that root. Each required lookup throws if the id is absent or the view has the wrong
 * type, and the quoted field name goes into that error. Five clickable views are kept in private
 * fields solely so unbind can detach their listeners, so the fields set here and the fields nulled
 * in unbind must stay in step.
 */
package org.dorretia.xhfincal.component.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.androidkun.xtablayout.XTabLayout;

import org.dorretia.lib.view.customter.NoScrollViewPager;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.widget.CommentEditText;

public class LiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which makes a second unbind
   * throw.
   */
  private LiveDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view. The next four view fields
   * serve the same purpose.
   */
  private View rlRootView;

  private View ivThumbsUpStateView;

  private View tvCommentView;

  private View shareView;

  private View backView;

  public LiveDetailActivity_ViewBinding(LiveDetailActivity target) {
    // Ids are resolved against the whole window, so the activity's content view must already be
    // set when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LiveDetailActivity_ViewBinding(final LiveDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. The quoted string is used only in the
    // exception message when the id is missing or the type differs.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", JzvdStd.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'tableLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cetComment = Utils.findRequiredViewAsType(source, R.id.cet_comment, "field 'cetComment'", CommentEditText.class);
    // A view that needs both a field and a click handler is found once and then cast separately.
    // That way the same View instance gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.rl_root, "field 'rlRoot' and method 'onRlRootClicked'");
    target.rlRoot = Utils.castView(view, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    rlRootView = view;
    // Butterknife's DebouncingOnClickListener suppresses rapid repeat clicks and then forwards the
    // click to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlRootClicked();
      }
    });
    target.rlShowComment = Utils.findRequiredViewAsType(source, R.id.rl_show_comment, "field 'rlShowComment'", RelativeLayout.class);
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
    target.bgLayout = Utils.findRequiredViewAsType(source, R.id.bg_layout, "field 'bgLayout'", RelativeLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvOnLineNum = Utils.findRequiredViewAsType(source, R.id.tv_onLineNum, "field 'tvOnLineNum'", TextView.class);
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_titleTop, "field 'tvTitleTop'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    target.llIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_introduce, "field 'llIntroduce'", LinearLayout.class);
    target.ivCollectionState = Utils.findRequiredViewAsType(source, R.id.iv_collection_state, "field 'ivCollectionState'", ImageView.class);
    // Share and back have only a handler and no field on the activity, so the view reference lives
    // only in this binding.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onIvShareClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onIvBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LiveDetailActivity target = this.target;
    // Target is cleared first, so a second call fails fast instead of nulling everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, every bound field on the activity is null. Activity code that runs after
    // unbind must not rely on them.
    target.videoPlayer = null;
    target.tableLayout = null;
    target.viewPager = null;
    target.tvTitle = null;
    target.cetComment = null;
    target.rlRoot = null;
    target.rlShowComment = null;
    target.ivThumbsUpState = null;
    target.tvComment = null;
    target.bgLayout = null;
    target.rlTop = null;
    target.ivCover = null;
    target.tvOnLineNum = null;
    target.tvTitleTop = null;
    target.tvTime = null;
    target.tvDesc = null;
    target.tvState = null;
    target.ivFilter = null;
    target.llIntroduce = null;
    target.ivCollectionState = null;

    // Each listener is removed before its reference is dropped, so a late click cannot call into
    // the unbound activity.
    rlRootView.setOnClickListener(null);
    rlRootView = null;
    ivThumbsUpStateView.setOnClickListener(null);
    ivThumbsUpStateView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
