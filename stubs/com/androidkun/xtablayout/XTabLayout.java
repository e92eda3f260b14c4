// Stand-in for XTabLayout (com.androidkun.xtablayout, not served): a horizontally scrolling strip of
// text tabs (a LinearLayout of tab views, each holding its TextView in mTextView) with a coloured
// indicator under the selected one, filled from and kept in step with a ViewPager. Layout attributes
// are not read (the stand-in has no resources of its own).
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public final class Tab {
        private CharSequence text;
        private int position = -1;
        private TabView view;

        public Tab setText(CharSequence text) {
            this.text = text;
            if (view != null) view.mTextView.setText(text);
            return this;
        }

        public CharSequence getText() {
            return text;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            selectTab(this);
        }

        public boolean isSelected() {
            return selectedTab == this;
        }
    }

    private final TabStrip tabStrip;
    private final List<Tab> tabs = new ArrayList<>();
    private Tab selectedTab;
    private OnTabSelectedListener selectedListener;
    private int mode = MODE_FIXED;
    private ColorStateList textColors = textColors(0xFF888888, 0xFF222222);
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }
    };
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Only the indicator follows the swipe here; in XTabLayout, as in Android's TabLayout,
            // the tab strip also scrolls along with the pager.
            tabStrip.setIndicatorPosition(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            if (position != getSelectedTabPosition() && position < getTabCount()) selectTab(getTabAt(position));
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static ColorStateList textColors(int normal, int selected) {
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selected, normal});
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        tab.view = new TabView(getContext(), tab);
        tabStrip.addView(tab.view, tabLayoutParams());
        if (setSelected) tab.select();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    public void removeAllTabs() {
        for (Tab tab : tabs) {
            tab.position = -1;
            tab.view = null;
        }
        tabStrip.removeAllViews();
        tabs.clear();
        selectedTab = null;
    }

    public void setTabMode(int mode) {
        this.mode = mode;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    public int getTabMode() {
        return mode;
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        textColors = textColors(normalColor, selectedColor);
        for (Tab tab : tabs) tab.view.mTextView.setTextColor(textColors);
    }

    public void setSelectedTabIndicatorColor(int color) {
        tabStrip.indicatorPaint.setColor(color);
        tabStrip.invalidate();
    }

    /** Replaces the selection listener; setupWithViewPager installs one that turns the pager. */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        selectedListener = listener;
    }

    /** Fills the tabs from the pager's page titles and keeps tabs and pages in step. */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageChangeListener);
        if (pagerAdapter != null) pagerAdapter.unregisterDataSetObserver(adapterObserver);
        viewPager = pager;
        pagerAdapter = pager.getAdapter();
        pager.addOnPageChangeListener(pageChangeListener);
        if (pagerAdapter != null) pagerAdapter.registerDataSetObserver(adapterObserver);
        selectedListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        };
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        removeAllTabs();
        if (pagerAdapter == null) return;
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            addTab(newTab().setText(pagerAdapter.getPageTitle(i)), false);
        }
        Tab current = getTabAt(viewPager.getCurrentItem());
        if (current != null) current.select();
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        return mode == MODE_FIXED
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void selectTab(Tab tab) {
        Tab previous = selectedTab;
        if (previous == tab) {
            if (tab != null && selectedListener != null) selectedListener.onTabReselected(tab);
            return;
        }
        if (previous != null) {
            if (previous.view != null) previous.view.setSelected(false);
            if (selectedListener != null) selectedListener.onTabUnselected(previous);
        }
        selectedTab = tab;
        if (tab == null) return;
        tab.view.setSelected(true);
        tabStrip.setIndicatorPosition(tab.position, 0);
        post(() -> {
            if (tab.view != null) {
                smoothScrollTo(tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2, 0);
            }
        });
        if (selectedListener != null) selectedListener.onTabSelected(tab);
    }

    private class TabView extends LinearLayout {
        private final TextView mTextView;

        TabView(Context context, final Tab tab) {
            super(context);
            setGravity(Gravity.CENTER);
            setMinimumHeight(dp(40));
            setPadding(dp(12), 0, dp(12), 0);
            mTextView = new TextView(context);
            mTextView.setSingleLine(true);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mTextView.setTextColor(textColors);
            mTextView.setText(tab.text);
            addView(mTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setOnClickListener(v -> tab.select());
        }
    }

    private class TabStrip extends LinearLayout {
        private final Paint indicatorPaint = new Paint();
        private int position;
        private float offset;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            indicatorPaint.setColor(0xFF2F7BE6);
        }

        void setIndicatorPosition(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            View tab = getChildAt(position);
            if (tab == null) return;
            float left = textLeft(tab), right = textRight(tab);
            View next = getChildAt(position + 1);
            if (offset > 0 && next != null) {
                left += (textLeft(next) - left) * offset;
                right += (textRight(next) - right) * offset;
            }
            canvas.drawRect(left, getHeight() - dp(2), right, getHeight(), indicatorPaint);
        }

        private float textLeft(View tab) {
            return tab.getLeft() + ((TabView) tab).mTextView.getLeft();
        }

        private float textRight(View tab) {
            return tab.getLeft() + ((TabView) tab).mTextView.getRight();
        }
    }
}
