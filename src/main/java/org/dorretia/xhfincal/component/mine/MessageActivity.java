/*
 * Shows the user's messages as two pages, likes and replies, with a tab strip above them. initView
 * gives the same items array to both the pager adapter and the indicator adapter, so the tab count
 * and the page count stay equal. Passing viewPager as the indicator's last argument ties tab
 * selection to the pager. Tab titles come from items by position, while getItem picks the fragment
 * by position: page 0 is the thumbs-up list and page 1 the reply list.
 */
package org.dorretia.xhfincal.component.mine;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * 我的消息：获赞、回复两页
 */
public class MessageActivity extends BusCoreActivity {

    @BindView(R.id.track_view)
    TrackIndicatorView trackView;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    /**
     * These are the tab labels. Index 0 pairs with the thumbs-up page and index 1 with the reply
     * page in getItem, so reordering this array needs the same change there.
     */
    private String[] items = new String[]{"获赞", "回复"};

    public static void open(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this)
                .elevation(false)
                .setTitle("我的消息")
                .builder();
    }

    @Override
    protected void initView() {
        // FragmentPagerAdapter calls getItem only when the fragment manager has no fragment yet
        // for that position, so newInstance does not run on every page change.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 1, such as 0, gets the thumbs-up list.
                return position == 1 ? ReplyToMeListFragment.newInstance() : ThumbUpListFragment.newInstance();
            }

            @Override
            public int getCount() {
                return items.length;
            }
        });
        trackView.setAdapter(new IndicatorAdapter() {
            @Override
            public int getCount() {
                return items.length;
            }

            @Override
            public View getView(int position, ViewGroup parent) {
                TextView tv = new TextView(MessageActivity.this);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tv.setText(items[position]);
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return tv;
            }

            @Override
            public View getBottomLine() {
                View line = new View(MessageActivity.this);
                line.setBackgroundResource(R.drawable.shape_common_bg_white3);
                line.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return line;
            }

            // The selected tab gets the title color, and restoreLineIndicator below gives the
            // other tabs the description color. The cast holds because getView only ever returns a
            // TextView.
            @Override
            public void highLineIndicator(View target, int type) {
                ((TextView) target).setTextColor(getResources().getColor(R.color.text_title));
            }

            @Override
            public void restoreLineIndicator(View target, int type) {
                ((TextView) target).setTextColor(getResources().getColor(R.color.text_desc));
            }
        }, viewPager);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_message;
    }
}
