/*
 * Fills the view fields of a CelebrityAdapter row holder from an inflated row view, and clears
 * them again. The constructor does one required lookup per field and casts to the declared type,
 * except for line, which stays a plain View. unbind nulls the same seven fields and then the
 * target, and throws if called twice. No click listeners are attached here.
 */
package org.dorretia.xhfincal.circle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;

import org.dorretia.lib.view.customter.CircleImageView;
import org.dorretia.xhfincal.R;

public class CelebrityAdapter$ViewHolder_ViewBinding<T extends CelebrityAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CelebrityAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivAgentPhoto = Utils.findRequiredViewAsType(source, R.id.iv_agent_photo, "field 'ivAgentPhoto'", CircleImageView.class);
    target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tvAgentName'", TextView.class);
    target.tvAgentContent = Utils.findRequiredViewAsType(source, R.id.tv_agent_content, "field 'tvAgentContent'", TextView.class);
    target.btnSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_subscribe, "field 'btnSubscribe'", TextView.class);
    target.btnDetail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'btnDetail'", ImageView.class);
    target.btnLayoutItem = Utils.findRequiredViewAsType(source, R.id.btn_layout_item, "field 'btnLayoutItem'", AutoLinearLayout.class);
    // line is looked up without a cast because the holder declares it as a plain View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAgentPhoto = null;
    target.tvAgentName = null;
    target.tvAgentContent = null;
    target.btnSubscribe = null;
    target.btnDetail = null;
    target.btnLayoutItem = null;
    target.line = null;

    this.target = null;
  }
}
