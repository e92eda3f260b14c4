// Stand-in for SmartRefreshLayout 2.x (com.scwang.smart.refresh.layout.SmartRefreshLayout): the served
// io.github.scwang90 artifacts are built on the support library (NestedScrollingParent of
// android.support.v4), which this androidx app lacks. A ViewGroup around one content child: pulled down
// at the content's top it shows the header and, released past the header's height, refreshes
// (onRefresh) until finishRefresh; pulled up at its end, or scrolled to its end, it shows the footer and
// loads more (onLoadMore) until finishLoadMore. Without a header or footer set, classic ones are used.
package com.scwang.smart.refresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * One state field gates every gesture. A drag past the touch slop toward an allowed edge moves
 * IDLE to PULL_DOWN or PULL_UP, and a release past the header or footer height starts REFRESHING
 * or LOADING. A finish call or short release goes to FINISHING, which returns to IDLE only when
 * the slide back to offset 0 completes. The offset, half the finger travel, moves the header down
 * from above the content and the footer up from below it, and moves the content too unless its
 * translation flag is off. A cancelled slide skips its end action, so only an uncancelled slide
 * resets.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0, PULL_DOWN = 1, REFRESHING = 2, PULL_UP = 3, LOADING = 4, FINISHING = 5;
    private static final float DRAG_RATE = 0.5f;
    private static final long FINISH_DELAY = 300;

    private final int touchSlop;
    private final int defaultHeight;
    private OnRefreshLoadMoreListener listener;
    private RefreshHeader header;
    private RefreshFooter footer;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean headerTranslationContent = true;
    private boolean footerTranslationContent = true;
    private boolean noMoreData;
    private int state = IDLE;
    private int offset;
    private float downY;
    private boolean dragging;
    private boolean atEnd;
    private ValueAnimator animator;

    private final ViewTreeObserver.OnScrollChangedListener endWatcher = () -> {
        View content = getContent();
        if (content == null) return;
        boolean end = !content.canScrollVertically(1);
        if (end && !atEnd && canLoadMore() && content.canScrollVertically(-1)) startLoadMore();
        atEnd = end;
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * attrs go only to ViewGroup, so the srl-prefixed XML attributes that the library reads have
     * no effect here; enabling and translation can only be set in code.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        if (!manualLoadMore) enableLoadMore = listener != null;
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (this.header != null) removeView(this.header.getView());
        this.header = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.onReset();
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (this.footer != null) removeView(this.footer.getView());
        this.footer = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        headerTranslationContent = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        footerTranslationContent = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** Ends a running refresh: the header shows the result briefly, then slides away. */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state != REFRESHING) return this;
        state = FINISHING;
        header.onFinish(success);
        postDelayed(() -> animateTo(0, this::reset), FINISH_DELAY);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    /** Ends a running load: the footer shows the result briefly, then slides away. */
    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state != LOADING) return this;
        state = FINISHING;
        footer.onFinish(success);
        postDelayed(() -> animateTo(0, this::reset), FINISH_DELAY);
        return this;
    }

    /** Ends a running load and loads no more until the next refresh; the footer says so. */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        if (state == LOADING) {
            state = FINISHING;
            postDelayed(() -> animateTo(0, this::reset), FINISH_DELAY);
        }
        return this;
    }

    /** Shows the header and starts a refresh as if the user had pulled; false when one can't start now. */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != IDLE || listener == null) return false;
        ensureHeader();
        state = PULL_DOWN;
        post(this::startRefresh);
        return true;
    }

    private void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (footer != null) footer.setNoMoreData(noMore);
    }

    private void ensureHeader() {
        if (header == null) setRefreshHeader(new ClassicsHeader(getContext()));
    }

    private void ensureFooter() {
        if (footer == null) setRefreshFooter(new ClassicsFooter(getContext()));
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) return child;
        }
        return null;
    }

    private int heightOf(View view) {
        int height = view == null ? 0 : view.getMeasuredHeight();
        return height > 0 ? height : defaultHeight;
    }

    private int getHeaderHeight() {
        return heightOf(header == null ? null : header.getView());
    }

    private int getFooterHeight() {
        return heightOf(footer == null ? null : footer.getView());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(endWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(endWatcher);
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContent();
        int width = 0, height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        if (content != null) {
            content.measure(innerWidth, MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (header != null) header.getView().measure(innerWidth, unspecified);
        if (footer != null) footer.getView().measure(innerWidth, unspecified);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), bottom = b - t - getPaddingBottom();
        View content = getContent();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (header != null) {
            View view = header.getView();
            view.layout(left, top - view.getMeasuredHeight(), left + view.getMeasuredWidth(), top);
        }
        if (footer != null) {
            View view = footer.getView();
            view.layout(left, bottom, left + view.getMeasuredWidth(), bottom + view.getMeasuredHeight());
        }
    }

    private boolean canRefresh() {
        View content = getContent();
        return isEnabled() && enableRefresh && listener != null && state == IDLE
                && content != null && !content.canScrollVertically(-1);
    }

    private boolean canLoadMore() {
        View content = getContent();
        return isEnabled() && enableLoadMore && !noMoreData && listener != null && state == IDLE
                && content != null && !content.canScrollVertically(1);
    }

    /** Children may not stop the check at the content's edges; the request still goes up. */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        ViewParent parent = getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) checkDragStart(ev);
        return dragging;
    }

    private void checkDragStart(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (dy > touchSlop && canRefresh()) {
            ensureHeader();
            startDrag(PULL_DOWN, ev);
        } else if (dy < -touchSlop && canLoadMore()) {
            ensureFooter();
            startDrag(PULL_UP, ev);
        }
    }

    private void startDrag(int pull, MotionEvent ev) {
        if (animator != null) animator.cancel();
        dragging = true;
        state = pull;
        downY = ev.getY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) checkDragStart(ev);
                if (dragging) {
                    float moved = (ev.getY() - downY) * DRAG_RATE;
                    if (state == PULL_DOWN) {
                        moveTo((int) Math.max(0, moved));
                        header.onPulling(offset >= getHeaderHeight());
                    } else {
                        moveTo((int) Math.min(0, moved));
                        footer.onPulling(-offset >= getFooterHeight());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == PULL_DOWN && offset >= getHeaderHeight()) {
                        startRefresh();
                    } else if (state == PULL_UP && -offset >= getFooterHeight()) {
                        startLoadMore();
                    } else {
                        state = FINISHING;
                        animateTo(0, this::reset);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        state = REFRESHING;
        setNoMoreData(false);
        header.onRefreshing();
        animateTo(getHeaderHeight(), null);
        listener.onRefresh(this);
    }

    private void startLoadMore() {
        ensureFooter();
        state = LOADING;
        footer.onLoading();
        animateTo(-getFooterHeight(), null);
        listener.onLoadMore(this);
    }

    private void reset() {
        state = IDLE;
        if (header != null) header.onReset();
        if (footer != null) footer.onReset();
    }

    private void moveTo(int target) {
        offset = target;
        boolean moveContent = target > 0 ? headerTranslationContent : footerTranslationContent;
        View content = getContent();
        if (content != null) content.setTranslationY(moveContent ? target : 0);
        if (header != null) header.getView().setTranslationY(Math.max(0, target));
        if (footer != null) footer.getView().setTranslationY(Math.min(0, target));
    }

    private void animateTo(int target, final Runnable end) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && end != null) end.run();
            }
        });
        animator.start();
    }
}
