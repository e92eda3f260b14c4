/*
 * Hosts the live list under a header with a tab indicator. initView gives the pager its adapter
 * first and then links the TrackIndicatorView to that pager, with one tab per entry in items, so
 * items decides both the tab count and the page count. Each page is a LiveListFragment obtained
 * through the child fragment manager. The search button is hidden, and a GoToLiveListFragmentEvent
 * from the event bus moves the indicator's selection.
 */
package org.dorretia.xhfincal.component.video;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class LiveTabFragment extends BusCoreFragment implements IEventBus {

    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.track_view)
    TrackIndicatorView trackView;

    @BindView(R.id.btn_search)
    ImageView ivSearch;

    /**
     * Tab titles. The length of this array is both the indicator's tab count and the pager's page
     * count.
     */
    private String[] items = {"直播"};

    @Override
    protected int getContentView() {
        return R.layout.fragment_new_activity;
    }

    @Override
    protected void initView() {
        // The pager gets its adapter here, before initIndicator hands the pager to the indicator.
        initViewPager();
        initIndicator();
        ivSearch.setVisibility(View.GONE);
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
        // trackView is null while views are not bound, and in that case the event is ignored.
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
                TextView view = new TextView(getContext());
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                view.setText(items[position]);
                view.setGravity(Gravity.CENTER);
                // Padding is 8 dp horizontally and half that, 4 dp, vertically. The tab is 48 dp
                // tall and as wide as its text.
                int hPadding = DpToPxUtils.dip2px(mContext, 8);
                int vPadding = hPadding / 2;
                view.setPadding(hPadding, vPadding, hPadding, vPadding);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DpToPxUtils.dip2px(mContext, 48));
                view.setLayoutParams(params);

                return view;
            }

            @Override
            public View getBottomLine() {
                View view = new View(getContext());
                view.setBackgroundColor(getResources().getColor(R.color.bg_white));
                // The underline is a white bar 20 dp wide and 3 dp tall.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DpToPxUtils.dip2px(mContext,20), DpToPxUtils.dip2px(mContext,3));
                view.setLayoutParams(params);
                return view;
            }

            @Override
            public void highLineIndicator(View view, int position) {
                TextView textView = (TextView) view;
                // Selected and unselected tabs keep the same 18 dp size and differ only in weight,
                // bold versus normal, so tab widths stay close when the selection changes.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void restoreLineIndicator(View view, int position) {
                TextView textView = (TextView) view;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }, viewPager);

    }

    private void initViewPager() {
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when no fragment exists yet for a
                // position. A new list fragment is therefore created once per position and reused
                // after that.
                return LiveListFragment.newInstance();
            }

            @Override
            public int getCount() {
                return items.length;
            }
        });
    }
}
