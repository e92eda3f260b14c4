/*
 * Lays tab views side by side in a horizontal row inside a frame, and keeps an optional line view
 * under them that slides to the selected tab. updateBottomLine must run once the tab width is
 * known. Both scrollBottomView methods multiply the position by the stored mItemWidth, which stays
 * 0 until then. mPosition lets a later width update put the line back under the tab last chosen.
 */
package org.dorretia.xhfincal.widget.indicator;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The indicator's content: the tab views in one row and, when the adapter gives one, a bottom line
 * centred under the selected tab, drawn behind the tabs (a line as tall as a tab is its
 * background). All tabs have the same width, set by updateBottomLine.
 */
public class IndicatorGroupView extends FrameLayout {
    private LinearLayout mItemContainer;
    private View mBottomLine;
    private int mItemWidth;
    private int mPosition;

    public IndicatorGroupView(Context context) {
        super(context);
        mItemContainer = new LinearLayout(context);
        mItemContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Wrap-content width lets the row take the width of its tabs rather than the frame's, and
        // full height keeps the tabs over the line at the frame's bottom.
        addView(mItemContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addItemView(View view) {
        mItemContainer.addView(view);
    }

    public View getItemAt(int position) {
        return mItemContainer.getChildAt(position);
    }

    public int getItemCount() {
        return mItemContainer.getChildCount();
    }

    public void addBottomLine(View bottomLine) {
        if (bottomLine == null) {
            return;
        }
        mBottomLine = bottomLine;
        ViewGroup.LayoutParams lp = bottomLine.getLayoutParams();
        LayoutParams params = lp == null
                ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LayoutParams(lp.width, lp.height);
        params.gravity = Gravity.BOTTOM;
        // Index 0 makes the line the first child drawn, so the row of tabs paints over it.
        addView(bottomLine, 0, params);
    }

    /**
     * Sizes the line for the tab width: a line without its own width is as wide as a tab.
     */
    public void updateBottomLine(int itemWidth) {
        mItemWidth = itemWidth;
        if (mBottomLine == null) {
            return;
        }
        LayoutParams params = (LayoutParams) mBottomLine.getLayoutParams();
        // Zero or a negative constant such as MATCH_PARENT or WRAP_CONTENT is replaced by the tab
        // width, so only a positive width set by the adapter survives.
        if (params.width <= 0) {
            params.width = itemWidth;
        }
        // Centres a fixed-width line in its tab: a 40 px line under 100 px tabs gets a 30 px left
        // margin, and a line wider than a tab gets a negative one.
        params.leftMargin = (itemWidth - params.width) / 2;
        mBottomLine.setLayoutParams(params);
        // Jumps without animation, so a width change never leaves the line sliding from its old
        // place.
        mBottomLine.setTranslationX(mPosition * itemWidth);
    }

    /**
     * Moves the line under the tab at position.
     */
    public void scrollBottomView(int position) {
        mPosition = position;
        if (mBottomLine != null) {
            mBottomLine.animate().translationX(position * mItemWidth).setDuration(200).start();
        }
    }

    /**
     * Follows a page drag: offset is the fraction of the way to the next tab.
     */
    public void scrollBottomView(int position, float offset) {
        if (mBottomLine != null) {
            // A slide still running from the other overload would keep writing its own translation
            // and undo this drag position.
            mBottomLine.animate().cancel();
            mBottomLine.setTranslationX((position + offset) * mItemWidth);
        }
    }
}
