/*
 * Shows a horizontally scrolling row of tab views built from an IndicatorAdapter and keeps it in
 * step with a RecyclerView. setAdapter asks the adapter for a bottom line and for one view per
 * position, and adds them to an IndicatorGroupView. The two-argument form first stores the
 * RecyclerView and registers a scroll listener, which is what lets the items also get click
 * listeners. List scrolls send the first visible position to changeUI, which centres that tab,
 * moves the bottom line and highlights the tab. Tab clicks drive the same method and also scroll
 * the list, and tab widths are fixed in onLayout.
 */
package org.dorretia.xhfincal.widget.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.event.SpecialChildTitleClickedEvent;
import org.greenrobot.eventbus.EventBus;

public class TrackIndicatorView2 extends HorizontalScrollView {

    private int mTabVisibleNums  = 0; // tab的显示个数

    /**
     * Width given to every tab, set in onLayout and used by the centring scroll; it stays 0 until
     * the first changed layout after an adapter is set.
     */
    private int mItemWidth       = 0;

    private boolean isExecuteScroll = false;

    /**
     * True from a tab click until the list scroll goes idle, so onScrolled does not replace the
     * clicked tab with the positions the list passes during its animated scroll.
     */
    private boolean clickScroll = false;

    private RecyclerView mRecyclerView;

    private IndicatorAdapter mAdapter;

    private IndicatorGroupView mIndicatorViewGroup;

    public TrackIndicatorView2(Context context) {
        this(context, null);
    }

    public TrackIndicatorView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrackIndicatorView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The group view is this scroll view's only child, so all tabs and the bottom line live
        // inside it.
        mIndicatorViewGroup = new IndicatorGroupView(context);
        addView(mIndicatorViewGroup);
        initAttribute(context, attrs);
    }

    private void initAttribute(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TrackIndicatorView);
        // Reads index 0 of the styleable as the visible tab count; the default 0 makes
        // getItemWidth size tabs from their content instead.
        mTabVisibleNums = ta.getInteger(0, 0);
        ta.recycle();
    }


    /**
     * @param adapter 只是单纯设置 indicator实现
     */
    public void setAdapter(IndicatorAdapter adapter) {
        Objects.requireNonNull(adapter, "IndicatorAdapter is empty !");
        mAdapter = adapter;
        mIndicatorViewGroup.addBottomLine(mAdapter.getBottomLine());
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View view = mAdapter.getView(i, this);
            mIndicatorViewGroup.addItemView(view);
            // 子视图添加点击事件
            if (mRecyclerView != null) {
                setItemClick(view, i);
            }
        }

        // The first tab starts highlighted; the other tabs keep the state the adapter gave their
        // views.
        mAdapter.highLineIndicator(mIndicatorViewGroup.getItemAt(0), 0);
    }

    private void changeUI(int position, boolean animationModel) {

        // Only clicks pass true; scroll-driven calls leave the list alone because it is already
        // moving.
        if (animationModel) {
            mRecyclerView.smoothScrollToPosition(position);
        }
        smoothScrollCurrentIndicator(position);
        mIndicatorViewGroup.scrollBottomView(position);

        if (mAdapter.getCount() > 1) {
            // With more than one tab, each tab is visited, so the selected one is highlighted and
            // every other one is restored.
            for (int j = 0; j < mIndicatorViewGroup.getItemCount(); j++) {
                if (j == position) {
                    mAdapter.highLineIndicator(mIndicatorViewGroup.getItemAt(j), j);
                } else {
                    mAdapter.restoreLineIndicator(mIndicatorViewGroup.getItemAt(j), j);
                }
            }
        } else {
            mAdapter.highLineIndicator(mIndicatorViewGroup.getItemAt(0), 0); //1个也是当前选中的了
        }

    }


    /**
     * @param adapter        设置给原本的页面去使用Indicator View
     */
    public void setAdapter(IndicatorAdapter adapter, RecyclerView recyclerView) {

        Objects.requireNonNull(recyclerView, "ViewPager is empty !");

        // Stored before setAdapter(adapter) runs so that the item click listeners get attached.
        mRecyclerView = recyclerView;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manner = recyclerView.getLayoutManager();
                if (!clickScroll && manner != null && manner instanceof LinearLayoutManager) {
                    // The first visible row picks the tab: when row 4 reaches the top, tab 4 is
                    // highlighted and centred.
                    int position = ((LinearLayoutManager)manner).findFirstVisibleItemPosition();
                    changeUI(position, false);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    clickScroll = false;
                }
            }
        });
        setAdapter(adapter);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs only when the bounds changed and an adapter exists; the cast needs each item's
        // layout params to be LinearLayout.LayoutParams.
        if (changed && mAdapter != null) {
            mItemWidth = getItemWidth();
            for (int i = 0; i < mAdapter.getCount(); i++) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIndicatorViewGroup.getItemAt(i).getLayoutParams();
                params.width = mItemWidth;
                mIndicatorViewGroup.getItemAt(i).setLayoutParams(params);
            }
            mIndicatorViewGroup.updateBottomLine(mItemWidth);
        }
    }

    private int getItemWidth() {

        int width = getWidth();

        if (mTabVisibleNums != 0) {
            // A fixed visible count splits the width evenly: 360 px with 4 tabs gives each tab 90
            // px.
            return width / mTabVisibleNums;
        }

        // 以最宽的为准
        int minWidth = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            minWidth = Math.max(minWidth, mIndicatorViewGroup.getItemAt(i).getWidth());
        }

        // 总宽度不足时平分可用宽度
        if (minWidth * mAdapter.getCount() < width) {
            // Example: with width 360 and a widest tab of 80, 3 tabs need 240, which is less than
            // 360, so each gets 120. With 6 tabs, 480 is not below 360, so each stays 80 and the
            // row scrolls.
            minWidth = width / mAdapter.getCount();
        }
        return minWidth;
    }

    private void setItemClick(View view, int position) {

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before changeUI so the scroll callbacks caused by the animated list scroll
                // are ignored until the list is idle.
                clickScroll = true;

                // 滚动RecyclerView到点击的位置并更新指示器
                changeUI(position, true);

                //通知子标题被点击了
                EventBus.getDefault().post(new SpecialChildTitleClickedEvent());
            }
        });
    }

    /**
     * 滚动使选中的item位于TrackView中间
     */
    private void scrollCurrentIndicator(int position, float offset) {
        scrollTo((int) ((position + offset) * mItemWidth - (getWidth() - mItemWidth) / 2), 0);
    }


    private void smoothScrollCurrentIndicator(int position) {
        // Scrolls so the tab's centre sits at the view's centre: tab 3 with tab width 100 in a 360
        // px view gives 300 - 130 = 170, which shows 170..530 around the tab centre at 350.
        smoothScrollTo((int) ((float) (position * mItemWidth) - (getWidth() - mItemWidth) / 2), 0);
    }


    public void setCurrentPosition(int position) {
        // Needs the two-argument setAdapter first because it uses the stored RecyclerView; the
        // highlight is left to the scroll listener, which reacts to this scroll since clickScroll
        // is false.
        mRecyclerView.smoothScrollToPosition(position);
        smoothScrollCurrentIndicator(position);
        mIndicatorViewGroup.scrollBottomView(position);
    }


}
