/*
 * Connects a one-image news row holder to its layout for ButterKnife. The constructor finds ten
 * views by id inside the row, including the image view, and assigns them to the holder's fields,
 * keeping the holder in target. unbind, called once afterwards, nulls the same ten fields and then
 * target, and a repeated call throws.
 */
package org.dorretia.xhfincal.homepage.utils;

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

public class NewsAdapter$OnePicViewHolder_ViewBinding<T extends NewsAdapter.OnePicViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewsAdapter$OnePicViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view is
    // not of the listed class, so the layout must hold all ten ids; the image must be a
    // LoweImageView.
    target.ivType1 = Utils.findRequiredViewAsType(source, R.id.iv_type_1, "field 'ivType1'", LoweImageView.class);
    target.tvTitleType1 = Utils.findRequiredViewAsType(source, R.id.tv_title_type_1, "field 'tvTitleType1'", TextView.class);
    target.tvAuthorType1 = Utils.findRequiredViewAsType(source, R.id.tv_author_type_1, "field 'tvAuthorType1'", TextView.class);
    target.tvNameType1 = Utils.findRequiredViewAsType(source, R.id.tv_name_type_1, "field 'tvNameType1'", TextView.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type_1, "field 'tvType1'", TextView.class);
    target.type1SmallPic1 = Utils.findRequiredViewAsType(source, R.id.type_1_small_pic_1, "field 'type1SmallPic1'", AutoLinearLayout.class);
    // The video frame, play icon, cover and outer layout ids repeat across the other news row
    // layouts.
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", FrameLayout.class);
    target.imagePlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'imagePlay'", ImageView.class);
    target.showview = Utils.findRequiredViewAsType(source, R.id.showview, "field 'showview'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Clearing happens once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivType1 = null;
    target.tvTitleType1 = null;
    target.tvAuthorType1 = null;
    target.tvNameType1 = null;
    target.tvType1 = null;
    target.type1SmallPic1 = null;
    target.layoutVideo = null;
    target.imagePlay = null;
    target.showview = null;
    target.layout = null;

    this.target = null;
  }
}
