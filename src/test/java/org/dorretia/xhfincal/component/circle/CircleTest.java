/*
 * Drives the followed-organizations screens end to end under Robolectric against the test server,
 * from the Mine list, the home channel and the detail screen. Each test logs in or subscribes
 * through the app's own services as setup, then taps real views and waits for the rendered texts.
 * Every tap idles the main looper so click handlers and posted UI updates finish before the next
 * check. The same list screens are checked to refresh in place after a subscription toggle or a
 * login or logout event.
 */
package org.dorretia.xhfincal.component.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.dorretia.xhfincal.Host;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.RootActivity;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.event.LoginSuccessEvent;
import org.dorretia.xhfincal.component.event.LogoutSuccessEvent;
import org.dorretia.xhfincal.component.home.HomeFragment;
import org.dorretia.xhfincal.component.login.LoginActivity;
import org.dorretia.xhfincal.component.mine.MyCircleActivity;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Followed organizations: 我的订阅 from Mine and the home channel, its events, and an organization's detail. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    /**
     * Clicks, then runs everything queued on the main looper, so listeners and the UI updates they
     * post are done before the caller inspects views.
     */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }



    /**
     * Subscribes the logged-in user to an organization through the common service, blocking on the
     * first emission, so the server already holds the subscription before any screen loads.
     */
    private static void subscribe(String id) {
        HttpEngine.getCommonService().subscribe("organize", id, 1).blockingFirst();
    }

    private static List<String> texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }

    /**
     * Starts the server before RootActivity so its first requests get answers, then waits for
     * table_layout as the sign that the main frame has inflated.
     */
    private static Activity root() {
        Host.server();
        Activity root = Host.start(new Intent(RuntimeEnvironment.getApplication(), RootActivity.class));
        Host.waitFor(() -> root.findViewById(R.id.table_layout) != null);
        return root;
    }

    @Test
    public void mySubscriptionsFromMineListThemWithTagsAndToggle() {
        Host.login("131");
        // Done before the root screen starts, so the list MyCircleActivity loads already contains
        // o1.
        subscribe("o1");
        Activity root = root();
        // The fifth bottom tab opens the Mine page, whose my-circle entry only exists once that
        // page is built.
        tap(root.findViewById(R.id.ll_root_5));
        Host.waitFor(() -> root.findViewById(R.id.cti_my_circle) != null);
        tap(root.findViewById(R.id.cti_my_circle));
        Activity mine = Host.next(root);
        assertTrue(mine instanceof MyCircleActivity);
        Host.waitFor(() -> texts(mine).contains("示例证券研究所"));
        assertTrue(texts(mine).containsAll(java.util.Arrays.asList("全部订阅", "专注宏观与策略研究", "宏观", "策略", "债券", "已订阅")));
        // Only subscribed organizations are listed, so one this test never subscribed must be
        // absent.
        assertFalse(texts(mine).contains("金融观察"));
        // Unsubscribing from the row flips its label; a second MyCircleActivity started afterwards
        // shows the empty text, which proves the change reached the server.
        tap(mine.findViewById(R.id.btn_add_circle));
        Host.waitFor(() -> texts(mine).contains("订阅"));
        Activity again = Host.start(new Intent(mine, MyCircleActivity.class));
        Host.waitFor(() -> texts(again).contains("暂无圈子"));
        // The first list keeps its row after the toggle, and tapping it still starts the detail
        // screen with the organization id as extra_id.
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(NewCircleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o1", next.getStringExtra("extra_id"));
    }

    @Test
    public void theHomeChannelAsksForLoginOnlyOnATapAndFollowsLoginAndLogout() {
        FragmentActivity root = (FragmentActivity) root();
        Host.waitFor(() -> texts(root).contains("订阅"));
        HomeFragment home = null;
        // Scans the root's fragments for the HomeFragment; if several matched, the last one would
        // be kept.
        for (Fragment f : root.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) home = (HomeFragment) f;
        ViewPager pager = home.getView().findViewById(R.id.view_pager);
        int page = 0;
        while (!"订阅".contentEquals(pager.getAdapter().getPageTitle(page))) page++;
        pager.setCurrentItem(page);
        Host.waitFor(() -> texts(root).contains("登录后查看"));
        // Merely showing the channel while logged out must start nothing, whether through the
        // activity or the application.
        assertNull(shadowOf(root).peekNextStartedActivity());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        View prompt = null;
        // Keeps the channel fragment's view, because the login and logout checks below watch this
        // same view refresh in place.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof MyCircleFragment) prompt = f.getView();
        }
        clickText(prompt, "登录后查看");
        assertEquals(LoginActivity.class.getName(), shadowOf(root).getNextStartedActivity().getComponent().getClassName());

        // Login and subscription happen before the event is posted, so the reload it triggers
        // finds o2.
        Host.login("131");
        subscribe("o2");
        EventBus.getDefault().post(new LoginSuccessEvent());
        View circles = prompt;
        Host.waitFor(() -> Host.texts(circles).contains("金融观察"));
        // Stored user info is cleared before the logout event, so the reload sees a logged-out
        // user and goes back to the prompt.
        SPKeys.removeUserInfo();
        EventBus.getDefault().post(new LogoutSuccessEvent());
        Host.waitFor(() -> Host.texts(circles).contains("登录后查看"));
        assertFalse(Host.texts(circles).contains("金融观察"));
    }

    /**
     * Depth-first search for a TextView whose text matches exactly; it climbs to the nearest
     * ancestor with a click listener (or the topmost view if none has one), clicks that and
     * returns true, or returns false when no view matches. It does not idle the looper.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            View v = view;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void theDetailShowsTheHeaderAndArticlesAndItsToggleReloadsMySubscriptions() {
        Host.server();
        // Logged out, the detail for o3 still shows its header, but the toggle opens LoginActivity
        // instead of subscribing.
        Activity out = Host.start(new Intent(RuntimeEnvironment.getApplication(), NewCircleDetailActivity.class).putExtra("extra_id", "o3"));
        Host.waitFor(() -> texts(out).contains("科技财经"));
        assertTrue(texts(out).containsAll(java.util.Arrays.asList("科技公司的财经新闻", "订阅")));
        tap(out.findViewById(R.id.btn_add_circle));
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        Host.login("131");
        // Opened before subscribing and kept open, so the last wait can see it reload on its own.
        Activity mine = Host.start(new Intent(RuntimeEnvironment.getApplication(), MyCircleActivity.class));
        Host.waitFor(() -> texts(mine).contains("暂无圈子"));
        Activity detail = Host.start(new Intent(RuntimeEnvironment.getApplication(), NewCircleDetailActivity.class).putExtra("extra_id", "o3"));
        Host.waitFor(() -> texts(detail).contains("栏目｜本周市场回顾：A股震荡上行"));
        // That article must not appear in this organization's article list.
        assertFalse(texts(detail).contains("央行宣布下调存款准备金率0.25个百分点"));
        // Subscribing flips the label and makes the earlier-opened list show the organization
        // without being restarted.
        tap(detail.findViewById(R.id.btn_add_circle));
        Host.waitFor(() -> texts(detail).contains("已订阅"));
        Host.waitFor(() -> texts(mine).contains("科技财经"));
    }
}
