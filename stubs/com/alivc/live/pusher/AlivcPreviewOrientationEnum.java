// Stand-in for the Alibaba Cloud live pusher SDK (com.alivc.live.pusher.AlivcPreviewOrientationEnum),
// which no registry serves: the preview orientations, each with its rotation in degrees.
package com.alivc.live.pusher;

public enum AlivcPreviewOrientationEnum {
    ORIENTATION_PORTRAIT(0),
    ORIENTATION_LANDSCAPE_HOME_RIGHT(90),
    ORIENTATION_LANDSCAPE_HOME_LEFT(270);

    private final int orientation;

    AlivcPreviewOrientationEnum(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }
}
