/*
 * Lays out one tab view per page in an IndicatorGroupView inside a horizontal scroller, gives
 * every tab the same width on layout, and scrolls to keep the selected tab centred. The ViewPager
 * drives everything through its page-change callbacks: a drag sets isExecuteScroll, so
 * onPageScrolled moves the scroller and bottom line with the finger, while a selection made
 * without a drag jumps to the page. setAdapter must run before a layout can size the tabs.
 */
package org.dorretia.xhfincal.widget.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.Objects;

import org.dorretia.xhfincal.R;

/**
 * Tab indicator tied to a ViewPager: a tap on a tab shows its page, a page change highlights its
 * tab, and while the user drags the pages the selected tab and bottom line follow the drag.
 * TrackIndicatorView2 is the same for a RecyclerView.
 */
public class TrackIndicatorView extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Tabs to fit across the view's width, read from the first styled attribute; 0 means size the
     * tabs from their own widths.
     */
    private int mTabVisibleNums = 0;

    /**
     * Width given to every tab; 0 until the first layout after an adapter is set.
     */
    private int mItemWidth = 0;

    /**
     * True while the user drags the pages, so the indicator follows the drag; a tap or
     * setCurrentPosition moves it at once instead.
     */
    private boolean isExecuteScroll = false;

    private ViewPager mViewPager;

    private IndicatorAdapter mAdapter;

    private IndicatorGroupView mIndicatorViewGroup;

    public TrackIndicatorView(Context context) {
        this(context, null);
    }

    public TrackIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrackIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        mIndicatorViewGroup = new IndicatorGroupView(context);
        addView(mIndicatorViewGroup);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TrackIndicatorView);
        mTabVisibleNums = ta.getInteger(0, 0);
        ta.recycle();
    }

    public void setAdapter(IndicatorAdapter adapter, ViewPager viewPager) {
        Objects.requireNonNull(adapter, "IndicatorAdapter is empty !");
        Objects.requireNonNull(viewPager, "ViewPager is empty !");
        mAdapter = adapter;
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        mIndicatorViewGroup.addBottomLine(mAdapter.getBottomLine());
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View view = mAdapter.getView(i, this);
            mIndicatorViewGroup.addItemView(view);
            final int position = i;
            // Jumps without animation; the ViewPager then calls onPageSelected, which highlights
            // the tab and, with no drag under way, scrolls to it.
            view.setOnClickListener(v -> mViewPager.setCurrentItem(position, false));
        }
        // Adding the listener does not report the page already showing, so its highlight is set
        // here once.
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < mIndicatorViewGroup.getItemCount(); i++) {
            if (i == current) {
                mAdapter.highLineIndicator(mIndicatorViewGroup.getItemAt(i), i);
            } else {
                mAdapter.restoreLineIndicator(mIndicatorViewGroup.getItemAt(i), i);
            }
        }
        mIndicatorViewGroup.scrollBottomView(current);
    }

    public void setCurrentPosition(int position) {
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (isExecuteScroll) {
            scrollCurrentIndicator(position, positionOffset);
            mIndicatorViewGroup.scrollBottomView(position, positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < mIndicatorViewGroup.getItemCount(); i++) {
            if (i == position) {
                mAdapter.highLineIndicator(mIndicatorViewGroup.getItemAt(i), i);
            } else {
                mAdapter.restoreLineIndicator(mIndicatorViewGroup.getItemAt(i), i);
            }
        }
        if (!isExecuteScroll) {
            smoothScrollCurrentIndicator(position);
            mIndicatorViewGroup.scrollBottomView(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // SETTLING changes nothing, so after a drag the indicator keeps following until the pages
        // rest; at rest the bottom line snaps to the current item.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            isExecuteScroll = true;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            isExecuteScroll = false;
            mIndicatorViewGroup.scrollBottomView(mViewPager.getCurrentItem());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Sizes the tabs on the first layout after setAdapter and again whenever the bounds
        // change; with no tabs there is nothing to size.
        if ((changed || mItemWidth == 0) && mAdapter != null && mAdapter.getCount() > 0) {
            mItemWidth = getItemWidth();
            for (int i = 0; i < mAdapter.getCount(); i++) {
                View item = mIndicatorViewGroup.getItemAt(i);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
                params.width = mItemWidth;
                item.setLayoutParams(params);
            }
            mIndicatorViewGroup.updateBottomLine(mItemWidth);
            // Offset 0 centres the current tab once the widths are known.
            scrollCurrentIndicator(mViewPager.getCurrentItem(), 0);
        }
    }

    /**
     * The width split by the visible-tab attribute, else the widest tab, or an even share of the
     * view when the tabs together are narrower than it.
     */
    private int getItemWidth() {
        // With a width of 1080 and the attribute at 4, each tab is 270. Without it, three tabs of
        // at most 200 make 600, less than 1080, so each gets 360; six such tabs make 1200, keep
        // 200 each, and the row scrolls.
        int width = getWidth();
        if (mTabVisibleNums != 0) {
            return width / mTabVisibleNums;
        }
        int itemWidth = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            itemWidth = Math.max(itemWidth, mIndicatorViewGroup.getItemAt(i).getWidth());
        }
        if (itemWidth * mAdapter.getCount() < width) {
            itemWidth = width / mAdapter.getCount();
        }
        return itemWidth;
    }

    /**
     * Keeps the selected tab in the middle of the view.
     */
    private void scrollCurrentIndicator(int position, float offset) {
        // The tab's left edge, moved on by the drag fraction, minus half the space beside it:
        // width 1080, tab 270, position 3 at offset 0.5 gives 945 - 405 = 540.
        // HorizontalScrollView clamps the result, so the first and last tabs stop at the ends.
        scrollTo((int) ((position + offset) * mItemWidth - (getWidth() - mItemWidth) / 2), 0);
    }

    private void smoothScrollCurrentIndicator(int position) {
        // Same target without the offset, animated.
        smoothScrollTo(position * mItemWidth - (getWidth() - mItemWidth) / 2, 0);
    }
}
