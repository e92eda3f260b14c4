package org.dorretia.xhfincal.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.dorretia.xhfincal.R;

/**
 * ImageView whose height follows its exact width by the LoweImageView ratio attribute (width over
 * height); without a ratio it measures as a plain ImageView. LoweImageViewWithRound is the same
 * with rounded corners.
 */
public class LoweImageView extends ImageView {

    private float mRatio;

    public LoweImageView(Context context) {
        this(context, null);
    }

    public LoweImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoweImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LoweImageView);
        // Index 0 is the first attribute of the LoweImageView styleable; 0 means no ratio.
        mRatio = array.getFloat(0, 0);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // Only an exact width gives a height. Width 300 with ratio 1.5 gives 200, and the + 0.5f
        // rounds to nearest instead of truncating.
        if (mode == MeasureSpec.EXACTLY && mRatio > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((size / mRatio) + 0.5f), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
