/*
 * Drives the first channel page of the home screen through RootActivity by real touch events,
 * scrolls and clicks, running the main looper with Host.waitFor between steps while requests
 * answer. homePager builds the activity and finds HomeFragment's ViewPager. page and adapter reach
 * into one channel fragment and its RecyclerView. pull and header fake a finger on the
 * pull-to-refresh layout and read back its header text. Each test builds its own activity into
 * controller, and close tears it down after the test so no lifecycle state carries over.
 */
package org.dorretia.xhfincal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.dorretia.xhfincal.component.RootActivity;
import org.dorretia.xhfincal.component.event.ChannelChangedEvent;
import org.dorretia.xhfincal.component.home.ArticleDetailActivity;
import org.dorretia.xhfincal.component.home.HomeFragment;
import org.dorretia.xhfincal.component.model.beans.home.ChannelItemResult;
import org.dorretia.xhfincal.component.model.beans.home.PageDetailResult;
import org.dorretia.xhfincal.utils.JsonTools;
import org.dorretia.xhfincal.widget.RefreshHeaderView;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A channel's articles: pull to refresh, load more, a tap opens the article, the ticker. */
@RunWith(RobolectricTestRunner.class)
public class ChannelArticlesTest {

    private ActivityController<RootActivity> controller;

    private ViewPager homePager() {
        Host.server();
        // Host.server() comes first so the app's base URL points at the server before the activity
        // makes any request; setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(RootActivity.class, new Intent(RuntimeEnvironment.getApplication(), RootActivity.class)).setup();
        RootActivity root = controller.get();
        // HomeFragment's view and the pager's adapter appear only after the looper runs, so both
        // are polled rather than read once.
        Host.waitFor(() -> pager(root) != null && pager(root).getAdapter() != null);
        return pager(root);
    }

    /**
     * Returns null while HomeFragment has no view yet, which lets waitFor keep polling instead of
     * throwing.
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
        // Guards the case where homePager failed before controller was assigned.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static Fragment page(ViewPager pager, int i) {
        Fragment page = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
        // If getItem handed back a fragment the pager never attached, its view would never appear
        // and waitFor would time out after 15 seconds.
        Host.waitFor(() -> page.getView() != null);
        return page;
    }

    private static BaseQuickAdapter<?, ?> adapter(Fragment page) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(R.id.recycler_view)).getAdapter();
    }

    /** Drags the list down by 600 px and lets go, as a finger would. */
    private static void pull(EasyRefreshLayout layout) {
        // Every event shares one timestamp, passed as both the down time and the event time.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Twenty moves from y 130 to 700 in 30 px steps, ending 600 px below the down point at
        // 100.
        for (int y = 130; y <= 700; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 700, 0));
    }

    /**
     * Takes the first child of the RefreshHeaderView as its label; returns null when no such
     * header child exists.
     */
    private static String header(EasyRefreshLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof RefreshHeaderView) {
                return ((TextView) ((ViewGroup) layout.getChildAt(i)).getChildAt(0)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void pullToRefreshShowsBannerPinnedAndFirstPageThenLoadMoreAndATapOpensTheArticle() {
        ViewPager pager = homePager();
        Fragment rec = page(pager, 0);
        BaseQuickAdapter<?, ?> adapter = adapter(rec);
        // Waiting for the first page means the pull refreshes a loaded list rather than racing the
        // initial load.
        Host.waitFor(() -> adapter.getData().size() > 0);
        EasyRefreshLayout swipe = rec.getView().findViewById(R.id.swipe_layout);
        pull(swipe);
        // Right after release the header shows its refreshing text; it returns to the idle pull
        // text only once the refresh has finished.
        assertEquals("正在刷新...", header(swipe));
        Host.waitFor(() -> "下拉刷新".equals(header(swipe)));
        assertEquals(View.VISIBLE, rec.getView().findViewById(R.id.banner).getVisibility());
        // The refreshed list holds 11 items, with the pinned article a1, isTop 1, at index 0.
        assertEquals(11, adapter.getData().size());
        PageDetailResult pinned = (PageDetailResult) adapter.getData().get(0);
        assertEquals("a1", pinned.rid);
        assertEquals(1, pinned.isTop);

        RecyclerView list = rec.getView().findViewById(R.id.recycler_view);
        // Scrolling to the last row starts load-more, taking the data from 11 to 15; the second
        // scroll reaches the new end, where the footer shows the no-more text.
        list.scrollToPosition(adapter.getItemCount() - 1);
        Host.waitFor(() -> adapter.getData().size() == 15);
        list.scrollToPosition(adapter.getItemCount() - 1);
        Host.waitFor(() -> Host.texts(list).contains("没有更多了"));

        // The search starts at row 1 to skip the pinned row and stops at the first article whose
        // articleType is 2.
        int row = 1;
        while (((PageDetailResult) adapter.getData().get(row)).articleType != 2) {
            row++;
        }
        PageDetailResult article = (PageDetailResult) adapter.getData().get(row);
        // Adapter positions run one ahead of data indices, since one row sits before the data, so
        // data row 3 is adapter position 4.
        int position = row + 1;
        list.scrollToPosition(position);
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The click must start ArticleDetailActivity carrying the article's rid, type 2 and the
        // channel id c_rec as extras.
        Intent detail = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(article.rid, detail.getStringExtra("extra_article_id"));
        assertEquals(2, detail.getIntExtra("extra_article_type", 0));
        assertEquals("c_rec", detail.getStringExtra("extra_channel_id"));
    }

    @Test
    public void theNewsflashTickerJumpsToTheNewsflashTab() {
        ViewPager pager = homePager();
        Fragment rec = page(pager, 0);
        // Ticker items begin with 【, so a visible text starting with it means the ticker has been
        // filled.
        Host.waitFor(() -> Host.texts(rec.getView()).stream().anyMatch(t -> t.startsWith("【")));
        TextSwitcher ticker = rec.getView().findViewById(R.id.tv_kuaixun);
        ticker.getCurrentView().performClick();
        // Clicking the ticker's current view moves the home pager to index 1, the newsflash tab.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void theSpinnerStopsAfterAFailedFirstPage() {
        ViewPager pager = homePager();
        // Posting ChannelChangedEvent with the single channel c_gone rebuilds the tabs around it,
        // so page 0 becomes that channel.
        ChannelItemResult gone = (ChannelItemResult) JsonTools.stringToObject("{\"id\":\"c_gone\",\"name\":\"旧频道\",\"type\":\"normal\",\"isBanner\":1,\"isTop\":1}", ChannelItemResult.class);
        EventBus.getDefault().post(new ChannelChangedEvent(new java.util.ArrayList<>(java.util.Collections.singletonList(gone))));
        Fragment old = page(pager, 0);
        // The page showing some text while its swipe layout is hidden is the failed-first-page
        // state this test waits for.
        Host.waitFor(() -> Host.texts(old.getView()).size() > 0 && !old.getView().findViewById(R.id.swipe_layout).isShown());
        EasyRefreshLayout swipe = old.getView().findViewById(R.id.swipe_layout);
        // Pulling the hidden layout must still go through the refreshing text and back to idle, so
        // the spinner does not stay on.
        pull(swipe);
        assertEquals("正在刷新...", header(swipe));
        Host.waitFor(() -> "下拉刷新".equals(header(swipe)));
    }
}
