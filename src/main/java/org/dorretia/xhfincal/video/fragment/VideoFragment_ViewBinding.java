/*
 * Connects VideoFragment's widget fields to views found by id and sets click listeners on the
 * search, message and refresh buttons. Search and message call onViewClicked(View), which switches
 * on the view id, and refresh calls the no-argument onViewClicked. The listeners are
 * DebouncingOnClickListener instances, which filter rapid repeated clicks before doClick runs.
 * unbind nulls the fields, removes the three listeners and clears the target, so it can run once.
 */
package org.dorretia.xhfincal.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.dorretia.xhfincal.R;

public class VideoFragment_ViewBinding<T extends VideoFragment> implements Unbinder {
	protected T target;

	/**
	 * These hold the three clickable views so that unbind can remove their listeners after the
	 * typed fields are nulled.
	 */
	private View view2131755220;
	private View view2131755464;
	private View view2131755692;

	@UiThread
	public VideoFragment_ViewBinding(final T target, View source) {
		this.target = target;

		target.lstZhibo = Utils.findRequiredViewAsType(source, R.id.lst_zhibo, "field 'lstZhibo'", PullToRefreshListView.class);
		target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", AutoLinearLayout.class);
		target.flagNewMessage = Utils.findRequiredView(source, R.id.flag_new_message, "field 'flagNewMessage'");
		View view;
		// The view is looked up untyped so the same reference can get a listener and also be cast
		// into the typed field.
		view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
		target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", ImageView.class);
		view2131755220 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Search and message share this overload, and it tells them apart by the clicked
				// view's id.
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'onViewClicked'");
		target.btnMessage = Utils.castView(view, R.id.btn_message, "field 'btnMessage'", AutoFrameLayout.class);
		view2131755464 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
		target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", TextView.class);
		view2131755692 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Refresh goes to the no-argument overload, which reloads page 1.
				target.onViewClicked();
			}
		});
		target.layoutNetworkConnectState = Utils.findRequiredViewAsType(source, R.id.layout_network_connect_state, "field 'layoutNetworkConnectState'", AutoRelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second call throws, because target was nulled at the end of the first one.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.lstZhibo = null;
		target.layoutHead = null;
		target.flagNewMessage = null;
		target.btnSearch = null;
		target.btnMessage = null;
		target.btnRefresh = null;
		target.layoutNetworkConnectState = null;

		// The listeners are removed so that the views no longer call into the fragment after
		// unbinding.
		view2131755220.setOnClickListener(null);
		view2131755220 = null;
		view2131755464.setOnClickListener(null);
		view2131755464 = null;
		view2131755692.setOnClickListener(null);
		view2131755692 = null;

		this.target = null;
	}
}
