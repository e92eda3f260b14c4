/*
 * Runs a three-page guide pager: on open it saves the guide setting as true, then advances a page
 * every three seconds until the last page, and sends either button to the login screen. onCreate
 * fills matching title and fragment lists, slows the pager's scroll, and starts a Runnable that
 * reposts itself. A page-change listener switches the indicator and buttons for each page and
 * records whether the user is dragging. The Runnable reads that through the shared isDrag flag,
 * and it stops reposting once isFirst is set.
 */
package org.dorretia.xhfincal;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.adapter.TabFragmentAdapter;
import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.lib.util.common.ViewPagerUtils;
import org.dorretia.lib.view.customter.NoScrollViewPager;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.loginAndRegister.activity.LoginActivity;
import org.dorretia.xhfincal.splash.fragment.SplashFirstFragment;
import org.dorretia.xhfincal.splash.fragment.SplashSecondFragment;
import org.dorretia.xhfincal.splash.fragment.SplashThirdFragment;
import org.dorretia.xhfincal.utils.PreferenceUtils;

/**
 * 导航页面
 */

public class SplashActivity extends CustomerActivity {
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.iv_index)
    ImageView ivIndex;
    @BindView(R.id.btn_main)
    ImageView btnMain;
    @BindView(R.id.btn_next)
    TextView btnNext;

    ///////////////////////////////////////////////////////////////////////////
    // 变量集合
    ///////////////////////////////////////////////////////////////////////////
    private List<String> mTitleDataList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Set true only in SCROLL_STATE_DRAGGING, so an auto-advance tick that fires during a drag
     * skips its step.
     */
    private boolean isDrag = false;//是否为手动拖动
    /**
     * Becomes true when auto-advance reaches the last index; from then on the Runnable stops
     * reposting itself.
     */
    private boolean isFirst = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Saved before any view binding, so the setting is stored as soon as the activity is
        // created, even if no button is ever pressed.
        PreferenceUtils.saveGuideSetting(this,true);
        ButterKnife.bind(this);

        //三个导航页发布几条不同信息
        mTitleDataList.add("第一页");
        mTitleDataList.add("第二页");
        mTitleDataList.add("第三页");

        //三个导航页面fragment
        fragments.add(new SplashFirstFragment());
        fragments.add(new SplashSecondFragment());
        fragments.add(new SplashThirdFragment());
        //ViewPager的滚动动画过快，控制ViewPager的滑动速度
        ViewPagerUtils.controlViewPagerSpeed(this,viewPager,1200);
        // Titles and fragments line up by index, so a new page needs an entry in both lists and a
        // branch in onPageSelected.
        viewPager.setAdapter(new TabFragmentAdapter(fragments, mTitleDataList, getSupportFragmentManager(), this));

        //设置三秒切换viewpager
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                int currentIndex = viewPager.getCurrentItem();//当前条目索引
                // With three pages, index 0 moves to 1, then 1 moves to 2, which equals size-1 and
                // sets isFirst. Any valid index is below size, so only isDrag can block a step.
                if (currentIndex< mTitleDataList.size()&&!isDrag){
                    currentIndex=currentIndex+1;
                    viewPager.setCurrentItem(currentIndex,true);
                    if (currentIndex==mTitleDataList.size()-1){
                        isFirst =true;
                    }
                }
                // A tick skipped because of dragging still reposts, so auto-advance resumes 3000
                // ms later.
                if (!isFirst){
                    viewPager.postDelayed(this,3000);
                }
            }
        },3000);

        //监听viewpager滑动事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * 当页面滑动时调用
             */

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 and 1 show that page's dot image and btnNext; any other position
                // hides the dots and shows btnMain instead.
                if(position==0){
                    ivIndex.setVisibility(View.VISIBLE);
                    ivIndex.setImageResource(R.mipmap.round1);

                    btnMain.setVisibility(View.GONE);
                    btnNext.setVisibility(View.VISIBLE);
                }else if (position==1){
                    ivIndex.setVisibility(View.VISIBLE);
                    ivIndex.setImageResource(R.mipmap.round2);

                    btnMain.setVisibility(View.GONE);
                    btnNext.setVisibility(View.VISIBLE);
                }else {
                    ivIndex.setVisibility(View.GONE);

                    btnMain.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.GONE);
                }
            }

            /**
             * 当滑动状态改变时调用
             */

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state){
                    case ViewPager.SCROLL_STATE_IDLE://空闲状态
                        // Both idle and settling clear isDrag, so the flag stays true only while
                        // the pager is being dragged.
                        isDrag=false;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING://正在拖动
                        isDrag=true;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING://惯性滑动
                        isDrag=false;
                        break;
                }
            }
        });
    }

    //它支持View的集合进行设置监听
    @OnClick({R.id.btn_next, R.id.btn_main})
    public void onViewClicked(View view) {
        // Both buttons open LoginActivity and call finish, so this guide is not left on the back
        // stack.
        switch (view.getId()) {
            case R.id.btn_next:
                ActivityUtils.goToOtherActivity(this, LoginActivity.class);
                finish();
                break;
            case R.id.btn_main:
                ActivityUtils.goToOtherActivity(this, LoginActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

}
