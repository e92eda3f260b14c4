/*
 * Screen listing the user's activities. open starts it from any Context. initTitle sets the
 * navigation bar title, and initData fills the bound ViewPager with a TabFragmentAdapter holding
 * one MyActivityChooseFragment created with the argument 1.
 */
package org.dorretia.xhfincal.component.mine;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.adapter.TabFragmentAdapter;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.activity.MyActivityChooseFragment;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.widget.navigationbar.DefaultNavigationBar;

/**
 * 我的活动列表
 */
public class MyActivityActivity extends BusCoreActivity {

    @BindView(R.id.fl_root)
    ViewPager flRoot;

    /**
     * Starts the screen with a plain explicit Intent that carries no extras.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, MyActivityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("我的活动")
                .builder();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The page and title lists are built in step: one fragment and one empty title for the
        // single page.
        List<Fragment> list = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        list.add(MyActivityChooseFragment.newInstance(1));
        titles.add("");
        flRoot.setAdapter(new TabFragmentAdapter(list, titles, getSupportFragmentManager(), getContext()));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_my_activity;
    }
}
