/*
 * Screen listing the user's subscriptions. open starts it from any Context and initTitle sets the
 * navigation bar title. initData puts a single MyCircleFragment with an empty title into a
 * TabFragmentAdapter on the bound ViewPager.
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
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.circle.MyCircleFragment;
import org.dorretia.xhfincal.widget.navigationbar.DefaultNavigationBar;

/**
 * 我的订阅列表
 */
public class MyCircleActivity extends BusCoreActivity {

    @BindView(R.id.fl_root)
    ViewPager flRoot;

    public static void open(Context context) {
        Intent intent = new Intent(context, MyCircleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("全部订阅")
                .builder();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        List<Fragment> list = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // One page only, paired with one empty title so both lists have the same length.
        list.add(MyCircleFragment.newInstance());
        titles.add("");
        flRoot.setAdapter(new TabFragmentAdapter(list, titles, getSupportFragmentManager(), getContext()));
    }

    /**
     * Shares MyActivityActivity's layout, which supplies the fl_root ViewPager bound above.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_mine_my_activity;
    }
}
