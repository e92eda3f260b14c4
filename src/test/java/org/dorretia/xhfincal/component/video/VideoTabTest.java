/*
 * Checks the video tab of RootActivity and TopVideoListActivity, and holds view helpers that the
 * other video tests share. rootTab starts RootActivity and clicks a tab, and tabView and childPage
 * wait for a fragment's view. waitShown and endShows wait for a text, with endShows scrolling to
 * the end on each poll so pages load. rowWith and scrollToRow pick a row, and pull drags the
 * refresh layout down with touch events. The waiting helpers rethrow a timeout with the texts
 * actually shown.
 */
package org.dorretia.xhfincal.component.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.dorretia.xhfincal.Host;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.RootActivity;
import org.dorretia.xhfincal.component.home.adapter.VideoAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The video tab: banner, 置顶 strip and list from app/video/init, paging, and the top-video list. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    @Test
    public void videoTabShowsBannerTopStripAndListPagesOnAndOpensVideos() {
        Activity root = rootTab(R.id.ll_root_2);
        View page = childPage(root, VideoTabFragment.class);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitShown(list, "三分钟看懂央行降准");
        assertTrue(Host.texts(page).contains("置顶"));
        assertTrue(page.findViewById(R.id.banner).isShown());

        shadowOf(root).clearNextStartedActivities();
        // The row may sit below the first screen, so scrollToRow scrolls until it is laid out.
        scrollToRow(list, "黄金为何屡创新高").performClick();
        Intent detail = shadowOf(root).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("v5", detail.getStringExtra("extra_rid"));
        endShows(list, "每周市场观察（第12期）");
        endShows(list, "没有更多了");

        list.scrollToPosition(0);
        // Back at the top, the more link is shown again and can be clicked.
        Host.waitFor(() -> page.findViewById(R.id.tv_live_more).isShown());
        page.findViewById(R.id.tv_live_more).performClick();
        assertEquals(TopVideoListActivity.class.getName(), shadowOf(root).getNextStartedActivity().getComponent().getClassName());
        rowWith(page.findViewById(R.id.rv_live_list), "三分钟看懂央行降准").performClick();
        // The previous getNextStartedActivity call took the TopVideoListActivity intent, so this
        // one is the row's detail intent.
        assertEquals("v1", shadowOf(root).getNextStartedActivity().getStringExtra("extra_rid"));
    }

    @Test
    public void topVideoListPagesAndRefreshes() {
        Host.server();
        Activity top = Host.start(new Intent(RuntimeEnvironment.getApplication(), TopVideoListActivity.class));
        RecyclerView list = top.findViewById(R.id.recycler_view);
        waitShown(list, "三分钟看懂央行降准");
        endShows(list, "每周市场观察（第8期）");
        endShows(list, "没有更多了");
        // There are eleven items after the last page but ten after the refresh below, so a refresh
        // replaces the paged data instead of adding to it.
        assertEquals(11, ((VideoAdapter) list.getAdapter()).getData().size());
        list.scrollToPosition(0);
        // EasyRefreshLayout starts a pull only when its list cannot scroll up, so this waits for
        // the top first.
        Host.waitFor(() -> !list.canScrollVertically(-1));
        pull(top.findViewById(R.id.swipe_layout));
        waitShown(top.getWindow().getDecorView(), "正在刷新...");
        Host.waitFor(() -> !Host.texts(top.getWindow().getDecorView()).contains("正在刷新..."));
        assertEquals(10, ((VideoAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void aFailedRefreshOfTheTopVideosStopsTheSpinner() {
        Host.server();
        Activity top = Host.start(new Intent(RuntimeEnvironment.getApplication(), TopVideoListActivity.class));
        RecyclerView list = top.findViewById(R.id.recycler_view);
        View decor = top.getWindow().getDecorView();
        Host.waitFor(() -> listTexts(list).contains("三分钟看懂央行降准"));
        // With the server down the refresh fails, and finally brings the server back so later
        // tests are not affected.
        Host.server().setTestDown(true);
        try {
            pull(top.findViewById(R.id.swipe_layout));
            Host.waitFor(() -> Host.texts(decor).contains("正在刷新..."));
            // The spinner text has to go away even though the refresh failed.
            Host.waitFor(() -> !Host.texts(decor).contains("正在刷新..."));
        } finally {
            Host.server().setTestDown(false);
        }
        // The rows loaded before the failure stay.
        assertTrue(listTexts(list).contains("三分钟看懂央行降准"));
    }

    static Activity rootTab(int tab) {
        Host.server();
        Activity root = Host.start(new Intent(RuntimeEnvironment.getApplication(), RootActivity.class));
        // Waits for table_layout before clicking the tab.
        Host.waitFor(() -> root.findViewById(R.id.table_layout) != null);
        root.findViewById(tab).performClick();
        return root;
    }

    /** The view of the root's tab fragment of this type. */
    static View tabView(Activity root, Class<? extends Fragment> tab) {
        // A one-slot array lets the lambda hand back its result. If several fragments match, the
        // last one with a view wins.
        View[] view = new View[1];
        Host.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) root).getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(f) && f.getView() != null) {
                    view[0] = f.getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    /** The view of the first page inside the root's tab fragment of this type. */
    static View childPage(Activity root, Class<? extends Fragment> tab) {
        // Takes the first child fragment of the last added fragment of this type that has
        // children, and keeps waiting until that child has a view.
        Fragment[] page = new Fragment[1];
        Host.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) root).getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(f) && f.isAdded() && !f.getChildFragmentManager().getFragments().isEmpty()) {
                    page[0] = f.getChildFragmentManager().getFragments().get(0);
                }
            }
            return page[0] != null && page[0].getView() != null;
        });
        return page[0].getView();
    }

    /** Waits until the view shows the text; a timeout names what it showed instead. */
    static void waitShown(View view, String text) {
        try {
            Host.waitFor(() -> Host.texts(view).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + Host.texts(view));
        }
    }

    static List<String> listTexts(RecyclerView list) {
        return Host.texts(list);
    }

    /**
     * Looks only at rows laid out now, with no scrolling, and needs one of a row's texts to equal
     * the text exactly, unlike LiveListTest.row, which matches a part.
     */
    static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Scrolls down row by row until a row shows the text. */
    static View scrollToRow(RecyclerView list, String text) {
        // Scrolls before each check, one position at a time. getItemCount is read on each pass, so
        // items that arrive while scrolling extend the loop.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            Host.waitFor(() -> true);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Host.texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Keeps the list scrolled to its end (where the next page is asked for) until the text shows. */
    static void endShows(RecyclerView list, String text) {
        try {
            Host.waitFor(() -> {
                // Scrolling inside the condition repeats the scroll on each poll. Recomputing
                // getItemCount() - 1 follows the items a new page adds, so paging continues until
                // the text shows.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return Host.texts(list).contains(text);
            });
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " at the end of " + Host.texts(list));
        }
    }

    /** Pulls the refresh layout down from its top, as a finger does. */
    static void pull(View layout) {
        // Sends one down at y 10, then moves every 20 px from 30 to 610 (30 events, timed at t +
        // y), then an up at 610 at t + 700. In EasyRefreshLayout the drag past the touch slop is
        // halved, so the header ends near (600 − slop) / 2 px. A release at or past the refresh
        // height then starts a refresh.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 610; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 610, 0));
        Host.waitFor(() -> true);
    }

}
