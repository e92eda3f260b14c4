/*
 * Connects a NewActivityDetailActivity to the views of its layout and sends four clicks to its
 * handler methods. The constructor finds each view by id, casts it to the field's declared type
 * and stores it on the target. Two of the clicked views also become fields on the activity, while
 * the back and more buttons are kept here only so their listeners can be cleared later. unbind
 * reverses all of this and works once per binding; a second call throws because the target
 * reference is already null.
 */
package org.dorretia.xhfincal.component.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import org.dorretia.lib.util.webview.VideoEnabledWebView;
import org.dorretia.lib.view.customter.CustomerScrollView;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.utils.LoweImageView;

public class NewActivityDetailActivity_ViewBinding implements Unbinder {
  private NewActivityDetailActivity target;

  /**
   * Clicked views held only so unbind can detach the listeners that the constructor sets.
   */
  private View btnEnterView;
  private View ivCollectView;
  private View ivBackView;
  private View ivMoreView;

  /**
   * Looks views up in the activity's whole window decor view, so the lookups only succeed once the
   * activity's layout has been set.
   */
  public NewActivityDetailActivity_ViewBinding(NewActivityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewActivityDetailActivity_ViewBinding(final NewActivityDetailActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field or method when the id
    // is missing or the view has the wrong type, so a layout change that drops or retypes one of
    // these views fails here rather than later.
    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", LoweImageView.class);
    target.bgLayout = Utils.findRequiredViewAsType(source, R.id.bg_layout, "field 'bgLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_titleTop, "field 'tvTitleTop'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvHost = Utils.findRequiredViewAsType(source, R.id.tv_host, "field 'tvHost'", TextView.class);
    target.tvLimitNum = Utils.findRequiredViewAsType(source, R.id.tv_limit_num, "field 'tvLimitNum'", TextView.class);
    target.tvEnterTime = Utils.findRequiredViewAsType(source, R.id.tv_enter_time, "field 'tvEnterTime'", TextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    // btnEnter is both a field and a click target, so the view is fetched untyped first, then cast
    // for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onBtnEnterClicked'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", TextView.class);
    btnEnterView = view;
    // DebouncingOnClickListener drops a repeated click that arrives in the same main-thread pass,
    // so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnEnterClicked();
      }
    });
    target.cvLimitActivity = Utils.findRequiredViewAsType(source, R.id.cv_limit_activity, "field 'cvLimitActivity'", CardView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onIvCollectClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvCollectClicked();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomerScrollView.class);
    target.rlPeopleLimit = Utils.findRequiredViewAsType(source, R.id.rl_people_limit, "field 'rlPeopleLimit'", RelativeLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.rlPeopleNum = Utils.findRequiredViewAsType(source, R.id.rl_people_num, "field 'rlPeopleNum'", RelativeLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", JzvdStd.class);
    target.rlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rlBody'", RelativeLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", RelativeLayout.class);
    target.webContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webContent'", VideoEnabledWebView.class);
    // The back and more buttons have no field on the activity; only their click handlers are
    // bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onIvBackClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onIvMoreClicked'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvMoreClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before anything else makes a repeated unbind fail fast instead of
    // nulling the fields a second time.
    NewActivityDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the view tree, so any use of
    // these fields after unbind sees null.
    target.ivBg = null;
    target.bgLayout = null;
    target.tvTitle = null;
    target.tvTitleTop = null;
    target.tvStartTime = null;
    target.tvLocation = null;
    target.tvHost = null;
    target.tvLimitNum = null;
    target.tvEnterTime = null;
    target.tvPeopleNum = null;
    target.btnEnter = null;
    target.cvLimitActivity = null;
    target.ivCollect = null;
    target.scrollView = null;
    target.rlPeopleLimit = null;
    target.viewLine = null;
    target.viewLine2 = null;
    target.rlPeopleNum = null;
    target.videoPlayer = null;
    target.rlBody = null;
    target.videoLayout = null;
    target.webContent = null;

    // Removing the listeners cuts the link from each view back to the activity through the
    // anonymous listener, which captures target.
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
