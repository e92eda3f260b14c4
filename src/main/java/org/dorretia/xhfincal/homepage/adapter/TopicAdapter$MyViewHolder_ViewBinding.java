/*
 * Binds the view fields of TopicAdapter.MyViewHolder to the views of an inflated item layout, and
 * releases them on unbind. The constructor finds each view by id in source and casts it to the
 * field's type. unbind nulls those four fields and then target, so a second unbind throws.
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

public class TopicAdapter$MyViewHolder_ViewBinding<T extends TopicAdapter.MyViewHolder>
		implements Unbinder {
	protected T target;

	@UiThread
	public TopicAdapter$MyViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// The quoted string names the field in the error raised when the id is missing or holds
		// another view type.
		target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
		target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
		target.ivBgBg = Utils.findRequiredViewAsType(source, R.id.iv_bg_bg, "field 'ivBgBg'", ImageView.class);
		target.bgLayout = Utils.findRequiredViewAsType(source, R.id.layout_topic_bg, "field 'bgLayout'", AutoRelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target means the bindings were already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvTopicTitle = null;
		target.ivBg = null;
		target.ivBgBg = null;
		target.bgLayout = null;

		this.target = null;
	}
}
