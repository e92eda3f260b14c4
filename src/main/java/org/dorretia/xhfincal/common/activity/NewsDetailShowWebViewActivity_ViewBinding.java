/*
 * Looks up the views of a news-detail screen by resource id inside a given root view, stores them
 * in the fields of an activity of type T, and routes taps on sixteen of them to that activity's
 * single onViewClicked(View) handler. The constructor does all the lookups and listener wiring in
 * one pass, so the target's view fields are usable as soon as it returns. unbind() undoes both
 * halves in reverse: it nulls the target's view fields, then detaches and forgets each clickable
 * view. Each instance works for one target and one unbind; a second unbind throws.
 */
package org.dorretia.xhfincal.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.dorretia.lib.util.webview.VideoEnabledWebView;
import org.dorretia.lib.view.customter.CircleImageView;
import org.dorretia.lib.view.customter.CustomerGridView;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.emoji.EmojiBoard;

/**
 * Binds one NewsDetailShowWebViewActivity (or subclass) instance, passed as T, and implements
 * Unbinder so the owner can release the bindings with a single call.
 */
public class NewsDetailShowWebViewActivity_ViewBinding<T extends NewsDetailShowWebViewActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind() sets it to null; unbind() uses that null to detect a
   * repeated call.
   */
  protected T target;

  /**
   * Each of these sixteen fields keeps a clickable view so unbind() can remove its listener later.
   * Only views with a click handler get such a field; views that are only read into the target are
   * reached through the target's own fields.
   */
  private View btnBackView;
  private View btnMoreView;
  private View btnSubscribeView;
  private View btnGiveThumbUpView;
  private View btnPriceView;
  private View btnSeePricesView;
  private View btnCollectView;
  private View btnShareView;
  private View btnComplainView;
  private View btnSendMessageView;
  private View btnResetView;
  private View inputEmojiBtnView;
  private View tvCommentNumberView;
  private View ivPriceView;
  private View btnCancelView;
  private View btnRefreshView;

  /**
   * The constructor must run on the UI thread. source is the view tree to search, and target
   * receives every looked-up view. With ButterKnife's Utils, a missing id or a view of the wrong
   * class throws at once here, naming the field from the description string, so a layout change
   * shows up on screen creation rather than on first use.
   */
  @UiThread
  public NewsDetailShowWebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so one object serves both the typed field
    // on target and the untyped listener field here.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView, so the btn_back entry in the layout must
    // stay an ImageView or a subclass of it.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    // Kept only so unbind() can reach the same view and clear its listener.
    btnBackView = view;
    // Every clickable view gets its own DebouncingOnClickListener. ButterKnife uses it to swallow
    // repeated taps that come in too fast, so a double tap on back or send calls the handler once
    // rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All sixteen listeners call the same handler with the tapped view. For example, a tap on
        // the share icon calls onViewClicked with the view bound from R.id.btn_share, so any
        // per-button behaviour has to be chosen from that argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", ImageView.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and type-checked in one step and stored only on
    // target, with no local field or listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeadPhoto = Utils.findRequiredViewAsType(source, R.id.iv_head_photo, "field 'ivHeadPhoto'", CircleImageView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_subscribe, "field 'btnSubscribe' and method 'onViewClicked'");
    target.btnSubscribe = Utils.castView(view, R.id.btn_subscribe, "field 'btnSubscribe'", TextView.class);
    btnSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.programName = Utils.findRequiredViewAsType(source, R.id.program_name, "field 'programName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // webContent is the VideoEnabledWebView from the library package, while webHtml5 is a plain
    // WebView. The layout must provide both ids, web_content and show_html5, even if only one is
    // shown at a time.
    target.webContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webContent'", VideoEnabledWebView.class);
    target.webHtml5 = Utils.findRequiredViewAsType(source, R.id.show_html5, "field 'webHtml5'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_give_thumb_up, "field 'btnGiveThumbUp' and method 'onViewClicked'");
    target.btnGiveThumbUp = Utils.castView(view, R.id.btn_give_thumb_up, "field 'btnGiveThumbUp'", ImageView.class);
    btnGiveThumbUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridThumbUpNumber = Utils.findRequiredViewAsType(source, R.id.grid_thumb_up_number, "field 'gridThumbUpNumber'", CustomerGridView.class);
    // lstPrice must be an androidx RecyclerView. The cast fails if the layout uses a different
    // RecyclerView class.
    target.lstPrice = Utils.findRequiredViewAsType(source, R.id.lst_price, "field 'lstPrice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_price, "field 'btnPrice' and method 'onViewClicked'");
    target.btnPrice = Utils.castView(view, R.id.btn_price, "field 'btnPrice'", TextView.class);
    btnPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_see_prices, "field 'btnSeePrices' and method 'onViewClicked'");
    target.btnSeePrices = Utils.castView(view, R.id.btn_see_prices, "field 'btnSeePrices'", ImageView.class);
    btnSeePricesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'onViewClicked'");
    target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", ImageView.class);
    btnCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageView.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complain, "field 'btnComplain' and method 'onViewClicked'");
    target.btnComplain = Utils.castView(view, R.id.btn_complain, "field 'btnComplain'", ImageView.class);
    btnComplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The send-message area and its text input are bound here. Only the send button among them
    // takes clicks.
    target.layoutBash = Utils.findRequiredViewAsType(source, R.id.layout_bash, "field 'layoutBash'", AutoLinearLayout.class);
    target.edSearchInput = Utils.findRequiredViewAsType(source, R.id.ed_search_input, "field 'edSearchInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_message, "field 'btnSendMessage' and method 'onViewClicked'");
    target.btnSendMessage = Utils.castView(view, R.id.btn_send_message, "field 'btnSendMessage'", TextView.class);
    btnSendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutSendMessage = Utils.findRequiredViewAsType(source, R.id.layout_send_message, "field 'layoutSendMessage'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    // btnReset is cast to AutoLinearLayout, not a button type, so the whole layout acts as the
    // click target for R.id.btn_reset.
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", AutoLinearLayout.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // scroller and emojiBoard are bound without listeners. EmojiBoard comes from the app's emoji
    // package and must match that class exactly or a subclass of it.
    target.scroller = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'scroller'", ScrollView.class);
    target.emojiBoard = Utils.findRequiredViewAsType(source, R.id.emoji_board, "field 'emojiBoard'", EmojiBoard.class);
    view = Utils.findRequiredView(source, R.id.input_emoji_btn, "field 'inputEmojiBtn' and method 'onViewClicked'");
    target.inputEmojiBtn = Utils.castView(view, R.id.input_emoji_btn, "field 'inputEmojiBtn'", ImageView.class);
    inputEmojiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comment count text is clickable too and goes to the same handler as the buttons.
    view = Utils.findRequiredView(source, R.id.tv_comment_number, "field 'tvCommentNumber' and method 'onViewClicked'");
    target.tvCommentNumber = Utils.castView(view, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
    tvCommentNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bgSendMessage = Utils.findRequiredViewAsType(source, R.id.bg_send_message, "field 'bgSendMessage'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_price, "field 'ivPrice' and method 'onViewClicked'");
    target.ivPrice = Utils.castView(view, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    ivPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field btnCancel is read from the id R.id.btn_hide_panel, so the field name and id
    // differ. Renaming either one means keeping this pairing and the matching line in unbind().
    view = Utils.findRequiredView(source, R.id.btn_hide_panel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_hide_panel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container and layout views bound from here on are typed as AutoLinearLayout or
    // AutoRelativeLayout and are checked against those classes.
    target.footView3 = Utils.findRequiredViewAsType(source, R.id.layout_footView, "field 'footView3'", AutoLinearLayout.class);
    target.layoutTitleDetail = Utils.findRequiredViewAsType(source, R.id.layout_title_detail, "field 'layoutTitleDetail'", AutoLinearLayout.class);
    target.layoutHeadTitle = Utils.findRequiredViewAsType(source, R.id.layout_head_title, "field 'layoutHeadTitle'", AutoLinearLayout.class);
    target.layoutShowContent = Utils.findRequiredViewAsType(source, R.id.layout_show_content, "field 'layoutShowContent'", AutoRelativeLayout.class);
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", AutoLinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", AutoLinearLayout.class);
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", AutoLinearLayout.class);
    // bgDividerLine and line use findRequiredView with no cast, so their layout entries may be any
    // View type.
    target.bgDividerLine = Utils.findRequiredView(source, R.id.bg_divider_line, "field 'bgDividerLine'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.recommendTitle = Utils.findRequiredViewAsType(source, R.id.recommend_title, "field 'recommendTitle'", TextView.class);
    // btn_refresh is the last clickable view bound and sits just before the network state layout.
    // Its tap also goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", TextView.class);
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutNetworkConnectState is the last lookup. When the constructor finishes, every target
    // field listed in unbind() is non-null.
    target.layoutNetworkConnectState = Utils.findRequiredViewAsType(source, R.id.layout_network_connect_state, "field 'layoutNetworkConnectState'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the method null this.target at the end while still writing to the
    // activity's fields until then.
    T target = this.target;
    // this.target is null only after an earlier unbind(), so a second call fails here before
    // touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every view field the constructor set on target, so the activity stops holding views
    // after this point. A field added in the constructor needs a matching line here, or its view
    // stays referenced.
    target.btnBack = null;
    target.btnMore = null;
    target.tvTitle = null;
    target.ivHeadPhoto = null;
    target.tvAuthorName = null;
    target.btnSubscribe = null;
    target.programName = null;
    target.tvTime = null;
    target.webContent = null;
    target.webHtml5 = null;
    target.btnGiveThumbUp = null;
    target.gridThumbUpNumber = null;
    target.lstPrice = null;
    target.btnPrice = null;
    target.btnSeePrices = null;
    target.btnCollect = null;
    target.btnShare = null;
    target.btnComplain = null;
    target.layoutBash = null;
    target.edSearchInput = null;
    target.btnSendMessage = null;
    target.layoutSendMessage = null;
    target.btnReset = null;
    target.scroller = null;
    target.emojiBoard = null;
    target.inputEmojiBtn = null;
    target.tvCommentNumber = null;
    target.bgSendMessage = null;
    target.ivPrice = null;
    target.btnCancel = null;
    target.footView3 = null;
    target.layoutTitleDetail = null;
    target.layoutHeadTitle = null;
    target.layoutShowContent = null;
    target.webLayout = null;
    target.rootLayout = null;
    target.layoutTitleBar = null;
    target.bgDividerLine = null;
    target.line = null;
    target.recommendTitle = null;
    target.btnRefresh = null;
    target.layoutNetworkConnectState = null;

    // Each anonymous listener captures target, so removing it from the view also removes the
    // view's path back to the activity. The kept field is then nulled as well.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnSubscribeView.setOnClickListener(null);
    btnSubscribeView = null;
    btnGiveThumbUpView.setOnClickListener(null);
    btnGiveThumbUpView = null;
    btnPriceView.setOnClickListener(null);
    btnPriceView = null;
    btnSeePricesView.setOnClickListener(null);
    btnSeePricesView = null;
    btnCollectView.setOnClickListener(null);
    btnCollectView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnComplainView.setOnClickListener(null);
    btnComplainView = null;
    btnSendMessageView.setOnClickListener(null);
    btnSendMessageView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    inputEmojiBtnView.setOnClickListener(null);
    inputEmojiBtnView = null;
    tvCommentNumberView.setOnClickListener(null);
    tvCommentNumberView = null;
    ivPriceView.setOnClickListener(null);
    ivPriceView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    // The clickable views are released in the same order the constructor bound them; btn_refresh
    // is last.
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;

    // Cleared last, after all other references are gone. From now on unbind() throws instead of
    // running again.
    this.target = null;
  }
}
