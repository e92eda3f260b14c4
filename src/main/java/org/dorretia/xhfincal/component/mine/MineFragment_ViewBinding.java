/*
 * Connects MineFragment to its inflated layout. The constructor looks up each required view by id
 * in the source view and stores six of them in the fragment's fields. It also gives nine views a
 * debouncing click listener that forwards to the matching fragment handler, and keeps those nine
 * in private fields so unbind can detach them. unbind clears the fragment's fields and the
 * listeners, and works once; a second call throws IllegalStateException.
 */
package org.dorretia.xhfincal.component.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dorretia.lib.view.customter.CircleImageView;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.widget.CommonTextItem;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * Views that carry click listeners, kept only so unbind can remove them. Of these, only the
   * header and messages views are also assigned to fragment fields.
   */
  private View rlHeaderView;
  private View ctiMessagesView;
  private View rlNewActivityView;
  private View ctiMyCircleView;
  private View ctiMyCollectView;
  private View ctiReadHistoryView;
  private View ctiSettingsView;
  private View ctiShareView;
  private View ctiFeedbackView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error. castView then checks that the view is a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_header, "field 'rlHeader' and method 'onRlHeaderClicked'");
    target.rlHeader = Utils.castView(view, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    rlHeaderView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlHeaderClicked();
      }
    });
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvHeaderDesc = Utils.findRequiredViewAsType(source, R.id.tv_header_desc, "field 'tvHeaderDesc'", TextView.class);
    target.ivHeaderEnter = Utils.findRequiredViewAsType(source, R.id.iv_header_enter, "field 'ivHeaderEnter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cti_messages, "field 'ctiMessages' and method 'onCtiMessagesClicked'");
    target.ctiMessages = Utils.castView(view, R.id.cti_messages, "field 'ctiMessages'", CommonTextItem.class);
    ctiMessagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCtiMessagesClicked();
      }
    });
    // From here on the views get click handlers only. The fragment has no field for them, so this
    // class holds the only reference.
    view = Utils.findRequiredView(source, R.id.rl_new_activity, "method 'onRlNewActivityClicked'");
    rlNewActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlNewActivityClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cti_my_circle, "method 'onCtiMyActivityClicked'");
    ctiMyCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCtiMyActivityClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cti_my_collect, "method 'onCtiMyCollectClicked'");
    ctiMyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCtiMyCollectClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cti_read_history, "method 'onCtiOrderSendsClicked'");
    ctiReadHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCtiOrderSendsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cti_settings, "method 'onCtiSettingsClicked'");
    ctiSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCtiSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cti_share, "method 'onCtiShareClicked'");
    ctiShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCtiShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cti_feedback, "method 'onCtiFeedbackClicked'");
    ctiFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCtiFeedbackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A repeated unbind throws here before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so the check above rejects any later call.
    this.target = null;

    target.rlHeader = null;
    target.civHeader = null;
    target.tvHeaderTitle = null;
    target.tvHeaderDesc = null;
    target.ivHeaderEnter = null;
    target.ctiMessages = null;

    // Removing the listeners drops the anonymous listeners, which capture the fragment through the
    // final target parameter.
    rlHeaderView.setOnClickListener(null);
    rlHeaderView = null;
    ctiMessagesView.setOnClickListener(null);
    ctiMessagesView = null;
    rlNewActivityView.setOnClickListener(null);
    rlNewActivityView = null;
    ctiMyCircleView.setOnClickListener(null);
    ctiMyCircleView = null;
    ctiMyCollectView.setOnClickListener(null);
    ctiMyCollectView = null;
    ctiReadHistoryView.setOnClickListener(null);
    ctiReadHistoryView = null;
    ctiSettingsView.setOnClickListener(null);
    ctiSettingsView = null;
    ctiShareView.setOnClickListener(null);
    ctiShareView = null;
    ctiFeedbackView.setOnClickListener(null);
    ctiFeedbackView = null;
  }
}
