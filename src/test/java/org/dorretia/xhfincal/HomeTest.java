/*
 * Checks home's channel tabs built from the server's channel list: their titles, the fragment
 * class each channel type gets, what each page shows once loaded, and the lists saved to
 * SharedPreferences. It also recreates the activity on the market tab and rebuilds the tabs with
 * ChannelChangedEvent to see how the ticker event behaves without a newsflash tab. homePager,
 * pager and close work as in the channel article test, with each test owning the activity in
 * controller.
 */
package org.dorretia.xhfincal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.dorretia.basecore.utils.SharedPreferencesUtil;
import org.dorretia.xhfincal.component.RootActivity;
import org.dorretia.xhfincal.component.circle.MyCircleFragment;
import org.dorretia.xhfincal.component.event.ChannelChangedEvent;
import org.dorretia.xhfincal.component.event.KuaixunClickedEvent;
import org.dorretia.xhfincal.component.home.H5ChannelFragment;
import org.dorretia.xhfincal.component.home.HomeFragment;
import org.dorretia.xhfincal.component.home.KuaiXunNewsFragment;
import org.dorretia.xhfincal.component.home.NestChannelFragment;
import org.dorretia.xhfincal.component.home.RecommendFragment;
import org.dorretia.xhfincal.component.home.SpecialListFragment;
import org.dorretia.xhfincal.component.home.SubChannelFragment;
import org.dorretia.xhfincal.component.model.beans.home.ChannelItemResult;
import org.dorretia.xhfincal.component.video.LiveListFragment;
import org.dorretia.xhfincal.component.video.VideoListFragment;
import org.dorretia.xhfincal.utils.JsonTools;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Home's channel tabs from the server, each channel type opening its page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private ActivityController<RootActivity> controller;

    private ViewPager homePager() {
        Host.server();
        // Host.server() runs first so the base URL points at the server before the activity's
        // first request.
        controller = Robolectric.buildActivity(RootActivity.class, new Intent(RuntimeEnvironment.getApplication(), RootActivity.class)).setup();
        RootActivity root = controller.get();
        Host.waitFor(() -> pager(root) != null && pager(root).getAdapter() != null);
        return pager(root);
    }

    /**
     * Returns null until HomeFragment has a view, so waitFor keeps polling.
     */
    private static ViewPager pager(RootActivity root) {
        for (Fragment f : root.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.view_pager);
            }
        }
        return null;
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Builds the tab titles from the adapter's getPageTitle in pager order.
     */
    private static List<String> titles(ViewPager pager) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }

    /**
     * A null view counts as not showing anything; the match is by substring, so a longer text
     * containing the words also passes.
     */
    private static boolean shows(View view, String text) {
        return view != null && Host.texts(view).stream().anyMatch(t -> t.contains(text));
    }

    @Test
    public void channelTabsComeFromTheServerAndEachTypeOpensItsPage() {
        ViewPager pager = homePager();
        assertEquals(Arrays.asList("推荐", "快讯", "宏观", "金融", "观察", "专题", "视频", "直播", "订阅", "行情"), titles(pager));
        // Expected page class for each tab index; 推荐 and 金融 both use RecommendFragment.
        Class<?>[] pages = {RecommendFragment.class, KuaiXunNewsFragment.class, NestChannelFragment.class, RecommendFragment.class,
                SubChannelFragment.class, SpecialListFragment.class, VideoListFragment.class, LiveListFragment.class,
                MyCircleFragment.class, H5ChannelFragment.class};
        // A text each page must show once loaded; null for 订阅 and 行情 means only a view is awaited
        // there.
        String[] texts = {"央行宣布下调存款准备金率", "上证指数", "国内", "多家银行下调大额存单利率", "政策", "聚焦新质生产力",
                "三分钟看懂央行降准", "一季度经济形势解读", null, null};
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
        for (int i = 0; i < pages.length; i++) {
            // Selecting the tab first lets the pager create and attach the page before getItem is
            // asked for it.
            pager.setCurrentItem(i);
            Fragment page = adapter.getItem(i);
            assertTrue(pages[i].getSimpleName() + " at " + i, pages[i].isInstance(page));
            String text = texts[i];
            Host.waitFor(() -> page.getView() != null && (text == null || shows(page.getView(), text)));
        }
        // After the tabs are built, all 10 channels are saved as the user's own and the other list
        // is an empty JSON array.
        List<ChannelItemResult> saved = JsonTools.stringToList(SharedPreferencesUtil.getInstance(pager.getContext()).getString("my_channel_list", ""), ChannelItemResult.class);
        assertEquals(10, saved.size());
        assertEquals("[]", SharedPreferencesUtil.getInstance(pager.getContext()).getString("other_channel_list", ""));
    }

    @Test
    public void theMarketPageLoadsAgainWhenTheScreenIsRecreated() {
        // Index 9 is the 行情 tab, an H5ChannelFragment.
        homePager().setCurrentItem(9);
        Host.waitFor(() -> marketUrl(controller.get()) != null);
        // recreate destroys and rebuilds the activity; the test then waits until the new
        // fragment's WebView has loaded the market URL again.
        controller.recreate();
        Host.waitFor(() -> "https://m.example/h5/market".equals(marketUrl(controller.get())));
    }

    /**
     * Pages are child fragments of HomeFragment, so the search goes one level down; returns null
     * until an H5 page has a view.
     */
    private static String marketUrl(RootActivity root) {
        for (Fragment f : root.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof H5ChannelFragment && page.getView() != null) {
                        return shadowOf((WebView) page.getView().findViewById(R.id.webView)).getLastLoadedUrl();
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void tabsRebuiltWithoutTheNewsflashChannelIgnoreTheTicker() {
        ViewPager pager = homePager();
        // Reads the saved channels back, drops the one of type s_newsFlash and posts the rest to
        // rebuild the tabs.
        List<ChannelItemResult> mine = JsonTools.stringToList(SharedPreferencesUtil.getInstance(pager.getContext()).getString("my_channel_list", ""), ChannelItemResult.class);
        mine.removeIf(c -> "s_newsFlash".equals(c.getType()));
        EventBus.getDefault().post(new ChannelChangedEvent(mine));
        // The assertion follows the post with no looper run, so the tabs are rebuilt within post;
        // 宏観 moves up from index 2 to 1.
        assertEquals("宏观", pager.getAdapter().getPageTitle(1).toString());
        EventBus.getDefault().post(new KuaixunClickedEvent("【央行：下调存款准备金率0.25个百分点】"));
        // With no newsflash tab, the ticker event must leave the pager on tab 0 rather than jump
        // to index 1, which is now 宏观.
        assertEquals(0, pager.getCurrentItem());
    }
}
