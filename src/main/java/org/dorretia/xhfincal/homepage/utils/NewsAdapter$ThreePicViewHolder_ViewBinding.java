/*
 * Connects a multi-image news row holder to its layout for ButterKnife. The constructor finds
 * twelve views by id under the row, including three image slots, and assigns them to the holder's
 * fields, keeping the holder in target. unbind must run once after construction: it nulls each of
 * those fields and then target, and a second call throws.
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
import org.dorretia.xhfincal.utils.AlignTextView;
import org.dorretia.xhfincal.utils.LoweImageView;

public class NewsAdapter$ThreePicViewHolder_ViewBinding<T extends NewsAdapter.ThreePicViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewsAdapter$ThreePicViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent or the view is
    // of another class, so the layout needs all twelve ids; the title must be an AlignTextView and
    // the three image slots LoweImageViews.
    target.tvTitleType2 = Utils.findRequiredViewAsType(source, R.id.tv_title_type_2, "field 'tvTitleType2'", AlignTextView.class);
    target.ivShow1Type2 = Utils.findRequiredViewAsType(source, R.id.iv_show_1_type_2, "field 'ivShow1Type2'", LoweImageView.class);
    target.ivShow2Type2 = Utils.findRequiredViewAsType(source, R.id.iv_show_2_type_2, "field 'ivShow2Type2'", LoweImageView.class);
    target.ivShow3Type2 = Utils.findRequiredViewAsType(source, R.id.iv_show_3_type_2, "field 'ivShow3Type2'", LoweImageView.class);
    target.tvAuthorType2 = Utils.findRequiredViewAsType(source, R.id.tv_author_type_2, "field 'tvAuthorType2'", TextView.class);
    target.tvNameType2 = Utils.findRequiredViewAsType(source, R.id.tv_name_type_2, "field 'tvNameType2'", TextView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.type2SmallPic3 = Utils.findRequiredViewAsType(source, R.id.type_2_small_pic_3, "field 'type2SmallPic3'", AutoLinearLayout.class);
    // These four ids are shared with the other news row layouts and map to same-named holder
    // fields.
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", FrameLayout.class);
    target.imagePlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'imagePlay'", ImageView.class);
    target.showview = Utils.findRequiredViewAsType(source, R.id.showview, "field 'showview'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The null check makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleType2 = null;
    target.ivShow1Type2 = null;
    target.ivShow2Type2 = null;
    target.ivShow3Type2 = null;
    target.tvAuthorType2 = null;
    target.tvNameType2 = null;
    target.tvType2 = null;
    target.type2SmallPic3 = null;
    target.layoutVideo = null;
    target.imagePlay = null;
    target.showview = null;
    target.layout = null;

    this.target = null;
  }
}
