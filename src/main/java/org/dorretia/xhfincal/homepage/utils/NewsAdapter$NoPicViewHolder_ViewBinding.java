/*
 * Connects a text-only news row holder to its layout for ButterKnife. The constructor finds nine
 * views by id inside the row and assigns them to the holder's fields, keeping the holder in
 * target. unbind, called once after that, nulls those nine fields and then target; a second call
 * throws.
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

public class NewsAdapter$NoPicViewHolder_ViewBinding<T extends NewsAdapter.NoPicViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewsAdapter$NoPicViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view has
    // another class, so the layout must supply all nine ids; the title must be an AlignTextView
    // here.
    target.tvTitleType3 = Utils.findRequiredViewAsType(source, R.id.tv_title_type_3, "field 'tvTitleType3'", AlignTextView.class);
    target.tvAuthorType3 = Utils.findRequiredViewAsType(source, R.id.tv_author_type_3, "field 'tvAuthorType3'", TextView.class);
    target.tvNameType3 = Utils.findRequiredViewAsType(source, R.id.tv_name_type_3, "field 'tvNameType3'", TextView.class);
    target.tvType3 = Utils.findRequiredViewAsType(source, R.id.tv_type_3, "field 'tvType3'", TextView.class);
    target.type3SmallNoPic = Utils.findRequiredViewAsType(source, R.id.type_3_small_no_pic, "field 'type3SmallNoPic'", AutoLinearLayout.class);
    // The video frame, play icon, cover and outer layout ids are shared with the other news row
    // layouts.
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", FrameLayout.class);
    target.imagePlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'imagePlay'", ImageView.class);
    target.showview = Utils.findRequiredViewAsType(source, R.id.showview, "field 'showview'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The null check turns a repeated unbind into an immediate error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleType3 = null;
    target.tvAuthorType3 = null;
    target.tvNameType3 = null;
    target.tvType3 = null;
    target.type3SmallNoPic = null;
    target.layoutVideo = null;
    target.imagePlay = null;
    target.showview = null;
    target.layout = null;

    this.target = null;
  }
}
