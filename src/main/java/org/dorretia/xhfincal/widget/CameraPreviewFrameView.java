package org.dorretia.xhfincal.widget;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The camera preview surface PushDetailActivity hands to the streaming manager, which draws the
 * preview into it.
 */
public class CameraPreviewFrameView extends GLSurfaceView {

    public CameraPreviewFrameView(Context context) {
        super(context);
    }

    /**
     * This constructor lets the view be inflated from a layout file.
     */
    public CameraPreviewFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
