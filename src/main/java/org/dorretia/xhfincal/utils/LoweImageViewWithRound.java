/*
 * An ImageView that can derive its height from its width through a ratio attribute and clips its
 * drawing to a rectangle with 12-pixel rounded corners. onLayout stores the laid-out size, and
 * onDraw uses it to rebuild the clip path on every draw. The path object is created during
 * construction, so all three constructors funnel into init before any drawing happens.
 */
package org.dorretia.xhfincal.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import org.dorretia.xhfincal.R;

public class LoweImageViewWithRound extends ImageView {

    /**
     * 宽高比
     */
    private float mRatio;

    public LoweImageViewWithRound(Context context) {
        this(context, null);
    }

    public LoweImageViewWithRound(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoweImageViewWithRound(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        // Before API 18, hardware rendering does not support clipPath, so the view falls back to a
        // software layer.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        initPaint();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LoweImageView);
        // Index 0 is the first attribute of the LoweImageView styleable; when it is absent the
        // ratio is 0, which turns off ratio sizing in onMeasure.
        mRatio = array.getFloat(0, 0);
        array.recycle();
    }

    private void initPaint() {
        path = new Path();
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以宽度为基准，设置高度
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // Height is forced only for an exact width and a positive ratio, rounded to nearest: a
        // width of 301 with ratio 1.5 gives 200.67 + 0.5, so the height is 201.
        if (mode == MeasureSpec.EXACTLY && mRatio > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    (int) ((size / mRatio) + 0.5f), MeasureSpec.EXACTLY);

        }


        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    float width, height;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    Path path;
    @Override protected void onDraw(Canvas canvas) {
        // Views 12 pixels or smaller in either dimension are drawn without clipping.
        if (width > 12 && height > 12){
            path.reset();
            // The outline runs clockwise from the top edge, and each corner is a quadratic curve
            // whose control point is the true corner.
            path.moveTo(12, 0);
            path.lineTo(width -12, 0);
            path.quadTo(width, 0, width, 12);

            path.lineTo(width, height -12);
            path.quadTo(width, height, width -12, height);

            path.lineTo(12, height);
            path.quadTo(0, height, 0, height -12);

            path.lineTo(0, 12);
            path.quadTo(0, 0, 12, 0);
            canvas.clipPath(path);

        }
        super.onDraw(canvas);

    }
}
