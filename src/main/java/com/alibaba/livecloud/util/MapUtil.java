/*
 * Turns loose settings into pusher SDK values: a map lookup that tolerates a null map, plus two
 * mappings from integer codes to resolution and preview orientation enums. Each mapping starts
 * from a default and replaces it only on a match, so unknown codes fall back quietly.
 */
package com.alibaba.livecloud.util;

import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;

import java.util.Map;

public class MapUtil {

    /**
     * Returns the default only when the map is null or lacks the key; a key that is present with a
     * null value yields null, not the default.
     */
    public static <T, K> T parseMapValue(Map<K, T> map, K key, T defValue) {
        return (map != null && map.containsKey(key)) ? map.get(key) : defValue;
    }

    /**
     * Codes 0 to 4 give 240P, 360P, 480P, 540P and 720P; any other code, say 7, matches no case
     * and keeps the 540P default.
     */
    public static AlivcResolutionEnum getResolution(int resolution){
        AlivcResolutionEnum resolutionDef = AlivcResolutionEnum.RESOLUTION_540P;
        switch (resolution){
            case 0:
                resolutionDef = AlivcResolutionEnum.RESOLUTION_240P;
                break;
            case 1:
                resolutionDef = AlivcResolutionEnum.RESOLUTION_360P;
                break;
            case 2:
                resolutionDef = AlivcResolutionEnum.RESOLUTION_480P;
                break;
            case 3:
                resolutionDef = AlivcResolutionEnum.RESOLUTION_540P;
                break;
            case 4:
                resolutionDef = AlivcResolutionEnum.RESOLUTION_720P;
                break;
        }
        return resolutionDef;
    }

    /**
     * Compares the code with each enum's getOrientation() value in turn; a code that matches none
     * keeps the portrait default.
     */
    public static AlivcPreviewOrientationEnum getOrientation(int orientation){
        AlivcPreviewOrientationEnum mOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
        if (AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT.getOrientation() == orientation) {
            mOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
        } else if (AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT.getOrientation() == orientation) {
            mOrientation = AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT;
        } else if (AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT.getOrientation() == orientation) {
            mOrientation = AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT;
        }
        return mOrientation;
    }
}
