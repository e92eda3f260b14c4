/*
 * Measures a ListView at the full height of all its rows, so that an outer scrolling view can
 * scroll it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可放在ScrollView（如PullToRefreshScrollView）中的ListView：按全部内容的高度测量，不自行滚动
 */
public class CustomerListView extends ListView {

    public CustomerListView(Context context) {
        super(context);
    }

    public CustomerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a very large size makes ListView measure every row. The shift keeps
        // that size within the bits a MeasureSpec leaves free beside its mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
