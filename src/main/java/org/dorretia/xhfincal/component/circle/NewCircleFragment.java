/*
 * Circle section's top-level screen: two swipe pages chosen by a tab indicator, plus a search
 * button. items sets both the page count and the tab count, so the pager and indicator stay in
 * step; initView must build the pager before the indicator because the indicator receives the
 * pager. Tab styling is all done in code through the IndicatorAdapter callbacks.
 */
package org.dorretia.xhfincal.component.circle;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import org.dorretia.basecore.utils.DpToPxUtils;
import org.dorretia.lib.view.customter.NoScrollViewPager;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BusCoreFragment;
import org.dorretia.xhfincal.widget.indicator.IndicatorAdapter;
import org.dorretia.xhfincal.widget.indicator.TrackIndicatorView;

/**
 * 圈子大分类列表页面
 */

public class NewCircleFragment extends BusCoreFragment {

    @BindView(R.id.track_view)
    TrackIndicatorView trackView;

    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;


    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    /**
     * Tab titles; its length is the page count for both adapters, so adding a title also needs a
     * page in getItem.
     */
    private String[] items = {"财经号", "我的"};

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isFromViewPager() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_new_activity;
    }

    @Override
    protected void initView() {
        // The pager gets its adapter first because initIndicator hands viewPager to the indicator.
        initViewPager();
        initIndicator();
    }

    /**
     * Opens the circle search screen.
     */
    @OnClick(R.id.btn_search)
    public void onSearchClicked() {
        SearchCircleActivity.open(getContext());
    }

    private void initIndicator() {
        trackView.setAdapter(new IndicatorAdapter() {
            @Override
            public int getCount() {
                return items.length;
            }

            @Override
            public View getView(int position, ViewGroup parent) {
                // Each tab is a 21dp label with 8dp side padding, 4dp top and bottom padding and a
                // fixed 48dp height, with width fitting the text.
                TextView item = new TextView(getContext());
                item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
                item.setText(items[position]);
                item.setGravity(Gravity.CENTER);
                int itemPadding = DpToPxUtils.dip2px(mContext, 8.0f);
                item.setPadding(itemPadding, itemPadding / 2, itemPadding, itemPadding / 2);
                item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DpToPxUtils.dip2px(mContext, 48f)));
                return item;
            }

            @Override
            public View getBottomLine() {
                // The moving underline is a 20dp by 3dp bar in activity_indicator_line colour.
                View line = new View(getContext());
                line.setBackgroundColor(getResources().getColor(R.color.activity_indicator_line));
                line.setLayoutParams(new ViewGroup.LayoutParams(DpToPxUtils.dip2px(mContext, 20.0f), DpToPxUtils.dip2px(mContext, 3.0f)));
                return line;
            }

            @Override
            public void highLineIndicator(View indicatorView, int position) {
                TextView selectIndexView = (TextView) indicatorView;
                // Selected and unselected tabs keep the same 21dp size, so switching only changes
                // weight and colour and the tab width stays the same.
                selectIndexView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
                selectIndexView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                selectIndexView.setTextColor(getResources().getColor(R.color.activity_indicator_high));
            }

            @Override
            public void restoreLineIndicator(View indicatorView, int position) {
                TextView disSelectIndexView = (TextView) indicatorView;
                disSelectIndexView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
                disSelectIndexView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                disSelectIndexView.setTextColor(getResources().getColor(R.color.activity_indicator_restore));
            }
        }, viewPager);
    }


    private void initViewPager() {
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 1 is MyCircleFragment; every other position, which with two items is
                // only 0, is CircleListFragment.
                if (position == 1) {
                    return MyCircleFragment.newInstance();
                }
                return CircleListFragment.newInstance();
            }

            @Override
            public int getCount() {
                return items.length;
            }
        });
    }
}
