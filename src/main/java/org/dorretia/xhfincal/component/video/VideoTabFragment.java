/*
 * Hosts the video section as a tab page set: a header with a search button, a tab indicator and a
 * pager whose pages are VideoListFragment instances with their "more" link on. The items array
 * sets the tab titles and, through both adapters, the number of pages, so the indicator and the
 * pager always agree on the count. initView() builds the pager before the indicator because the
 * indicator is given the pager. An event from the bus moves the indicator to another tab.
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

public class VideoTabFragment extends BusCoreFragment implements IEventBus {

    @BindView(R.id.track_view)
    TrackIndicatorView trackView;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    /**
     * One entry gives one tab and one page; both adapters read its length.
     */
    private String[] items = new String[]{"视频"};

    @Override
    protected int getContentView() {
        return R.layout.fragment_new_activity;
    }

    @Override
    protected void initView() {
        initViewPager();
        initIndicator();
    }

    @Override
    protected void initData() {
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
        // trackView is null once the bindings are cleared, so an event that arrives after that is
        // ignored.
        if (trackView != null) {
            trackView.setCurrentPosition(1);
        }
    }

    private void initIndicator() {
        trackView.setAdapter(new IndicatorAdapter() {
            @Override
            public int getCount() {
                return items.length;
            }

            @Override
            public View getView(int position, ViewGroup parent) {
                TextView tv = new TextView(getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
                tv.setText(items[position]);
                tv.setGravity(Gravity.CENTER);
                // Horizontal padding is 8 dp and vertical padding half of that, 4 dp, on a tab 48
                // dp tall.
                int padding = DpToPxUtils.dip2px(mContext, 8);
                int paddingTop = padding / 2;
                tv.setPadding(padding, paddingTop, padding, paddingTop);
                tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DpToPxUtils.dip2px(mContext, 48)));
                return tv;
            }

            @Override
            public View getBottomLine() {
                View view = new View(getContext());
                view.setBackgroundColor(getResources().getColor(R.color.bg_white));
                view.setLayoutParams(new ViewGroup.LayoutParams(DpToPxUtils.dip2px(mContext, 20), DpToPxUtils.dip2px(mContext, 3)));
                return view;
            }


            @Override
            public void highLineIndicator(View view, int position) {
                TextView textView = (TextView) view;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void restoreLineIndicator(View view, int position) {
                TextView textView = (TextView) view;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }, viewPager);
    }

    private void initViewPager() {
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Every position gets a new list fragment with showMore true, so each page shows
                // the header's "more" link.
                return VideoListFragment.newInstance(true);
            }

            @Override
            public int getCount() {
                return items.length;
            }
        });
    }

}
