/*
 * Fills the view fields of a VideoAdapter.VideoViewHolder from its item view and clears them again
 * on unbind. ButterKnife.bind in the holder's constructor reaches this class through the holder's
 * binary name, which is why the dollar sign is part of the class name. The constructor looks up
 * each view by id and casts it to the field's type. unbind nulls the same sixteen fields and then
 * its own target.
 */
package org.dorretia.xhfincal.video.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.utils.LoweImageView;

public class VideoAdapter$VideoViewHolder_ViewBinding<T extends VideoAdapter.VideoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoAdapter$VideoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the item layout or the view is not
    // of the given class. layout_item_video must therefore keep every id listed here, each with a
    // matching view type.
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", FrameLayout.class);
    // imageBg is looked up as the app's LoweImageView, so a plain ImageView at that id would fail
    // the type check.
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", LoweImageView.class);
    target.imagePlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'imagePlay'", ImageView.class);
    target.showview = Utils.findRequiredViewAsType(source, R.id.showview, "field 'showview'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
    target.btnThumbUp = Utils.findRequiredViewAsType(source, R.id.btn_thumb_up, "field 'btnThumbUp'", TextView.class);
    target.btnCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'btnCollect'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivCircleMessage = Utils.findRequiredViewAsType(source, R.id.iv_circle_message, "field 'ivCircleMessage'", ImageView.class);
    target.videoStateShow = Utils.findRequiredViewAsType(source, R.id.video_state_show, "field 'videoStateShow'", TextView.class);
    target.bgState = Utils.findRequiredViewAsType(source, R.id.bg_state, "field 'bgState'", AutoLinearLayout.class);
    target.btnStartLiving = Utils.findRequiredViewAsType(source, R.id.btn_start_living, "field 'btnStartLiving'", TextView.class);
    target.btnShowVideo = Utils.findRequiredViewAsType(source, R.id.btn_show_video, "field 'btnShowVideo'", RelativeLayout.class);
    target.btnGotoLive = Utils.findRequiredViewAsType(source, R.id.btn_goto_live, "field 'btnGotoLive'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the holder's references to its views. The holder's non-view
    // position field is left untouched.
    target.layoutVideo = null;
    target.imageBg = null;
    target.imagePlay = null;
    target.showview = null;
    target.layout = null;
    target.videoTitle = null;
    target.tvShowPrice = null;
    target.btnThumbUp = null;
    target.btnCollect = null;
    target.tvType = null;
    target.ivCircleMessage = null;
    target.videoStateShow = null;
    target.bgState = null;
    target.btnStartLiving = null;
    target.btnShowVideo = null;
    target.btnGotoLive = null;

    this.target = null;
  }
}
