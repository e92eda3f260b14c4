/*
 * Converts dp to pixels and measures a view's natural height.
 */
package org.dorretia.lib.util.convert;

import android.content.Context;
import android.view.View;

public class SizeUtils {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5,
        // truncated to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 测量View的高度（未布局时先按内容测量）
     */
    public static int getMeasuredHeight(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED lets the view take its content size in both directions, replacing any
        // earlier measurement.
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }
}
