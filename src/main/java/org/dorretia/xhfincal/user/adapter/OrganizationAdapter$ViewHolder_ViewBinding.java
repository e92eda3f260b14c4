/*
 * Fills the six view fields of an OrganizationAdapter.ViewHolder from one row's view and clears
 * them in unbind. A lookup fails with an exception naming the field if source lacks the id or
 * holds a view of another type. unbind nulls all six fields and target, and a second unbind throws
 * because target is then null.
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

import org.dorretia.lib.view.customter.CircleImageView;
import org.dorretia.xhfincal.R;

public class OrganizationAdapter$ViewHolder_ViewBinding<T extends OrganizationAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrganizationAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The view with this id must be a CircleImageView, not just any ImageView, for the cast to
    // succeed.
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
