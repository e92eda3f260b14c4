/*
 * Attaches VideoListFragment's two bound views, found by id in the source view, and detaches them
 * on unbind. Each lookup fails with an exception naming the field if the id is absent or holds a
 * view of another type.
 */
package org.dorretia.xhfincal.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.video.utils.VideoListLayout;

public class VideoListFragment_ViewBinding<T extends VideoListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.videoListLayout = Utils.findRequiredViewAsType(source, R.id.video_list_layout, "field 'videoListLayout'", VideoListLayout.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoListLayout = null;
    target.layoutHead = null;

    this.target = null;
  }
}
