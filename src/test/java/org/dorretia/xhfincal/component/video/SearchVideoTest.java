/*
 * Opens SearchVideoActivity the way the video tab does and drives its CommonSearchView through the
 * editor's search action. The tests check that a term shows only matching results, pages to the
 * end and enters the history. They check that six terms leave the five newest, newest first, that
 * a repeated term moves to the front, and that the history outlives the activity and is cleared
 * after a confirm dialog. They also check that a blank term is refused with a toast while an
 * unmatched one shows the empty state.
 */
package org.dorretia.xhfincal.component.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import org.dorretia.xhfincal.Host;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.widget.CommonSearchView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** SearchVideoActivity: results from app/video/list with searchValue, paging, and the history of five. */
@RunWith(RobolectricTestRunner.class)
public class SearchVideoTest {

    @Test
    public void searchShowsResultsPagesOnAndKeepsTheTerm() {
        Activity search = open();
        search(search, "市场观察");
        RecyclerView results = search.findViewById(R.id.rv_search);
        VideoTabTest.waitShown(results, "每周市场观察（第1期）");
        assertFalse(Host.texts(results).contains("三分钟看懂央行降准"));
        VideoTabTest.endShows(results, "每周市场观察（第12期）");
        VideoTabTest.endShows(results, "没有更多了");
        assertEquals(Arrays.asList("市场观察"), history(search));
    }

    @Test
    public void historyKeepsFiveMovesARepeatToTheFrontAndClears() {
        Activity search = open();
        // Six terms go into a history of five, so the first, "黄金", drops out.
        for (String term : new String[]{"黄金", "银行", "央行", "经济", "人工智能", "市场"}) {
            search(search, term);
        }
        assertEquals(Arrays.asList("市场", "人工智能", "经济", "央行", "银行"), history(search));
        search(search, "经济");
        assertEquals(Arrays.asList("经济", "市场", "人工智能", "央行", "银行"), history(search));
        // A newly opened activity shows the same order, so the history is stored beyond one
        // activity.
        assertEquals(Arrays.asList("经济", "市场", "人工智能", "央行", "银行"), history(open()));

        search.findViewById(R.id.tv_search_clear).performClick();
        // Clearing asks first, and tv_done in the dialog confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_done).performClick();
        assertFalse(search.findViewById(R.id.rl_search_history).isShown());
        assertFalse(open().findViewById(R.id.rl_search_history).isShown());
    }

    @Test
    public void aBlankTermIsRefusedAndNoMatchShowsTheEmptyState() {
        Activity search = open();
        search(search, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // A refused term leaves the results area hidden and the history empty.
        assertFalse(search.findViewById(R.id.rl_search).isShown());
        assertTrue(history(search).isEmpty());
        search(search, "没有这样的视频");
        VideoTabTest.waitShown(search.findViewById(R.id.rl_search), "没有找到相关内容");
    }

    /**
     * Clicks btn_search on the video tab and starts the Intent it fired, so the screen gets
     * whatever the tab puts in it.
     */
    private static Activity open() {
        Activity root = VideoTabTest.rootTab(R.id.ll_root_2);
        View tab = VideoTabTest.tabView(root, VideoTabFragment.class);
        shadowOf(root).clearNextStartedActivities();
        tab.findViewById(R.id.btn_search).performClick();
        Intent intent = shadowOf(root).getNextStartedActivity();
        return Host.start(intent);
    }

    private static void search(Activity search, String term) {
        CommonSearchView box = search.findViewById(R.id.csv_search);
        box.setText(term);
        // Submits the term as the keyboard's search key does.
        box.getEdittext().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.waitFor(() -> true);
    }

    /** Empties the box, which brings the history back, and reads it. */
    private static List<String> history(Activity search) {
        ((CommonSearchView) search.findViewById(R.id.csv_search)).setText("");
        Host.waitFor(() -> true);
        return Host.texts(search.findViewById(R.id.rv_search_history));
    }
}
