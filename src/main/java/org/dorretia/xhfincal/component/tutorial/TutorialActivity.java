/*
 * Shows four tutorial pages in a ViewPager with a dot indicator, and shows the start button only
 * on the last page. Choosing start stores a flag in SharedPreferences, opens RootActivity and
 * closes this screen. The base activity's hooks supply the layout and build the pages; the title
 * and data hooks are left empty.
 */
package org.dorretia.xhfincal.component.tutorial;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.dorretia.basecore.utils.SharedPreferencesUtil;
import org.dorretia.lib.adapter.TabFragmentAdapter;
import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.RootActivity;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.base.SPKeys;

/**
 * 引导页：四页介绍，最后一页的“立即体验”记下已看过并进入首页
 */
public class TutorialActivity extends BusCoreActivity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_get_start)
    TextView tv_get_start;
    @BindView(R.id.indicator)
    CircleIndicator indicator;

    @Override
    protected int getContentView() {
        return R.layout.activity_tutorial;
    }

    @Override
    protected boolean setStatusBar() {
        return true;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FirstFragment());
        fragments.add(new SecondFragment());
        fragments.add(new ThirdFragment());
        fragments.add(new FourthFragment());
        List<String> titles = new ArrayList<>();
        // TabFragmentAdapter takes one title per fragment, so an empty title is added for each of
        // the four pages to keep the two lists the same length.
        for (int i = 0; i < fragments.size(); i++) {
            titles.add("");
        }
        viewPager.setAdapter(new TabFragmentAdapter(fragments, titles, getSupportFragmentManager(), this));
        indicator.setViewPager(viewPager);
        // The button starts hidden because the pager opens on page 0, and the listener below runs
        // only when the page changes later.
        tv_get_start.setVisibility(View.GONE);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // fragments.size() - 1 is 3 here, so only the fourth page shows the button.
                tv_get_start.setVisibility(position == fragments.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
    }

    public void onGetStartClick() {
        SharedPreferencesUtil.getInstance(this).setBoolean(SPKeys.TUTORIAL_HAS_SHOW_2_0_0, true);
        ActivityUtils.goToOtherActivity(this, RootActivity.class);
        // Finishing removes this screen from the back stack, so pressing back in RootActivity does
        // not return to the tutorial.
        finish();
    }
}
