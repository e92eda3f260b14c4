/*
 * Sets up a tabbed page. It fills two parallel lists with one fragment and one tab title per
 * history kind, gives both to a TabFragmentAdapter on the ViewPager, and links the XTabLayout to
 * that pager so tabs and pages move together.
 */
package org.dorretia.xhfincal.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.adapter.TabFragmentAdapter;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.user.fragment.NewsBrowseHistoryFragment;
import org.dorretia.xhfincal.user.fragment.FlashNewsBrowseHistoryFragment;
import org.dorretia.xhfincal.user.fragment.ActivityListBrowseHistoryFragment;
import org.dorretia.xhfincal.user.fragment.LiveShowBrowseHistoryFragment;

/**
 * What the user has viewed, one tab per kind: news, flash news, events and live shows.
 */
public class UserBrowseHistoryActivity extends CustomerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_tabs);
        ((TextView) findViewById(R.id.tv_title_bar)).setText("浏览历史");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        XTabLayout tableLayout = findViewById(R.id.table_layout);
        ViewPager viewPager = findViewById(R.id.view_pager);
        // Both lists must keep the same length and order, since the entry at index i titles page
        // i; four pages give four tabs.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(new NewsBrowseHistoryFragment());
        titles.add("新闻");
        fragments.add(new FlashNewsBrowseHistoryFragment());
        titles.add("快讯");
        fragments.add(new ActivityListBrowseHistoryFragment());
        titles.add("活动");
        fragments.add(new LiveShowBrowseHistoryFragment());
        titles.add("直播");

        viewPager.setAdapter(new TabFragmentAdapter(fragments, titles, getSupportFragmentManager(), this));
        // With the limit equal to the page count, here four, every page stays alive once created,
        // so switching tabs does not rebuild its fragment.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The tab bar takes its tabs and titles from the pager's adapter.
        tableLayout.setupWithViewPager(viewPager);
    }
}
