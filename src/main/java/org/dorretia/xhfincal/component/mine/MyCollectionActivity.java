/*
 * Shows the user's collections as three tabs, one per entry of items. initView sets a white
 * background, builds the pager and then the indicator, which is given the pager. The same items
 * array sizes both adapters, so the tab and page counts match. getItem creates each page by its
 * position. Tab text is styled through the highlightLineIndicator and restoreLineIndicator
 * callbacks.
 */
package org.dorretia.xhfincal.component.mine;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import org.dorretia.lib.view.customter.NoScrollViewPager;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.widget.indicator.IndicatorAdapter;
import org.dorretia.xhfincal.widget.indicator.TrackIndicatorView;
import org.dorretia.xhfincal.widget.navigationbar.DefaultNavigationBar;

/**
 * 我的收藏列表
 */
public class MyCollectionActivity extends BusCoreActivity {

    @BindView(R.id.track_view)
    TrackIndicatorView trackView;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Tab labels for articles, activities and videos. The array length is the count for both
     * adapters, and its order must match the positions handled in getItem.
     */
    private String[] items = new String[]{"文章", "活动", "视频"};

    public static void open(Context context) {
        Intent intent = new Intent(context, MyCollectionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this)
                .elevation(false)
                .setTitle("我的收藏")
                .builder();
    }

    @Override
    protected void initView() {
        llRoot.setBackgroundColor(getResources().getColor(R.color.bg_white));
        // The pager gets its adapter before initIndicator passes the pager to the
        // TrackIndicatorView.
        initViewPager();
        initIndicator();
    }

    private void initIndicator() {
        trackView.setAdapter(new IndicatorAdapter() {
            @Override
            public int getCount() {
                return items.length;
            }

            @Override
            public View getView(int position, ViewGroup parent) {
                // Each tab is a centered TextView sized to fill its parent, showing
                // items[position].
                TextView tv = new TextView(MyCollectionActivity.this.getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tv.setText(items[position]);
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return tv;
            }

            @Override
            public View getBottomLine() {
                // The indicator line is a plain view drawn with the shape_common_bg_white3
                // drawable and sized to fill its FrameLayout slot.
                View line = new View(MyCollectionActivity.this.getContext());
                line.setBackgroundResource(R.drawable.shape_common_bg_white3);
                line.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return line;
            }

            // Both styling callbacks keep the size at 14dp and change only the colour, so
            // switching tabs does not change the text size. The type argument is not used.
            @Override
            public void highLineIndicator(View target, int type) {
                TextView tv = (TextView) target;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tv.setTextColor(MyCollectionActivity.this.getResources().getColor(R.color.text_title));
            }

            @Override
            public void restoreLineIndicator(View target, int type) {
                TextView tv = (TextView) target;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tv.setTextColor(MyCollectionActivity.this.getResources().getColor(R.color.text_desc));
            }
        }, viewPager);
    }

    private void initViewPager() {
        // With three pages, a limit of 2 keeps both other pages around whichever one is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 1 gives activities and 2 gives videos. Position 0 and any other value
                // fall through to the article list.
                switch (position) {
                    case 1:
                        return MyCollectionActivityFragment.newInstance();
                    case 2:
                        return MyCollectionVideoFragment.newInstance();
                    case 0:
                    default:
                        return MyCollectionArticleFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return items.length;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentView() {
        // Uses the activity_mine_message layout, which must contain the track_view, view_pager and
        // ll_root ids bound above.
        return R.layout.activity_mine_message;
    }
}
