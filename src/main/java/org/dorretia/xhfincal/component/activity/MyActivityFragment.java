/*
 * Holds two tabs of the user's activities, labelled approved and not approved, each a
 * MyActivityChooseFragment in a pager. initData builds the pager's adapter first and then gives
 * that pager to a TrackIndicatorView adapter that draws the tab titles. The indicator swaps each
 * title between a highlighted and a normal style as the selection changes.
 */
package org.dorretia.xhfincal.component.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import org.dorretia.lib.view.customter.NoScrollViewPager;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BusCoreFragment;
import org.dorretia.xhfincal.widget.indicator.IndicatorAdapter;
import org.dorretia.xhfincal.widget.indicator.TrackIndicatorView;

/**
 * 我的活动界面
 */
public class MyActivityFragment extends BusCoreFragment {
    @BindView(R.id.track_view)
    TrackIndicatorView trackView;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    /**
     * Its length sets the page count of both the pager and the indicator, so the two always show
     * the same number of tabs.
     */
    private String[] items = {"报名通过", "报名未通过"};
    /**
     * Index 0 is the highlighted background and index 1 the normal one; itemColors below pairs
     * with it index for index.
     */
    private int[] itemLayouts = {R.drawable.shape_activity_indicator_bg_high, R.drawable.shape_activity_indicator_bg_normal};
    private int[] itemColors = {R.color.activity_indicator_high, R.color.activity_indicator_restore2};

    public static MyActivityFragment newInstance() {
        return new MyActivityFragment();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        getUserActivity();
    }


    /**
     * The pager gets its adapter before the pager is passed to the indicator.
     */
    private void getUserActivity() {
        initViewPager();
        initIndicator();
    }


    private void initIndicator() {
        trackView.setAdapter(new IndicatorAdapter() {
            @Override
            public View getBottomLine() {
                // Returning null means no underline view is supplied for the indicator.
                return null;
            }

            @Override
            public int getCount() {
                return items.length;
            }

            @Override
            public View getView(int position, ViewGroup parent) {
                // Only the first tab is drawn highlighted at first; every other position starts in
                // the normal style.
                int index = position == 0 ? 0 : 1;
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_new_my_activity_title, parent, false);
                TextView textView = view.findViewById(R.id.tv_indicatior);
                textView.setText(items[position]);
                textView.setTextColor(getResources().getColor(itemColors[index]));
                textView.setBackgroundResource(itemLayouts[index]);
                return view;
            }

            @Override
            public void highLineIndicator(View view, int position) {
                TextView textView = view.findViewById(R.id.tv_indicatior);
                textView.setTextColor(getResources().getColor(itemColors[0]));
                textView.setBackgroundResource(itemLayouts[0]);
            }

            @Override
            public void restoreLineIndicator(View view, int position) {
                TextView textView = view.findViewById(R.id.tv_indicatior);
                textView.setTextColor(getResources().getColor(itemColors[1]));
                textView.setBackgroundResource(itemLayouts[1]);
            }
        }, viewPager);
    }

    private void initViewPager() {
        // The child fragment manager is used because the pages live inside this fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Tab 1 lists apply status 2, and every other position, in practice tab 0, lists
                // apply status 1.
                if (position == 1) {
                    return MyActivityChooseFragment.newInstance(2);
                } else {
                    return MyActivityChooseFragment.newInstance(1);
                }
            }

            @Override
            public int getCount() {
                return items.length;
            }
        });
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_new_my_activity;
    }
}
