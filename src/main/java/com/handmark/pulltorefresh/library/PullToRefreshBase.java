/*
 * Wraps a scrollable view in a vertical LinearLayout between a header LoadingLayout and a footer
 * LoadingLayout, which negative top and bottom padding keeps just outside the visible area.
 * Touches pass first through onInterceptTouchEvent, which takes over the gesture once the subclass
 * reports that the content is at its start or end and the finger has moved past the touch slop.
 * onTouchEvent then feeds each move to pullEvent, which scrolls this container to reveal a layout
 * and steps the state from pull to release. A release in the release state with a listener set
 * calls setRefreshingInternal, and the layout stays shown until onRefreshComplete scrolls back to
 * 0.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * 下拉刷新/上拉加载的容器：包住一个可滚动的View，滚到顶部（或底部）后继续拖动露出提示区，松手超过提示区高度即进入刷新并回调监听
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Decides which ends get a loading layout and whether dragging can start a refresh.
     * MANUAL_REFRESH_ONLY gets a header for setRefreshing but permits no pull.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH;
        }

        boolean permitsPullToRefresh() {
            return this != DISABLED && this != MANUAL_REFRESH_ONLY;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Finger travel is divided by this, so a 100px drag scrolls the container 50px.
     */
    private static final float FRICTION = 2.0f;
    /**
     * While dragging, state moves from RESET to PULL_TO_REFRESH to RELEASE_TO_REFRESH. It becomes
     * REFRESHING on such a release or on setRefreshing. It returns to RESET on a release short of
     * the threshold or on onRefreshComplete.
     */
    private static final int STATE_RESET = 0;
    private static final int STATE_PULL_TO_REFRESH = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;

    private final int touchSlop;
    /**
     * lastMotionY is the latest y used for the pull, and initialMotionY is the y of the
     * ACTION_DOWN. The pull distance is their difference.
     */
    private float lastMotionY;
    private float initialMotionY;
    private boolean isBeingDragged;
    private int state = STATE_RESET;
    private Mode mode = Mode.PULL_FROM_START;
    /**
     * The end that the current drag or refresh works on. Once constructed it is never BOTH,
     * because updateUIForMode and the BOTH branches of onInterceptTouchEvent narrow it to one end.
     */
    private Mode currentMode;

    T mRefreshableView;
    private final FrameLayout refreshableViewWrapper;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The subclass builds the child from the same attrs, so XML attributes reach it as well.
        // This call runs inside the base constructor, before any subclass field initialisers run.
        mRefreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // super.addView bypasses the override below, which would otherwise push the wrapper into
        // the refreshable view, since the wrapper field is already set here.
        super.addView(refreshableViewWrapper, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        // For the default PULL_FROM_START this adds only the header and hides it with padding.
        updateUIForMode();
    }

    /**
     * 创建被包住的可滚动View
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 是否已滚到顶部，可开始下拉
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 是否已滚到底部，可开始上拉
     */
    protected abstract boolean isReadyForPullEnd();

    /**
     * Until the wrapper field is assigned, or when the refreshable view is not a ViewGroup,
     * children go to this LinearLayout itself.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // 布局文件里写在本控件内的子View加到可滚动View中
        if (mRefreshableView instanceof ViewGroup && refreshableViewWrapper != null) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    /**
     * The header and footer are rebuilt only on an actual change, and the rebuild also resets
     * currentMode.
     */
    public final void setMode(Mode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            updateUIForMode();
        }
    }

    public final boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    /**
     * Setting either listener kind clears the other, so at most one is ever called.
     */
    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /**
     * Returns the header when includeStart is true, and the footer otherwise.
     */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return includeStart ? headerLayout : footerLayout;
    }

    /**
     * 刷新完成，收起提示区
     */
    public final void onRefreshComplete() {
        // Skipped when the state is already RESET, so repeated calls do nothing.
        if (state != STATE_RESET) {
            state = STATE_RESET;
            isBeingDragged = false;
            headerLayout.reset();
            footerLayout.reset();
            // Scrolling back to 0 hides both layouts again behind the negative padding.
            scrollTo(0, 0);
        }
    }

    /**
     * 代码触发刷新（显示头部并回调监听）
     */
    public final void setRefreshing() {
        // Refreshes only when not already refreshing and a header exists (PULL_FROM_START, BOTH or
        // MANUAL_REFRESH_ONLY), and always at the start end.
        if (!isRefreshing() && mode.showHeaderLoadingLayout()) {
            currentMode = Mode.PULL_FROM_START;
            setRefreshingInternal();
        }
    }

    private void updateUIForMode() {
        // Both layouts are removed first, so whatever the old mode was, the adds below never add a
        // view that already has a parent.
        if (headerLayout.getParent() == this) {
            removeView(headerLayout);
        }
        if (footerLayout.getParent() == this) {
            removeView(footerLayout);
        }
        if (mode.showHeaderLoadingLayout()) {
            // The header goes at index 0 above the wrapper, and the footer at -1 after it.
            super.addView(headerLayout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mode.showFooterLoadingLayout()) {
            super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        refreshLoadingViewsSize();
        // In BOTH mode the start end is used until a drag picks an end.
        currentMode = mode != Mode.BOTH ? mode : Mode.PULL_FROM_START;
    }

    /**
     * Negative padding pulls each shown layout out of view. For example, an 80px header gives top
     * padding -80, so at scrollY 0 the wrapper starts at the view's top, and scrolling to -80
     * shows the whole header.
     */
    private void refreshLoadingViewsSize() {
        int top = mode.showHeaderLoadingLayout() ? -headerLayout.getContentSize() : 0;
        int bottom = mode.showFooterLoadingLayout() ? -footerLayout.getContentSize() : 0;
        setPadding(getPaddingLeft(), top, getPaddingRight(), bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLoadingViewsSize();
        // The wrapper is given exactly this view's height, so it fills the visible area and the
        // layouts sit outside it. The layout request is posted because onSizeChanged runs inside a
        // layout pass.
        LayoutParams lp = (LayoutParams) refreshableViewWrapper.getLayoutParams();
        if (lp.height != h) {
            lp.height = h;
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    /**
     * DISABLED and MANUAL_REFRESH_ONLY are never ready, and BOTH is ready at either end.
     */
    private boolean isReadyForPull() {
        switch (mode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                return isReadyForPullStart() || isReadyForPullEnd();
            default:
                return false;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true takes the rest of the gesture away from the child, and false lets the
        // child scroll normally.
        if (!mode.permitsPullToRefresh()) {
            return false;
        }
        int action = event.getAction();
        // An ended gesture clears the drag flag so the next gesture starts fresh.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        // Once a drag has begun, every later event is taken without checking again.
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // While refreshing, moves are taken so the child cannot scroll away from the shown
                // layout.
                if (isRefreshing()) {
                    return true;
                }
                if (isReadyForPull()) {
                    float y = event.getY();
                    float diff = y - lastMotionY;
                    // A drag starts only past the touch slop: downward (diff >= 1) at the start,
                    // or upward (diff <= -1) at the end. Each direction is checked against its own
                    // end's readiness, because BOTH is ready when either end is.
                    if (Math.abs(diff) > touchSlop) {
                        if (mode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
                            lastMotionY = y;
                            isBeingDragged = true;
                            if (mode == Mode.BOTH) {
                                currentMode = Mode.PULL_FROM_START;
                            }
                        } else if (mode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
                            lastMotionY = y;
                            isBeingDragged = true;
                            if (mode == Mode.BOTH) {
                                currentMode = Mode.PULL_FROM_END;
                            }
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                if (isReadyForPull()) {
                    // initialMotionY is recorded only by a DOWN that lands while the view is
                    // ready.
                    lastMotionY = initialMotionY = event.getY();
                    isBeingDragged = false;
                }
                break;
            }
        }
        return isBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh()) {
            return false;
        }
        if (isRefreshing()) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    lastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Returning true claims the rest of the gesture when the child did not consume the
                // DOWN.
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    // A release past the threshold refreshes only if a listener is set. Otherwise,
                    // or when the release is short of the threshold, the layouts close and the
                    // state resets.
                    if (state == STATE_RELEASE_TO_REFRESH && (onRefreshListener != null || onRefreshListener2 != null)) {
                        setRefreshingInternal();
                        return true;
                    }
                    state = STATE_RESET;
                    headerLayout.reset();
                    footerLayout.reset();
                    scrollTo(0, 0);
                    return true;
                }
                break;
        }
        return false;
    }

    private void pullEvent() {
        int newScrollValue;
        int itemDimension;
        if (currentMode == Mode.PULL_FROM_END) {
            // Each end clamps the distance to its own direction: at the end only upward travel
            // counts (positive), and at the start only downward travel (negative). For example,
            // DOWN at 300 and the finger at 420 on the start end gives min(-120, 0) / 2 = -60, so
            // scrollY -60 shows 60px of header.
            newScrollValue = Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION);
            itemDimension = footerLayout.getContentSize();
        } else {
            newScrollValue = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
            itemDimension = headerLayout.getContentSize();
        }
        scrollTo(0, newScrollValue);
        if (newScrollValue != 0) {
            LoadingLayout layout = currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
            // With an 80px header, a scroll of -60 is within 80, so state becomes PULL_TO_REFRESH.
            // With the finger at 480 the scroll is -90, past 80, so it becomes RELEASE_TO_REFRESH.
            // Moving back inside the threshold returns it to PULL_TO_REFRESH.
            if (state != STATE_PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
                state = STATE_PULL_TO_REFRESH;
                layout.pullToRefresh();
            } else if (state == STATE_PULL_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
                state = STATE_RELEASE_TO_REFRESH;
                layout.releaseToRefresh();
            }
        }
    }

    private void setRefreshingInternal() {
        state = STATE_REFRESHING;
        if (currentMode == Mode.PULL_FROM_END) {
            footerLayout.refreshing();
            // Scrolls by exactly the layout's height, so the layout is fully shown while
            // refreshing.
            scrollTo(0, footerLayout.getContentSize());
        } else {
            headerLayout.refreshing();
            scrollTo(0, -headerLayout.getContentSize());
        }
        // The listener runs synchronously, inside the touch handler or setRefreshing, and the
        // layout stays open until onRefreshComplete is called.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }
}
