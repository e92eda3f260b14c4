/*
 * Connects a large-image news row holder to its layout for ButterKnife. The constructor finds each
 * view by id under the row's root view and assigns it to the same-named field of the holder, then
 * keeps the holder in target. unbind must follow the constructor exactly once: it nulls every
 * field it set, in the same order, and then drops target, so the holder no longer reaches the
 * row's views through these fields.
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
import com.zhy.autolayout.AutoRelativeLayout;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.utils.LoweImageView;

public class NewsAdapter$BigPicViewHolder_ViewBinding<T extends NewsAdapter.BigPicViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewsAdapter$BigPicViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing from source
    // or the view is not of the given class, so the layout must hold all twelve ids with matching
    // view types.
    target.btnDetailType4 = Utils.findRequiredViewAsType(source, R.id.btn_detail_type_4, "field 'btnDetailType4'", AutoLinearLayout.class);
    target.tvTitleType4 = Utils.findRequiredViewAsType(source, R.id.tv_title_type_4, "field 'tvTitleType4'", TextView.class);
    target.ivBgType4 = Utils.findRequiredViewAsType(source, R.id.iv_bg_type_4, "field 'ivBgType4'", LoweImageView.class);
    // These four ids also appear in the text-only, one-image and multi-image row layouts and bind
    // to same-named fields in each of those holders.
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", FrameLayout.class);
    target.imagePlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'imagePlay'", ImageView.class);
    target.showview = Utils.findRequiredViewAsType(source, R.id.showview, "field 'showview'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.typeLayoutBgType4 = Utils.findRequiredViewAsType(source, R.id.type_layout_bg_type_4, "field 'typeLayoutBgType4'", AutoRelativeLayout.class);
    target.tvAuthorType4 = Utils.findRequiredViewAsType(source, R.id.tv_author_type_4, "field 'tvAuthorType4'", TextView.class);
    target.tvNameType4 = Utils.findRequiredViewAsType(source, R.id.tv_name_type_4, "field 'tvNameType4'", TextView.class);
    target.tvType4 = Utils.findRequiredViewAsType(source, R.id.tv_type_4, "field 'tvType4'", TextView.class);
    target.type4BigPic = Utils.findRequiredViewAsType(source, R.id.type_4_big_pic, "field 'type4BigPic'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Clearing runs only once; a repeated call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnDetailType4 = null;
    target.tvTitleType4 = null;
    target.ivBgType4 = null;
    target.layoutVideo = null;
    target.imagePlay = null;
    target.showview = null;
    target.layout = null;
    target.typeLayoutBgType4 = null;
    target.tvAuthorType4 = null;
    target.tvNameType4 = null;
    target.tvType4 = null;
    target.type4BigPic = null;

    // Nulling target is what lets the next unbind call detect the repeat.
    this.target = null;
  }
}
