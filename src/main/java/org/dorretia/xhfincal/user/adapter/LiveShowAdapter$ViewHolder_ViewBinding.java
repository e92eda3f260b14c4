/*
 * Fills the ten view fields of a LiveShowAdapter.ViewHolder from one row's view and later clears
 * them. The constructor keeps the holder in target and looks up each field by its resource id
 * inside source. unbind sets every field and then target to null, so it can succeed only once per
 * binding.
 */
package org.dorretia.xhfincal.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;

import org.dorretia.xhfincal.R;

public class LiveShowAdapter$ViewHolder_ViewBinding<T extends LiveShowAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveShowAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given class. A missing
    // view or a view of another type makes ButterKnife throw, naming the quoted field in the
    // message, so the row layout must contain all ten ids.
    target.ivCircleMessage = Utils.findRequiredViewAsType(source, R.id.iv_circle_message, "field 'ivCircleMessage'", ImageView.class);
    target.videoStateShow = Utils.findRequiredViewAsType(source, R.id.video_state_show, "field 'videoStateShow'", TextView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
    target.btnThumbUp = Utils.findRequiredViewAsType(source, R.id.btn_thumb_up, "field 'btnThumbUp'", TextView.class);
    target.btnCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'btnCollect'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.bgState = Utils.findRequiredViewAsType(source, R.id.bg_state, "field 'bgState'", AutoLinearLayout.class);
    target.btnStartLiving = Utils.findRequiredViewAsType(source, R.id.btn_start_living, "field 'btnStartLiving'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag. After the first unbind it is null, so a second call
    // fails here instead of clearing the fields again.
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

    this.target = null;
  }
}
