/*
 * Looks up every row view that the adapter's ViewHolder needs from an inflated item view and
 * stores each one in the holder's package-visible fields. The constructor does all the lookups at
 * once. unbind() later sets the same fields back to null and drops the holder. The holder's
 * constructor creates this object through ButterKnife.bind, so the lookups run once per inflated
 * row.
 */
package org.dorretia.xhfincal.homepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.utils.AlignTextView;
import org.dorretia.xhfincal.utils.LoweImageView;

public class LstTuiJianAdapter$ViewHolder_ViewBinding<T extends LstTuiJianAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. It stays non-null from construction until unbind(), and
   * unbind() uses it to detect a second call.
   */
  protected T target;

  @UiThread
  public LstTuiJianAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field in the description string, so a view that is missing from the
    // layout, or has the wrong type, fails here with a message naming that field. The lookups
    // never leave a field silently null.
    target.tvTitleType1 = Utils.findRequiredViewAsType(source, R.id.tv_title_type_1, "field 'tvTitleType1'", TextView.class);
    target.tvNameType1 = Utils.findRequiredViewAsType(source, R.id.tv_name_type_1, "field 'tvNameType1'", TextView.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type_1, "field 'tvType1'", TextView.class);
    target.ivType1 = Utils.findRequiredViewAsType(source, R.id.iv_type_1, "field 'ivType1'", LoweImageView.class);
    target.type1SmallPic1 = Utils.findRequiredViewAsType(source, R.id.type_1_small_pic_1, "field 'type1SmallPic1'", AutoLinearLayout.class);
    target.tvTitleType2 = Utils.findRequiredViewAsType(source, R.id.tv_title_type_2, "field 'tvTitleType2'", AlignTextView.class);
    target.ivShow1Type2 = Utils.findRequiredViewAsType(source, R.id.iv_show_1_type_2, "field 'ivShow1Type2'", LoweImageView.class);
    target.ivShow2Type2 = Utils.findRequiredViewAsType(source, R.id.iv_show_2_type_2, "field 'ivShow2Type2'", LoweImageView.class);
    target.ivShow3Type2 = Utils.findRequiredViewAsType(source, R.id.iv_show_3_type_2, "field 'ivShow3Type2'", LoweImageView.class);
    target.tvNameType2 = Utils.findRequiredViewAsType(source, R.id.tv_name_type_2, "field 'tvNameType2'", TextView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.type2SmallPic3 = Utils.findRequiredViewAsType(source, R.id.type_2_small_pic_3, "field 'type2SmallPic3'", AutoLinearLayout.class);
    target.tvTitleType3 = Utils.findRequiredViewAsType(source, R.id.tv_title_type_3, "field 'tvTitleType3'", AlignTextView.class);
    target.tvNameType3 = Utils.findRequiredViewAsType(source, R.id.tv_name_type_3, "field 'tvNameType3'", TextView.class);
    target.tvType3 = Utils.findRequiredViewAsType(source, R.id.tv_type_3, "field 'tvType3'", TextView.class);
    target.type3SmallNoPic = Utils.findRequiredViewAsType(source, R.id.type_3_small_no_pic, "field 'type3SmallNoPic'", AutoLinearLayout.class);
    target.tvTitleType4 = Utils.findRequiredViewAsType(source, R.id.tv_title_type_4, "field 'tvTitleType4'", TextView.class);
    target.typeLayoutBgType4 = Utils.findRequiredViewAsType(source, R.id.type_layout_bg_type_4, "field 'typeLayoutBgType4'", AutoRelativeLayout.class);
    target.tvNameType4 = Utils.findRequiredViewAsType(source, R.id.tv_name_type_4, "field 'tvNameType4'", TextView.class);
    target.tvType4 = Utils.findRequiredViewAsType(source, R.id.tv_type_4, "field 'tvType4'", TextView.class);
    target.type4BicPic = Utils.findRequiredViewAsType(source, R.id.type_4_big_pic, "field 'type4BicPic'", AutoLinearLayout.class);
    target.ivBgType4 = Utils.findRequiredViewAsType(source, R.id.iv_bg_type_4, "field 'ivBgType4'", LoweImageView.class);
    target.tvAuthorType1 = Utils.findRequiredViewAsType(source, R.id.tv_author_type_1, "field 'tvAuthorType1'", TextView.class);
    target.tvAuthorType2 = Utils.findRequiredViewAsType(source, R.id.tv_author_type_2, "field 'tvAuthorType2'", TextView.class);
    target.tvAuthorType3 = Utils.findRequiredViewAsType(source, R.id.tv_author_type_3, "field 'tvAuthorType3'", TextView.class);
    target.tvAuthorType4 = Utils.findRequiredViewAsType(source, R.id.tv_author_type_4, "field 'tvAuthorType4'", TextView.class);
  }

  /**
   * Callers should call unbind at most once: it clears the fields this binding filled, then marks
   * itself cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled in the same order they were bound, so each one set in the constructor
    // is released here.
    target.tvTitleType1 = null;
    target.tvNameType1 = null;
    target.tvType1 = null;
    target.ivType1 = null;
    target.type1SmallPic1 = null;
    target.tvTitleType2 = null;
    target.ivShow1Type2 = null;
    target.ivShow2Type2 = null;
    target.ivShow3Type2 = null;
    target.tvNameType2 = null;
    target.tvType2 = null;
    target.type2SmallPic3 = null;
    target.tvTitleType3 = null;
    target.tvNameType3 = null;
    target.tvType3 = null;
    target.type3SmallNoPic = null;
    target.tvTitleType4 = null;
    target.typeLayoutBgType4 = null;
    target.tvNameType4 = null;
    target.tvType4 = null;
    target.type4BicPic = null;
    target.ivBgType4 = null;
    target.tvAuthorType1 = null;
    target.tvAuthorType2 = null;
    target.tvAuthorType3 = null;
    target.tvAuthorType4 = null;

    // Clearing the reference last makes any later unbind() call hit the guard above.
    this.target = null;
  }
}
