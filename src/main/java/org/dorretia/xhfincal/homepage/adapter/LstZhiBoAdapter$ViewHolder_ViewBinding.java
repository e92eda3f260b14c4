/*
 * Connects each view field of a LstZhiBoAdapter.ViewHolder to its view in an inflated list row,
 * and later releases those references. The constructor runs when the holder's own constructor
 * calls ButterKnife.bind, and it looks up every id under the given source view. unbind clears
 * every field the constructor set and can succeed only once, because it also nulls the stored
 * target.
 */
package org.dorretia.xhfincal.homepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.utils.LoweImageView;

public class LstZhiBoAdapter$ViewHolder_ViewBinding<T extends LstZhiBoAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled. It is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public LstZhiBoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or its view is not of the stated
    // class. The quoted field name only feeds the error message.
    target.ivCircleMessage = Utils.findRequiredViewAsType(source, R.id.iv_circle_message, "field 'ivCircleMessage'", ImageView.class);
    target.videoStateShow = Utils.findRequiredViewAsType(source, R.id.video_state_show, "field 'videoStateShow'", TextView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
    target.btnThumbUp = Utils.findRequiredViewAsType(source, R.id.btn_thumb_up, "field 'btnThumbUp'", TextView.class);
    target.btnCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'btnCollect'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", LoweImageView.class);
    target.bgState = Utils.findRequiredViewAsType(source, R.id.bg_state, "field 'bgState'", AutoLinearLayout.class);
    target.btnStartLiving = Utils.findRequiredViewAsType(source, R.id.btn_start_living, "field 'btnStartLiving'", TextView.class);
    target.btnShowVideo = Utils.findRequiredViewAsType(source, R.id.btn_show_video, "field 'btnShowVideo'", AutoFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared the target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCircleMessage = null;
    target.videoStateShow = null;
    target.videoTitle = null;
    target.tvShowPrice = null;
    target.btnThumbUp = null;
    target.btnCollect = null;
    target.tvType = null;
    target.ivBg = null;
    target.bgState = null;
    target.btnStartLiving = null;
    target.btnShowVideo = null;

    // Clearing the target is what makes any later unbind throw the exception above.
    this.target = null;
  }
}
