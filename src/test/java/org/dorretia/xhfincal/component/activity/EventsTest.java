/*
 * Drives RootActivity's fourth tab, which hosts NewActivityFragment: its event list from the
 * server, pull-to-refresh, a tap into NewActivityDetailActivity, and SearchActivityActivity with
 * its query rules and stored history. eventsTab is the common entry point; search builds on it,
 * and query submits through the IME search action.
 */
package org.dorretia.xhfincal.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import org.dorretia.basecore.utils.SharedPreferencesUtil;
import org.dorretia.xhfincal.Host;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.RootActivity;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.widget.CommonSearchView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The events tab: the list of events, its refresh, a tap into the detail, and the search. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * Clicks, then idles the main looper, so handlers and posted work have run before the
     * assertions.
     */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }


    private static Activity eventsTab() {
        Host.server();
        Activity root = Host.start(new Intent(RuntimeEnvironment.getApplication(), RootActivity.class));
        // Waits for the tab bar before tapping ll_root_4, then for btn_search, which signals that
        // the events tab is in place.
        Host.waitFor(() -> root.findViewById(R.id.table_layout) != null);
        tap(root.findViewById(R.id.ll_root_4));
        Host.waitFor(() -> root.findViewById(R.id.btn_search) != null);
        return root;
    }

    private static List<String> texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }


    /**
     * Builds a downward drag at x=50, from y=5 to 900 over five events, ending in UP at the lowest
     * point. The 895 px pull is what the list's refresh layout receives.
     */
    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {5, 200, 500, 900, 900};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Every event shares the down time t, and event times step by 20 ms, so i=4 gives
            // t+80.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 50, ys[i], 0));
        }
    }

    /**
     * Finds the list inside the NewActivityFragment that the tab added, and fails the test if no
     * such fragment is present.
     */
    private static RecyclerView eventList(Activity root) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) root).getSupportFragmentManager().getFragments()) {
            if (f instanceof NewActivityFragment) return f.getView().findViewById(R.id.recycler_view);
        }
        throw new AssertionError("no events tab");
    }

    @Test
    public void theTabListsTheEventsAndATapOpensTheDetail() {
        Activity root = eventsTab();
        Host.waitFor(() -> texts(root).contains("2024财富管理论坛"));
        assertTrue(texts(root).toString(), texts(root).containsAll(java.util.Arrays.asList("活动", "报名", "即将到来", "上海市浦东新区世纪大道100号")));
        RecyclerView list = eventList(root);
        // Position 0 holds act1, so its tap must start the detail with extra_id act1.
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(root).getNextStartedActivity();
        assertEquals(NewActivityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("act1", next.getStringExtra("extra_id"));
    }

    @Test
    public void pullingTheListDownReloadsItFromTheServer() {
        Host.login("135");
        Activity root = eventsTab();
        Host.waitFor(() -> texts(root).contains("2024财富管理论坛"));
        RecyclerView list = eventList(root);
        View collect = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_collection);
        assertFalse(collect.isSelected());
        // Collects act1 through the service directly, outside the list, so only a reload can make
        // its row show as selected. The last line undoes it so other tests start uncollected.
        HttpEngine.getCommonService().collect("activity", "act1", 1).blockingFirst();
        // The pull goes to the list's parent, the layout that handles the refresh gesture.
        pull((View) list.getParent());
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_collection).isSelected());
        HttpEngine.getCommonService().collect("activity", "act1", 0).blockingFirst();
    }

    private static SearchActivityActivity search() {
        Activity root = eventsTab();
        tap(root.findViewById(R.id.btn_search));
        return Host.next(root);
    }

    private static void query(SearchActivityActivity s, String text) {
        CommonSearchView box = s.findViewById(R.id.csv_search);
        box.setText(text);
        // Submits as a keyboard would, through the edit text's editor action with
        // IME_ACTION_SEARCH.
        box.getEdittext().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchFindsEventsByNameAndRejectsABlankQuery() {
        SearchActivityActivity s = search();
        // A query of only spaces counts as blank and only gives the 请输入搜索内容 toast.
        query(s, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        query(s, "论坛");
        Host.waitFor(() -> texts(s).contains("2024财富管理论坛"));
        assertFalse(texts(s).contains("投资者教育开放日"));
        // A query with no match clears the earlier results and hides rv_search.
        query(s, "没有这样的活动");
        Host.waitFor(() -> !texts(s).contains("2024财富管理论坛"));
        assertFalse(s.findViewById(R.id.rv_search).isShown());
    }

    @Test
    public void searchHistoryKeepsFiveQueriesMovesARepeatToTheFrontAndClears() {
        SearchActivityActivity s = search();
        // History is stored newest first, up to five entries. a..e gives [e,d,c,b,a]. Repeating b
        // moves it to the front ([b,e,d,c,a]) with no duplicate. A new f then pushes out the
        // oldest, a.
        for (String q : new String[]{"a", "b", "c", "d", "e"}) {
            query(s, q);
        }
        query(s, "b");
        String stored = SharedPreferencesUtil.getInstance(s).getString("key_search_activity_history", "");
        assertEquals("[\"b\",\"e\",\"d\",\"c\",\"a\"]", stored);
        query(s, "f");
        assertEquals("[\"f\",\"b\",\"e\",\"d\",\"c\"]", SharedPreferencesUtil.getInstance(s).getString("key_search_activity_history", ""));
        ((CommonSearchView) s.findViewById(R.id.csv_search)).setText("");
        // Emptying the box brings back the history panel, with f as its newest entry.
        assertTrue(s.findViewById(R.id.rl_search_history).isShown());
        Host.waitFor(() -> texts(s).contains("f"));
        // Clearing asks for confirmation. tv_done hides the panel and empties the stored key, so a
        // new SearchActivityActivity shows no history.
        tap(s.findViewById(R.id.tv_search_clear));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.tv_done));
        assertFalse(s.findViewById(R.id.rl_search_history).isShown());
        assertEquals("", SharedPreferencesUtil.getInstance(s).getString("key_search_activity_history", ""));
        Activity again = Host.start(new Intent(s, SearchActivityActivity.class));
        assertFalse(again.findViewById(R.id.rl_search_history).isShown());
    }
}
