package org.dorretia.xhfincal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.zhouwei.mzbanner.MZBannerView;

/**
 * The home banner, an MZBannerView that sits in the pull-to-refresh list: while a gesture on it
 * goes sideways the parents may not take it over, so the pages can be swiped; once it goes up or
 * down the list scrolls as usual.
 */
public class MyMzBanner<T> extends MZBannerView<T> {
    private final int touchSlop;
    private float downX;
    private float downY;

    public MyMzBanner(Context context) {
        this(context, null);
    }

    public MyMzBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claims the gesture from every parent up the chain, so sideways swipes reach the
                // pages.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Handed back only for movement past the touch slop that is more vertical than
                // horizontal. Once handed back, it is not claimed again in this gesture.
                if (dy > touchSlop && dy > dx) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
