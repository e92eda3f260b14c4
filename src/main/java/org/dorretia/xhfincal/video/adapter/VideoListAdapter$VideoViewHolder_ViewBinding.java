/*
 * Connects the view holder's widget fields to the child views of one inflated item row, and
 * disconnects them again. The constructor looks up each field's resource id under the given source
 * view and casts the result to the field's declared type. Utils.findRequiredViewAsType throws if a
 * required view is missing or has the wrong type, so a layout change shows up at bind time rather
 * than as a later null field. unbind reverses this by nulling every field and then the target, so
 * it can run only once per binding.
 */
package org.dorretia.xhfincal.video.adapter;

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
import org.dorretia.xhfincal.utils.LoweImageView;

public class VideoListAdapter$VideoViewHolder_ViewBinding<T extends VideoListAdapter.VideoViewHolder> implements Unbinder {
	/**
	 * Holds the holder whose fields were filled. It becomes null at the end of unbind, and that
	 * null marks the binding as cleared.
	 */
	protected T target;

	@UiThread
	public VideoListAdapter$VideoViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup searches only under source, the row view passed to the holder's constructor,
		// so the ids must belong to that row's layout.
		target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", FrameLayout.class);
		target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", LoweImageView.class);
		target.imagePlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'imagePlay'", ImageView.class);
		target.showview = Utils.findRequiredViewAsType(source, R.id.showview, "field 'showview'", RelativeLayout.class);
		target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
		target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
		target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
		target.btnThumbUp = Utils.findRequiredViewAsType(source, R.id.btn_thumb_up, "field 'btnThumbUp'", TextView.class);
		target.btnCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'btnCollect'", TextView.class);
		target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
		target.ivCircleMessage = Utils.findRequiredViewAsType(source, R.id.iv_circle_message, "field 'ivCircleMessage'", ImageView.class);
		target.videoStateShow = Utils.findRequiredViewAsType(source, R.id.video_state_show, "field 'videoStateShow'", TextView.class);
		target.bgState = Utils.findRequiredViewAsType(source, R.id.bg_state, "field 'bgState'", AutoLinearLayout.class);
		target.btnStartLiving = Utils.findRequiredViewAsType(source, R.id.btn_start_living, "field 'btnStartLiving'", TextView.class);
		target.btnShowVideo = Utils.findRequiredViewAsType(source, R.id.btn_show_video, "field 'btnShowVideo'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind on the same binding ends here with an exception, because the first call
		// set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.layoutVideo = null;
		target.imageBg = null;
		target.imagePlay = null;
		target.showview = null;
		target.layout = null;
		target.videoTitle = null;
		target.tvShowPrice = null;
		target.btnThumbUp = null;
		target.btnCollect = null;
		target.tvType = null;
		target.ivCircleMessage = null;
		target.videoStateShow = null;
		target.bgState = null;
		target.btnStartLiving = null;
		target.btnShowVideo = null;

		// Cleared last, after the fields, so that any later call fails the check above instead of
		// nulling fields again.
		this.target = null;
	}
}
