/*
 * Wires the six view fields of an ItemAdapter row holder to the views in its inflated row, and
 * clears them again. The constructor stores the holder as target and fills each field by looking
 * up its id in the source view as that field's type. unbind nulls every field and then target, so
 * one instance serves one bind and unbind cycle.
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

public class ItemAdapter$ItemViewHolder_ViewBinding<T extends ItemAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ItemAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups fail here at construction if an id is missing from the row layout, and the
    // quoted field name goes into the error message.
    target.ivAgentPhoto = Utils.findRequiredViewAsType(source, R.id.iv_agent_photo, "field 'ivAgentPhoto'", CircleImageView.class);
    target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tvAgentName'", TextView.class);
    target.tvAgentContent = Utils.findRequiredViewAsType(source, R.id.tv_agent_content, "field 'tvAgentContent'", TextView.class);
    target.btnSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_subscribe, "field 'btnSubscribe'", TextView.class);
    target.btnDetail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'btnDetail'", ImageView.class);
    target.btnLayoutItem = Utils.findRequiredViewAsType(source, R.id.btn_layout_item, "field 'btnLayoutItem'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAgentPhoto = null;
    target.tvAgentName = null;
    target.tvAgentContent = null;
    target.btnSubscribe = null;
    target.btnDetail = null;
    target.btnLayoutItem = null;

    this.target = null;
  }
}
