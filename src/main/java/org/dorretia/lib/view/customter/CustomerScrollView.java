/*
 * Forwards each scroll change to one optional listener, passing only the new top offset t; the
 * horizontal offset and the old values are dropped.
 */
package org.dorretia.lib.view.customter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its vertical scroll position to a listener.
 */
public class CustomerScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChange(int scrollY);
    }

    private OnScrollChangedListener onScrollChangedListener;

    public CustomerScrollView(Context context) {
        super(context);
    }

    public CustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    /**
     * This passes straight through to scrollTo; onScrollChanged still fires when the position
     * changes, so the listener also hears scrolls made from code.
     */
    public void mScrollTo(int x, int y) {
        scrollTo(x, y);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChange(t);
        }
    }
}
