/*
 * Adds nothing to LoweImageView: both constructors pass straight through, so height follows width
 * by the same ratio attribute.
 */
package org.dorretia.xhfincal.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 按宽高比定高、不带圆角的图片，同 LoweImageView
 */
public class LoweImageViewNoCorner extends LoweImageView {

    public LoweImageViewNoCorner(Context context) {
        super(context);
    }

    public LoweImageViewNoCorner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
