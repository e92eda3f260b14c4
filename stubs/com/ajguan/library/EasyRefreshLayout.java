// Stand-in for EasyRefreshLayout (com.ajguan.library, not served): a ViewGroup around one list child.
// Pulling the list down at its top shows the header view (an IRefreshHeader) above it; releasing past
// the header's height starts a refresh (EasyEvent.onRefreshing) until refreshComplete(). With a
// LoadModel other than NONE, a drag up at the list's end calls EasyEvent.onLoadMore.
package com.ajguan.library;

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

import java.util.ArrayList;
import java.util.List;

public class EasyRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefreshing();
    }

    public interface LoadMoreEvent {
        void onLoadMore();
    }

    public interface EasyEvent extends OnRefreshListener, LoadMoreEvent {
    }

    private static final float DRAG_RATE = 0.5f;
    private static final long COMPLETE_DELAY = 300;

    private final List<EasyEvent> events = new ArrayList<>();
    private final int touchSlop;
    private final int defaultRefreshHeight;
    private View headerView;
    private IRefreshHeader header;
    private LoadModel loadMoreModel = LoadModel.COMMON_MODEL;
    private boolean enablePullToRefresh = true;
    private State state = State.RESET;
    private int offset;
    private float downY;
    private boolean dragging;
    private ValueAnimator animator;

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultRefreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    public <H extends View & IRefreshHeader> void setRefreshHeadView(H refreshHeader) {
        if (headerView != null) removeView(headerView);
        headerView = refreshHeader;
        header = refreshHeader;
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.reset();
    }

    public void setLoadMoreModel(LoadModel loadMoreModel) {
        this.loadMoreModel = loadMoreModel;
    }

    public void addEasyEvent(EasyEvent event) {
        events.add(event);
    }

    public void setEnablePullToRefresh(boolean enable) {
        enablePullToRefresh = enable;
    }

    /** Ends a running refresh: the header shows "complete" briefly, then slides away. */
    public void refreshComplete() {
        if (state != State.REFRESHING) return;
        setState(State.COMPLETE);
        header.complete();
        postDelayed(() -> animateTo(0, () -> {
            setState(State.RESET);
            header.reset();
        }), COMPLETE_DELAY);
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) return getChildAt(i);
        }
        return null;
    }

    private int getRefreshHeight() {
        int height = headerView == null ? 0 : headerView.getMeasuredHeight();
        return height > 0 ? height : defaultRefreshHeight;
    }

    private void setState(State state) {
        this.state = state;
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
        if (headerView != null) {
            headerView.measure(innerWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop() + offset;
        View content = getContent();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (headerView != null) {
            headerView.layout(left, top - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top);
        }
    }

    private boolean canPull() {
        View content = getContent();
        return isEnabled() && enablePullToRefresh && header != null && content != null
                && state != State.REFRESHING && state != State.COMPLETE && !content.canScrollVertically(-1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (action == MotionEvent.ACTION_UP && !dragging && loadMoreModel != LoadModel.NONE
                && downY - ev.getY() > touchSlop && getContent() != null && !getContent().canScrollVertically(1)) {
            // Load more only calls the listeners here; no footer view shows, unlike the library,
            // which shows a load-more footer until loadMoreComplete().
            for (EasyEvent event : new ArrayList<>(events)) event.onLoadMore();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && canPull()
                && ev.getY() - downY > touchSlop) {
            startDrag();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull() && ev.getY() - downY > touchSlop) startDrag();
                if (dragging) {
                    moveTo((int) Math.max(0, (ev.getY() - downY - touchSlop) * DRAG_RATE), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= getRefreshHeight()) {
                        startRefresh();
                    } else {
                        animateTo(0, () -> {
                            setState(State.RESET);
                            header.reset();
                        });
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDrag() {
        dragging = true;
        if (animator != null) animator.cancel();
        if (state == State.RESET) {
            setState(State.PULL);
            header.pull();
        }
    }

    private void startRefresh() {
        setState(State.REFRESHING);
        header.refreshing();
        animateTo(getRefreshHeight(), null);
        for (EasyEvent event : new ArrayList<>(events)) event.onRefreshing();
    }

    private void moveTo(int target, boolean isTouch) {
        int last = offset;
        if (target == last) return;
        View content = getContent();
        if (content != null) content.offsetTopAndBottom(target - last);
        if (headerView != null) headerView.offsetTopAndBottom(target - last);
        offset = target;
        if (header != null) header.onPositionChange(target, last, getRefreshHeight(), isTouch, state);
        invalidate();
    }

    private void animateTo(int target, final Runnable end) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue(), false));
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
