/*
 * Binds the view fields of SubChannelListAdapter.MyViewHolder to the views inside an inflated item
 * layout, and releases them on unbind. The constructor looks up each field's view by id in source
 * and casts it to the field's type. unbind nulls the same four fields and then drops target, so a
 * second call to unbind throws.
 */
package org.dorretia.xhfincal.homepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoRelativeLayout;

import org.dorretia.xhfincal.R;

public class SubChannelListAdapter$MyViewHolder_ViewBinding<T extends SubChannelListAdapter.MyViewHolder>
		implements Unbinder {
	protected T target;

	@UiThread
	public SubChannelListAdapter$MyViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// The quoted string names the field in the error that is raised when an id is not found or
		// holds another view type.
		target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
		target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
		target.ivBgBg = Utils.findRequiredViewAsType(source, R.id.iv_bg_bg, "field 'ivBgBg'", ImageView.class);
		target.bgLayout = Utils.findRequiredViewAsType(source, R.id.layout_topic_bg, "field 'bgLayout'", AutoRelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target means unbind already ran.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvTopicTitle = null;
		target.ivBg = null;
		target.ivBgBg = null;
		target.bgLayout = null;

		// Clearing target is what makes a repeated unbind fail.
		this.target = null;
	}
}
