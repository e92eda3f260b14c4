/*
 * Drives the live tab of the root activity against the server reached through Host. One test reads
 * the state badge of three lives, pages the list to its end, and checks that clicking a row starts
 * LiveDetailActivity with that live's id. The other checks that collect first sends a logged-out
 * user to LoginActivity and toggles once logged in, and that a WeChat share raises the server's
 * share count for l1. Both find the list through VideoTabTest.rootTab and childPage.
 */
package org.dorretia.xhfincal.component.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.dorretia.xhfincal.Host;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.login.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The live tab: app/video/live/list paged, with the state badge, collect, share and the way to the detail. */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest {

    @Test
    public void liveTabListsLivesWithTheirStateBadgesPagesOnAndOpensALive() {
        Activity root = VideoTabTest.rootTab(R.id.ll_root_3);
        RecyclerView list = VideoTabTest.childPage(root, LiveTabFragment.class).findViewById(R.id.recycler_view);
        // The first page has loaded once a "直播中" badge is among the list's texts.
        VideoTabTest.waitShown(list, "直播中");
        assertEquals("直播中", badge(row(list, "一季度经济形势解读")));
        assertEquals("即将直播", badge(row(list, "科技股投资机会前瞻")));
        assertEquals("回放", badge(row(list, "年度投资策略会（回放）")));
        // Keeps scrolling to the end so further pages load until the "没有更多了" footer appears. The
        // next line then only proves that a row from a later page exists, since row throws when no
        // row shows the title.
        VideoTabTest.endShows(list, "没有更多了");
        row(list, "财经夜谈（第9场回放）");

        // Clears earlier starts so that getNextStartedActivity gives the one this click fires.
        shadowOf(root).clearNextStartedActivities();
        row(list, "科技股投资机会前瞻").performClick();
        Intent detail = shadowOf(root).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("l3", detail.getStringExtra("extra_rid"));
    }

    @Test
    public void collectAsksForLoginThenTogglesAndAShareIsCounted() {
        Activity root = VideoTabTest.rootTab(R.id.ll_root_3);
        RecyclerView list = VideoTabTest.childPage(root, LiveTabFragment.class).findViewById(R.id.recycler_view);
        VideoTabTest.waitShown(list, "直播中");
        shadowOf(root).clearNextStartedActivities();
        row(list, "一季度经济形势解读").findViewById(R.id.tv_collection).performClick();
        // Before login(), collect starts LoginActivity rather than collecting.
        assertEquals(LoginActivity.class.getName(), shadowOf(root).getNextStartedActivity().getComponent().getClassName());

        VideoDetailTest.login();
        row(list, "一季度经济形势解读").findViewById(R.id.tv_collection).performClick();
        Host.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(row(list, "一季度经济形势解读").findViewById(R.id.tv_collection).isSelected());
        row(list, "一季度经济形势解读").findViewById(R.id.tv_collection).performClick();
        Host.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // Read before sharing, so shares left by earlier tests do not break the before + 1 check.
        int before = Host.server().shareCount("live", "l1");
        ShareAction.setTestShared(SHARE_MEDIA.WEIXIN, true);
        try {
            row(list, "年度投资策略会（回放）").findViewById(R.id.tv_share).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat).performClick();
            Host.waitFor(() -> Host.server().shareCount("live", "l1") == before + 1);
        } finally {
            // Resets the flag even when the wait fails, so later tests see the default, under
            // which VideoDetailTest shows that a share ends cancelled.
            ShareAction.setTestShared(SHARE_MEDIA.WEIXIN, false);
        }
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** The row whose title holds the text, scrolled into view. */
    static View row(RecyclerView list, String title) {
        // Checks the children laid out now, then scrolls to position p and checks again, for at
        // most as many passes as the adapter has items. A row matches when any of its texts
        // contains the title, so part of a title is enough.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                for (String text : Host.texts(list.getChildAt(i))) {
                    if (text.contains(title)) {
                        return list.getChildAt(i);
                    }
                }
            }
            list.scrollToPosition(p);
            Host.waitFor(() -> true);
        }
        throw new AssertionError("no row shows " + title);
    }

    /**
     * A row without a tv_live_state view gives a NullPointerException here rather than an
     * assertion message.
     */
    static String badge(View row) {
        return ((TextView) row.findViewById(R.id.tv_live_state)).getText().toString();
    }
}
