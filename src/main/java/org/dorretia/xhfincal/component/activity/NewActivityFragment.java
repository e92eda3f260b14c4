/*
 * Hosts two tabs, an activity list and the user's own activities, in a NoScrollViewPager with a
 * TrackIndicatorView tab bar above it, plus a search button. initView first gives the pager its
 * adapter and then hands the pager to the indicator, whose adapter builds the tab labels and the
 * underline. Both adapters take their count from items, so there are as many pages as tab titles.
 * Tapping search opens SearchActivityActivity.
 */
package org.dorretia.xhfincal.component.activity;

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

public class NewActivityFragment extends BusCoreFragment {

    @BindView(R.id.track_view)
    TrackIndicatorView trackView;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    /**
     * Tab titles; their length sets the page count of both the pager and the indicator, and
     * indexes 0 and 1 must match the fragments that getItem returns.
     */
    private String[] items = new String[]{"活动", "报名"};

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // The pager adapter is set before the indicator is attached, so the pager already has its
        // pages when it is passed to setAdapter in initIndicator.
        initViewPager();
        initIndicator();
    }

    @OnClick(R.id.btn_search)
    public void onSearchClicked() {
        SearchActivityActivity.open(getContext());
    }

    private void initIndicator() {
        trackView.setAdapter(new IndicatorAdapter() {
            @Override
            public int getCount() {
                return items.length;
            }

            @Override
            public View getView(int i, ViewGroup viewGroup) {
                TextView tvName = new TextView(getContext());
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tvName.setText(items[i]);
                tvName.setGravity(Gravity.CENTER);
                int px = DpToPxUtils.dip2px(mContext, 8);
                tvName.setPadding(px, px / 2, px, px / 2);
                tvName.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        DpToPxUtils.dip2px(mContext, 48)));
                return tvName;
            }

            @Override
            public View getBottomLine() {
                View line = new View(getContext());
                line.setBackgroundColor(getResources().getColor(R.color.activity_indicator_line));
                line.setLayoutParams(new ViewGroup.LayoutParams(DpToPxUtils.dip2px(mContext, 20),
                        DpToPxUtils.dip2px(mContext, 3)));
                return line;
            }

            @Override
            public void highLineIndicator(View view, int i) {
                TextView tvView = (TextView) view;
                tvView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tvView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void restoreLineIndicator(View view, int i) {
                TextView tvView = (TextView) view;
                tvView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tvView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }, viewPager);
    }

    @Override
    protected boolean isFromViewPager() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_new_activity;
    }

    private void initViewPager() {
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            // Index 1 gives MyActivityFragment; index 0 and any other index fall through to the
            // activity list. Each call creates a new fragment instance.
            @Override
            public Fragment getItem(int i) {
                switch (i) {
                    case 0:
                    default:
                        return ActivityListFragment.newInstance();
                    case 1:
                        return MyActivityFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return items.length;
            }
        });
    }

}
