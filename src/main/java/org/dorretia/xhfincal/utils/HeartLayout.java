/*
 * Floats heart symbols up the layout. Each addHeart call adds a new text view at the bottom centre
 * and animates it up, sideways and to transparent over 2.5 seconds. When the animation ends the
 * view is removed, so finished hearts do not pile up as children.
 */
package org.dorretia.xhfincal.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * 点赞飘心：每次 addHeart 从底部中间升起一颗给定颜色的心，左右轻摆、渐隐后移除
 */
public class HeartLayout extends FrameLayout {
    private final Random random = new Random();

    public HeartLayout(Context context) {
        this(context, null);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart(int color) {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextColor(color);
        heart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Before the first layout getHeight() is 0, so a fixed 600 px is used. A laid-out height
        // of 1000 makes the heart rise 800 px.
        int height = getHeight() > 0 ? getHeight() : 600;
        // The sideways drift falls between -0.3 and +0.3 of the width, for example -150 to 150 px
        // on a 500 px layout. With a width of 0 the heart rises straight up.
        heart.animate()
                .translationY(-height * 0.8f)
                .translationX((random.nextFloat() - 0.5f) * getWidth() * 0.6f)
                .alpha(0f)
                .setDuration(2500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(heart);
                    }
                })
                .start();
    }
}
