/*
 * Checks the specials section through the UI against the test server. The first test finds the
 * home pager and switches to the tab titled 专题. It then opens the first special, follows a
 * column's more link and the special's more-articles link, and compares the texts each screen
 * shows. The second test opens a special with no columns straight from its intent and checks that
 * both column views are hidden. find walks the view tree depth-first and returns the first match,
 * checking a parent before its children.
 */
package org.dorretia.xhfincal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.dorretia.xhfincal.component.RootActivity;
import org.dorretia.xhfincal.component.home.SpecialDetailActivity;
import org.dorretia.xhfincal.component.home.SpecialDetailListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The specials tab, a special with its columns, and the "more" lists. */
@RunWith(RobolectricTestRunner.class)
public class SpecialTest {

    @Test
    public void specialsTabOpensDetailWithColumnsAndMoreLists() {
        Host.server();
        Activity root = Host.start(new Intent(RuntimeEnvironment.getApplication(), RootActivity.class));
        ViewPager pager = homePager(root);
        // Selects the page whose title is 专题; if no title matches, the pager stays where it is and
        // the wait below cannot be met.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if ("专题".equals(pager.getAdapter().getPageTitle(i).toString())) {
                pager.setCurrentItem(i);
            }
        }
        Host.waitFor(() -> texts(root).contains("聚焦新质生产力") && texts(root).contains("数字金融"));
        // The list holding the special's title; its first child is tapped as that special's row.
        RecyclerView list = find(root.getWindow().getDecorView(), RecyclerView.class, "聚焦新质生产力");
        list.getChildAt(0).performClick();
        Activity detail = Host.next(root);
        assertTrue(detail instanceof SpecialDetailActivity);
        Host.waitFor(() -> texts(detail).contains("绿色发展") && texts(detail).contains("科技创新"));
        assertTrue(texts(detail).contains("新产业、新业态、新模式"));
        assertTrue(texts(detail).contains("新能源汽车出口量同比大增"));
        assertTrue(texts(detail).contains("人工智能企业密集发布财报，营收普遍增长"));

        RecyclerView columns = detail.findViewById(R.id.rv_special_children);
        columns.getChildAt(0).findViewById(R.id.tv_more).performClick();
        Activity column = Host.next(detail);
        assertTrue(column instanceof SpecialDetailListActivity);
        Host.waitFor(() -> texts(column).contains("绿色债券发行规模创新高"));
        assertTrue(texts(column).contains("新能源汽车出口量同比大增"));
        // A column's list holds only that column's articles, so an article from another column
        // must be absent.
        assertTrue(!texts(column).contains("人工智能企业密集发布财报，营收普遍增长"));

        Host.waitFor(() -> true);
        detail.findViewById(R.id.tv_more_article).performClick();
        Activity all = Host.next(detail);
        // The more-articles screen lists the articles of every column together.
        Host.waitFor(() -> texts(all).contains("人工智能企业密集发布财报，营收普遍增长") && texts(all).contains("新能源汽车出口量同比大增"));
    }

    @Test
    public void specialWithoutColumnsPagesItsOwnArticles() {
        Host.server();
        // sp2 is a special without columns; the other two arguments are passed to openIntent as
        // given.
        Activity detail = Host.start(SpecialDetailActivity.openIntent(RuntimeEnvironment.getApplication(), "sp2", "special", "c_special"));
        Host.waitFor(() -> texts(detail).contains("数字人民币试点范围扩大"));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_more_article).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rv_special_children).getVisibility());
    }

    private static ViewPager homePager(Activity root) {
        Host.waitFor(() -> find(root.getWindow().getDecorView(), ViewPager.class, null) != null);
        return find(root.getWindow().getDecorView(), ViewPager.class, null);
    }

    /** The first view of the type (a pager with the 专题 tab, or a list showing the text). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v)) {
            // Pagers need no text: one with more than five pages counts as a match, which singles
            // out the home pager.
            if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null && ((ViewPager) v).getAdapter().getCount() > 5) {
                return (T) v;
            }
            // Other views match only while shown and only when their texts include the given one;
            // a null text never matches here.
            if (text != null && v.isShown() && Host.texts(v).contains(text)) {
                return (T) v;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }
}
