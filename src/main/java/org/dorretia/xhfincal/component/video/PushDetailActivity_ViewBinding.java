/*
 * Assigns a PushDetailActivity's camera preview view from a root view, which the one-argument
 * constructor takes from the activity window's decor view. unbind nulls that field and throws if
 * called a second time.
 */
package org.dorretia.xhfincal.component.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.widget.CameraPreviewFrameView;

public class PushDetailActivity_ViewBinding implements Unbinder {
  private PushDetailActivity target;

  public PushDetailActivity_ViewBinding(PushDetailActivity target) {
    // The decor view is the window's top view, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PushDetailActivity_ViewBinding(PushDetailActivity target, View source) {
    this.target = target;

    target.cameraPreviewSurfaceView = Utils.findRequiredViewAsType(source, R.id.cameraPreview_surfaceView, "field 'cameraPreviewSurfaceView'", CameraPreviewFrameView.class);
  }

  @Override
  public void unbind() {
    PushDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraPreviewSurfaceView = null;
  }
}
