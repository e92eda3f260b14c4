/*
 * Wires the seven view fields of a ListItemAdapter holder to the views of an inflated row, and
 * clears them again: the same row views as the ItemAdapter binding, plus the recycler_tags list.
 * The constructor keeps the holder as target and looks up each id as its field's type. unbind
 * nulls every field and then target, so it may run only once.
 */
package org.dorretia.xhfincal.circle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;

import org.dorretia.lib.view.customter.CircleImageView;
import org.dorretia.xhfincal.R;

public class ListItemAdapter$ViewHolder_ViewBinding<T extends ListItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws at construction, naming the field, if the inflated row lacks
    // that id.
    target.ivAgentPhoto = Utils.findRequiredViewAsType(source, R.id.iv_agent_photo, "field 'ivAgentPhoto'", CircleImageView.class);
    target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tvAgentName'", TextView.class);
    target.tvAgentContent = Utils.findRequiredViewAsType(source, R.id.tv_agent_content, "field 'tvAgentContent'", TextView.class);
    target.btnSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_subscribe, "field 'btnSubscribe'", TextView.class);
    target.btnDetail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'btnDetail'", ImageView.class);
    target.btnLayoutItem = Utils.findRequiredViewAsType(source, R.id.btn_layout_item, "field 'btnLayoutItem'", AutoLinearLayout.class);
    // This is the nested RecyclerView for tag chips; ListItemAdapter gives it a new layout manager
    // and adapter on each bind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_tags, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAgentPhoto = null;
    target.tvAgentName = null;
    target.tvAgentContent = null;
    target.btnSubscribe = null;
    target.btnDetail = null;
    target.btnLayoutItem = null;
    target.recyclerView = null;

    this.target = null;
  }
}
