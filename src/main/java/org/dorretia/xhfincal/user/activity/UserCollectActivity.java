/*
 * Builds the collections page from four fragments and four titles in matching order. They go to a
 * TabFragmentAdapter, the ViewPager shows them, and the XTabLayout follows the pager.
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
import org.dorretia.xhfincal.user.fragment.NewsCollectFragment;
import org.dorretia.xhfincal.user.fragment.FlashNewsFragment;
import org.dorretia.xhfincal.user.fragment.ActivityListFragment;
import org.dorretia.xhfincal.user.fragment.LiveShowFragment;

/**
 * The collections of the user, one tab per kind: news, flash news, events and live shows.
 */
public class UserCollectActivity extends CustomerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_tabs);
        ((TextView) findViewById(R.id.tv_title_bar)).setText("我的收藏");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        XTabLayout tableLayout = findViewById(R.id.table_layout);
        ViewPager viewPager = findViewById(R.id.view_pager);
        // Index i of titles names the page at index i of fragments, so adding a kind means adding
        // to both lists at the same position.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(new NewsCollectFragment());
        titles.add("新闻");
        fragments.add(new FlashNewsFragment());
        titles.add("快讯");
        fragments.add(new ActivityListFragment());
        titles.add("活动");
        fragments.add(new LiveShowFragment());
        titles.add("直播");

        viewPager.setAdapter(new TabFragmentAdapter(fragments, titles, getSupportFragmentManager(), this));
        // All four pages stay in memory after they are first created, so moving between tabs keeps
        // each fragment and what it shows.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Tabs and their titles come from the adapter set on the pager.
        tableLayout.setupWithViewPager(viewPager);
    }
}
