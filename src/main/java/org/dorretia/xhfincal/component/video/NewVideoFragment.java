/*
 * Shows two pages, a video list and a live list, in a pager tied to a tab indicator, with a search
 * button that opens SearchVideoActivity. initView sets the pager's adapter first and then hands
 * the pager to the indicator adapter. Both adapters take their count from items, so each title has
 * a page. An event-bus subscriber moves the indicator to the live tab when a
 * GoToLiveListFragmentEvent arrives.
 */
package org.dorretia.xhfincal.component.video;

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

import org.dorretia.basecore.base.IEventBus;
import org.dorretia.basecore.utils.DpToPxUtils;
import org.dorretia.lib.view.customter.NoScrollViewPager;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BusCoreFragment;
import org.dorretia.xhfincal.component.event.GoToLiveListFragmentEvent;
import org.dorretia.xhfincal.widget.indicator.IndicatorAdapter;
import org.dorretia.xhfincal.widget.indicator.TrackIndicatorView;
import org.greenrobot.eventbus.Subscribe;

public class NewVideoFragment extends BusCoreFragment implements IEventBus {
    @BindView(R.id.track_view)
    TrackIndicatorView trackView;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    /**
     * Index 0 titles the video list page and index 1 the live list page, matching getItem below.
     * Adding a title adds a page, which getItem serves as a video list through its default branch.
     */
    private String[] items = new String[]{"视频", "直播"};

    @Override
    protected void initView() {
        // The pager gets its adapter before the indicator is attached to it, so the indicator
        // meets a pager that already has its pages.
        initViewPager();
        initIndicator();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_new_activity;
    }

    @Override
    protected boolean isFromViewPager() {
        return false;
    }

    @OnClick(R.id.btn_search)
    public void onSearchClicked() {
        SearchVideoActivity.open(getContext());
    }

    @Subscribe
    public void onGoToLiveListFragment(GoToLiveListFragmentEvent event) {
        // trackView is null before binding and after the binding's unbind, and an event may arrive
        // at either time; it is then ignored.
        if (null != trackView) {
            // Position 1 is the live list page in getItem.
            trackView.setCurrentPosition(1);
        }
    }

    private void initIndicator() {
        IndicatorAdapter iIndicator = new IndicatorAdapter() {

            @Override
            public int getCount() {
                return items.length;
            }

            @Override
            public View getView(int i, ViewGroup parent) {
                TextView view = new TextView(getContext());
                // A dip size, unlike sp, ignores the user's font scale.
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
                view.setText(items[i]);
                view.setGravity(Gravity.CENTER);
                int paddingX = DpToPxUtils.dip2px(mContext, 8);
                // Vertical padding is half the horizontal, using integer division; if 8 dp comes
                // to 21 px, the vertical padding is 10 px.
                int paddingY = paddingX / 2;
                view.setPadding(paddingX, paddingY, paddingX, paddingY);
                // Each tab wraps its text in width and is a fixed 48 dp tall.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DpToPxUtils.dip2px(mContext, 48));
                view.setLayoutParams(params);
                return view;
            }

            @Override
            public View getBottomLine() {
                View line = new View(getContext());
                line.setBackgroundColor(getResources().getColor(R.color.activity_indicator_line));
                // The underline is 20 dp wide by 3 dp thick.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DpToPxUtils.dip2px(mContext, 20), DpToPxUtils.dip2px(mContext, 3));
                line.setLayoutParams(params);
                return line;
            }

            @Override
            public void highLineIndicator(View view, int i) {
                // The cast holds because getView above builds every tab as a TextView.
                TextView textView = (TextView) view;
                // Size is set to the same 21 dip in both states, so only weight and colour change
                // between the selected tab and the others.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextColor(getResources().getColor(R.color.activity_indicator_high));
            }

            @Override
            public void restoreLineIndicator(View view, int i) {
                TextView textView = (TextView) view;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setTextColor(getResources().getColor(R.color.activity_indicator_restore));
            }
        };

        trackView.setAdapter(iIndicator, viewPager);
    }

    private void initViewPager() {
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    // default shares the case 0 branch, so any position other than 1 yields a
                    // video list.
                    default:
                    case 0:
                        return VideoListFragment.newInstance(true);
                    case 1:
                        return LiveListFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return items.length;
            }
        };

        viewPager.setAdapter(mAdapter);
    }
}
