/*
 * Exercises HomeSearchActivity through its search field's editor action, reading what shows from
 * the window's visible texts and the search history from SharedPreferences under
 * key_search_home_history. open starts a new activity each time, so history surviving a restart is
 * checked by opening again. search types a word, fires IME_ACTION_SEARCH and gives the looper one
 * pass.
 */
package org.dorretia.xhfincal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.dorretia.basecore.utils.SharedPreferencesUtil;
import org.dorretia.xhfincal.component.home.search.HomeSearchActivity;
import org.dorretia.xhfincal.widget.CommonSearchView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The search screen's history, hot words, recommended articles and paged results. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

    @Test
    public void hotWordsRecommendsAndPagedResults() {
        Host.server();
        Activity a = open();
        Host.waitFor(() -> texts(a).contains("降准") && texts(a).contains("一季度GDP同比增长5.3%，经济开局良好"));
        assertTrue(texts(a).contains("美联储"));
        // No searches have been made yet, so the history header stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_history_top).getVisibility());

        search(a, "理财");
        RecyclerView results = resultList(a);
        Host.waitFor(() -> texts(a).contains("理财课堂第1讲"));
        // The first page of results holds 10 items; scrolling to the end loads the next page,
        // bringing the total to 11.
        assertEquals(10, ((com.chad.library.adapter.base.BaseQuickAdapter) results.getAdapter()).getData().size());
        results.scrollToPosition(results.getAdapter().getItemCount() - 1);
        Host.waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter) results.getAdapter()).getData().size() == 11);

        // An empty query is refused with a toast instead of being searched.
        search(a, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyKeepsFiveNewestAndARepeatMovesToTheFront() {
        Host.server();
        Activity a = open();
        // Six searches against a five-entry limit: the oldest, 一, drops out and the newest comes
        // first.
        for (String word : Arrays.asList("一", "二", "三", "四", "五", "六")) {
            search(a, word);
        }
        assertEquals(Arrays.asList("六", "五", "四", "三", "二"), history(a));
        // Searching 四 again moves it to the front without a duplicate, so the list stays at five.
        search(a, "四");
        assertEquals(Arrays.asList("四", "六", "五", "三", "二"), history(a));

        Activity again = open();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history_top).getVisibility());
        assertTrue(texts(again).containsAll(Arrays.asList("四", "六", "五", "三", "二")));
        again.findViewById(R.id.tv_search_clear).performClick();
        // Clearing asks for confirmation first; cancel must leave the history and its header in
        // place.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(confirm.getWindow().getDecorView()).contains("确认删除全部历史记录"));
        confirm.findViewById(R.id.tv_cancel).performClick();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history_top).getVisibility());
        // One looper pass lets ButterKnife's re-enabling message run; without it the second click
        // on tv_search_clear would be ignored.
        Host.waitFor(() -> true);
        again.findViewById(R.id.tv_search_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_done).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.ll_history_top).getVisibility());
        // Confirming empties the history both on this screen and in a newly opened one.
        assertEquals(View.GONE, open().findViewById(R.id.ll_history_top).getVisibility());
    }

    private static Activity open() {
        Activity a = Host.start(new android.content.Intent(RuntimeEnvironment.getApplication(), HomeSearchActivity.class));
        // One looper pass lets the work the activity posted while starting run before the test
        // touches it.
        Host.waitFor(() -> true);
        return a;
    }

    private static void search(Activity a, String text) {
        EditText edit = ((CommonSearchView) a.findViewById(R.id.csv_search)).getEdittext();
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.waitFor(() -> true);
    }

    private static List<String> history(Activity a) {
        String json = SharedPreferencesUtil.getInstance(a).getString("key_search_home_history", "");
        // History is stored as a JSON array of strings, newest first.
        return org.dorretia.xhfincal.utils.JsonTools.stringToList(json, String.class);
    }

    private static RecyclerView resultList(Activity a) {
        View pager = a.findViewById(R.id.view_pager);
        // The result list sits inside the view pager and appears only after the first search has
        // added its page.
        Host.waitFor(() -> pager.findViewById(R.id.recycler_view) != null);
        return pager.findViewById(R.id.recycler_view);
    }

    private static List<String> texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }
}
