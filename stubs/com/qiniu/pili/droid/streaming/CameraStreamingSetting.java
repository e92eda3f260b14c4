// Stand-in for Qiniu's camera streaming SDK (com.qiniu.pili.droid.streaming): the camera settings.
package com.qiniu.pili.droid.streaming;

/**
 * Each setter only stores its value in a package field and returns this for chaining.
 */
public class CameraStreamingSetting {
    int cameraId;
    boolean continuousFocus;
    PREVIEW_SIZE_LEVEL sizeLevel;
    PREVIEW_SIZE_RATIO sizeRatio;

    public enum PREVIEW_SIZE_LEVEL {
        MEDIUM
    }

    public enum PREVIEW_SIZE_RATIO {
        RATIO_16_9
    }

    public CameraStreamingSetting setCameraId(int id) {
        cameraId = id;
        return this;
    }

    public CameraStreamingSetting setContinuousFocusModeEnabled(boolean enabled) {
        continuousFocus = enabled;
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeLevel(PREVIEW_SIZE_LEVEL level) {
        sizeLevel = level;
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeRatio(PREVIEW_SIZE_RATIO ratio) {
        sizeRatio = ratio;
        return this;
    }
}
