/*
 * Binds and releases the view fields of a LstDingYueMyOrderAdapter.ViewHolder. The constructor
 * finds each of five views by id under the row's root view and stores it, typed, in the holder.
 * unbind clears those fields and the stored holder. If a view is missing or has the wrong type,
 * the lookup throws, and the message names the field.
 */
package org.dorretia.xhfincal.homepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.utils.LoweImageView;

public class LstDingYueMyOrderAdapter$ViewHolder_ViewBinding<T extends LstDingYueMyOrderAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public LstDingYueMyOrderAdapter$ViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    target.tvTitleType1 = Utils.findRequiredViewAsType(source, R.id.tv_title_type_1, "field 'tvTitleType1'", TextView.class);
    target.tvNameType1 = Utils.findRequiredViewAsType(source, R.id.tv_name_type_1, "field 'tvNameType1'", TextView.class);
    target.ivType1 = Utils.findRequiredViewAsType(source, R.id.iv_type_1, "field 'ivType1'", LoweImageView.class);
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type_1, "field 'type1'", AutoLinearLayout.class);
    target.tvAuthorTyep = Utils.findRequiredViewAsType(source, R.id.tv_author_type, "field 'tvAuthorTyep'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    // Nulling this.target at the end means a second unbind call throws instead of quietly
    // repeating the work.
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.tvTitleType1 = null;
    target.tvNameType1 = null;
    target.ivType1 = null;
    target.type1 = null;
    target.tvAuthorTyep = null;
    this.target = null;
  }
}
