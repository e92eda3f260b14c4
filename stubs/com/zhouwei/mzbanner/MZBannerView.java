// Stand-in for MZBanner's MZBannerView (com.zhouwei.mzbanner, not served): a paging banner, a ViewPager
// whose pages MZViewHolders build, a row of indicator dots, and (when it can loop) a handler that turns
// to the next page every delayed time, paused while touched.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each page at the full banner width with no page transformer, whereas the real MZBannerView
 * by default opens its MZ mode, leaving the neighbouring pages visible at the sides and scaling
 * them as they scroll.
 */
public class MZBannerView<T> extends RelativeLayout {
    private static final int LOOP_PAGES = 500;

    public enum IndicatorAlign {
        LEFT, CENTER, RIGHT
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorContainer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> data = new ArrayList<>();
    private MZHolderCreator<? extends MZViewHolder<T>> holderCreator;
    private BannerPageClickListener pageClickListener;
    private boolean canLoop = true;
    private boolean running;
    private int delayedTime = 3000;
    private int unSelectRes, selectRes;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (!running || !isLooping()) return;
            int next = viewPager.getCurrentItem() + 1;
            if (next >= viewPager.getAdapter().getCount()) {
                viewPager.setCurrentItem(firstLoopItem(), false);
            } else {
                viewPager.setCurrentItem(next, true);
            }
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = lp.leftMargin = lp.rightMargin = dp(10);
        addView(indicatorContainer, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setPages(List<T> datas, MZHolderCreator<? extends MZViewHolder<T>> mzHolderCreator) {
        data = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
        holderCreator = mzHolderCreator;
        viewPager.setAdapter(new BannerAdapter());
        viewPager.setCurrentItem(isLooping() ? firstLoopItem() : 0, false);
        indicatorContainer.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = lp.rightMargin = dp(3);
            indicatorContainer.addView(dot, lp);
        }
        updateIndicator();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        pageClickListener = bannerPageClickListener;
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorRes(int unSelectRes, int selectRes) {
        this.unSelectRes = unSelectRes;
        this.selectRes = selectRes;
        updateIndicator();
    }

    public void setIndicatorAlign(IndicatorAlign indicatorAlign) {
        LayoutParams lp = (LayoutParams) indicatorContainer.getLayoutParams();
        lp.addRule(ALIGN_PARENT_LEFT, indicatorAlign == IndicatorAlign.LEFT ? TRUE : 0);
        lp.addRule(CENTER_HORIZONTAL, indicatorAlign == IndicatorAlign.CENTER ? TRUE : 0);
        lp.addRule(ALIGN_PARENT_RIGHT, indicatorAlign == IndicatorAlign.RIGHT ? TRUE : 0);
        indicatorContainer.setLayoutParams(lp);
    }

    /** Starts turning the pages (only when it can loop and has more than one page). */
    public void start() {
        handler.removeCallbacks(loop);
        running = isLooping();
        if (running) handler.postDelayed(loop, delayedTime);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(loop);
    }

    private boolean isLooping() {
        return viewPager.getAdapter() != null && ((BannerAdapter) viewPager.getAdapter()).looping;
    }

    private int firstLoopItem() {
        return data.size() * (LOOP_PAGES / 2);
    }

    private void updateIndicator() {
        int selected = data.isEmpty() ? -1 : viewPager.getCurrentItem() % data.size();
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            ImageView dot = (ImageView) indicatorContainer.getChildAt(i);
            int res = i == selected ? selectRes : unSelectRes;
            if (res != 0) {
                dot.setImageResource(res);
            } else {
                // With no indicator resource set, this stub draws small white oval dots; the real
                // banner falls back to its own bundled indicator drawables instead.
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
                shape.setSize(dp(6), dp(6));
                dot.setImageDrawable(shape);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (running && action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(loop);
        } else if (running && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            handler.removeCallbacks(loop);
            handler.postDelayed(loop, delayedTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(loop);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            handler.removeCallbacks(loop);
            handler.postDelayed(loop, delayedTime);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        final boolean looping = canLoop && data.size() > 1;

        @Override
        public int getCount() {
            return looping ? data.size() * LOOP_PAGES : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = position % data.size();
            MZViewHolder<T> holder = holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), real, data.get(real));
            view.setOnClickListener(v -> {
                if (pageClickListener != null) pageClickListener.onPageClick(v, real);
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
