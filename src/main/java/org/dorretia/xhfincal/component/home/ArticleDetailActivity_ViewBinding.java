/*
 * Connects ArticleDetailActivity's view fields and click handlers to views in its layout with
 * ButterKnife, and undoes that on unbind. The constructor looks up each view by id under a root
 * view and assigns it to the activity's field. Where the activity has a handler, it attaches a
 * debounced click listener that calls the matching activity method. Views that carry listeners are
 * also kept here so unbind can detach them. unbind may run once: it nulls every bound field on the
 * activity, removes the listeners, and throws if bindings were already cleared.
 */
package org.dorretia.xhfincal.component.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dorretia.lib.util.webview.VideoEnabledWebView;
import org.dorretia.lib.view.customter.CircleImageView;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.utils.bridge.BridgeWebView;
import org.dorretia.xhfincal.widget.CommentEditText;

/**
 * The target is held only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  /**
   * Views that carry click listeners, held only so unbind can remove those listeners; ivShareView
   * has no matching field on the activity.
   */
  private View tvSubscribeView;
  private View ivCollectionStateView;
  private View ivThumbsUpStateView;
  private View ivShareView;
  private View tvCommentMoreView;
  private View tvCommentView;

  /**
   * Searches the activity window's decor view, so any view in the window content can be found; the
   * layout must already be set, or the required lookups throw.
   */
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws if the id is absent under source
   * or the view has the wrong type; the quoted text names the field or method in that error
   * message.
   */
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    // One local is reused for every view that gets both a field and a listener, so the listener is
    // attached to the exact instance assigned to the field.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_subscribe, "field 'tvSubscribe' and method 'onTvSubscribeClicked'");
    target.tvSubscribe = Utils.castView(view, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
    tvSubscribeView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables, so a quick
    // double tap calls onTvSubscribeClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSubscribeClicked();
      }
    });
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.webContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webContent'", VideoEnabledWebView.class);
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
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'llRoot'", RelativeLayout.class);
    target.rvArticleList = Utils.findRequiredViewAsType(source, R.id.rv_article_list, "field 'rvArticleList'", RecyclerView.class);
    target.rlArticleList = Utils.findRequiredViewAsType(source, R.id.rl_article_list, "field 'rlArticleList'", RelativeLayout.class);
    target.rlCommentList = Utils.findRequiredViewAsType(source, R.id.rl_comment_list, "field 'rlCommentList'", RelativeLayout.class);
    target.rvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rvCommentList'", RecyclerView.class);
    target.cetComment = Utils.findRequiredViewAsType(source, R.id.cet_comment, "field 'cetComment'", CommentEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_more, "field 'tvCommentMore' and method 'onTvCommentMoreClicked'");
    target.tvCommentMore = Utils.castView(view, R.id.tv_comment_more, "field 'tvCommentMore'", TextView.class);
    tvCommentMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCommentMoreClicked();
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
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_link_url, "field 'webView'", BridgeWebView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'rl_content'", RelativeLayout.class);
    target.tvAutograph = Utils.findRequiredViewAsType(source, R.id.tv_autograph, "field 'tvAutograph'", TextView.class);
    target.tvAutographTitle = Utils.findRequiredViewAsType(source, R.id.tv_autograph_title, "field 'tvAutographTitle'", TextView.class);
    // The share icon is looked up only for its click handler; the activity gets no field for it,
    // so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onIvShareClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvShareClicked();
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because the first call already set target to null.
   */
  @Override
  public void unbind() {
    ArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before any other work, so a repeat unbind fails at once and this object
    // stops referencing the activity.
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views; activity code that
    // reads them after unbind gets null.
    target.tvTitle = null;
    target.civHeader = null;
    target.tvSubscribe = null;
    target.tvAuthor = null;
    target.tvTime = null;
    target.webContent = null;
    target.ivCollectionState = null;
    target.ivThumbsUpState = null;
    target.llRoot = null;
    target.rvArticleList = null;
    target.rlArticleList = null;
    target.rlCommentList = null;
    target.rvCommentList = null;
    target.cetComment = null;
    target.tvCommentMore = null;
    target.tvComment = null;
    target.webView = null;
    target.rl_content = null;
    target.tvAutograph = null;
    target.tvAutographTitle = null;

    // Removing listeners breaks the path from each view back to the activity through the anonymous
    // listeners, which capture target; each view reference is dropped right after its listener.
    tvSubscribeView.setOnClickListener(null);
    tvSubscribeView = null;
    ivCollectionStateView.setOnClickListener(null);
    ivCollectionStateView = null;
    ivThumbsUpStateView.setOnClickListener(null);
    ivThumbsUpStateView = null;
    tvCommentMoreView.setOnClickListener(null);
    tvCommentMoreView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
