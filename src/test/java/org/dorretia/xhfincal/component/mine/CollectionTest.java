/*
 * Drives the collection and reading-history screens under Robolectric. Each test logs in through
 * Host, sets up server state with blocking HttpEngine calls, starts the screen, and polls with
 * Host.waitFor until the expected rows appear. The row helper walks the decor view tree to find
 * the RecyclerView item that shows a given text. That item view is clicked, and the intent it
 * starts is compared with the expected detail class.
 */
package org.dorretia.xhfincal.component.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import org.dorretia.xhfincal.Host;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.activity.NewActivityDetailActivity;
import org.dorretia.xhfincal.component.home.ArticleDetailActivity;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.video.VideoDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 我的收藏 (articles, events, videos) and 历史阅读: what the user collected or read, each row opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @Test
    public void collectedArticleEventAndVideoOpenTheirDetails() {
        Host.login("134");
        // One item of each kind is collected before the screen starts, in pager page order;
        // blockingFirst makes each request finish first, so the lists load with them already on
        // the server.
        HttpEngine.getCommonService().collect("article", "a1", 1).blockingFirst();
        HttpEngine.getCommonService().collect("activity", "act1", 1).blockingFirst();
        HttpEngine.getCommonService().collect("video", "v1", 1).blockingFirst();
        Activity screen = Host.start(new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class));
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // titles, details and the pager pages are paired by index, so page k must show titles[k]
        // and open details[k].
        String[] titles = {"央行宣布下调存款准备金率0.25个百分点", "2024财富管理论坛", "三分钟看懂央行降准"};
        Class<?>[] details = {ArticleDetailActivity.class, NewActivityDetailActivity.class, VideoDetailActivity.class};
        for (int k = 0; k < 3; k++) {
            pager.setCurrentItem(k);
            String title = titles[k];
            // A page's list may fill only after its request returns, so the row is polled for
            // rather than looked up once.
            Host.waitFor(() -> row(screen.getWindow().getDecorView(), title) != null);
            row(screen.getWindow().getDecorView(), title).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass through the loop
            // reads only the intent from its own click.
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(details[k].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void nothingCollectedShowsTheEmptyPage() {
        Host.login("134");
        // Relies on the account from Host.login having collected nothing, so the list's empty text
        // shows.
        Activity screen = Host.start(new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class));
        Host.waitFor(() -> Host.texts(screen.getWindow().getDecorView()).contains("暂无收藏"));
    }

    @Test
    public void historyListsWhatWasReadNewestFirstAndOpensIt() {
        Host.login("134");
        // Two reads in order; the assertion below expects the title read later to come earlier in
        // the text order.
        HttpEngine.getHomeService().getArticleDetail(2, "a2", null).blockingFirst();
        HttpEngine.getHomeService().getArticleDetail(2, "a3", null).blockingFirst();
        Activity screen = Host.start(new Intent(RuntimeEnvironment.getApplication(), ShowHistoryActivity.class));
        View decor = screen.getWindow().getDecorView();
        Host.waitFor(() -> row(decor, "一季度GDP同比增长5.3%，经济开局良好") != null);
        List<String> texts = Host.texts(decor);
        assertTrue(texts.indexOf("美联储维持利率不变，年内降息预期升温") < texts.indexOf("一季度GDP同比增长5.3%，经济开局良好"));
        row(decor, "一季度GDP同比增长5.3%，经济开局良好").performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The list row (a RecyclerView child) that shows this text. */
    private static View row(View view, String text) {
        // isShown is false when any ancestor is hidden, so rows on pager pages that are not shown
        // are skipped.
        if (!view.isShown()) return null;
        // The text must match in full; a TextView that only contains it does not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View v = view;
            while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            // A matching text outside any RecyclerView gives null, and the caller's loop goes on
            // to its remaining children.
            return v.getParent() instanceof RecyclerView ? v : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first in child order; the first match found wins.
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

}
