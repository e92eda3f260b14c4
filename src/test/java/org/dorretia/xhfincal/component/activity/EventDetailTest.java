/*
 * Opens NewActivityDetailActivity by id for the server's events act1, act2 and act3, and checks
 * what it renders, the collect toggle and the share flow. detail starts a fresh activity each time
 * and waits for the title, so every check runs on loaded data.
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
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.dorretia.xhfincal.Host;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.login.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** An event's detail: what it shows, collect, and share with the poster. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailTest {

    /**
     * Clicks, then idles the main looper, so handlers and the work they post have run before the
     * next assertion.
     */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }



    private static NewActivityDetailActivity detail(String id, String title) {
        Host.server();
        NewActivityDetailActivity a = Host.start(NewActivityDetailActivity.openIntent(RuntimeEnvironment.getApplication(), id, null));
        Host.waitFor(() -> texts(a).contains(title));
        return a;
    }

    private static List<String> texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }

    /**
     * Reads the resource id the collect icon's drawable was created from: ic_collection_s after a
     * collect, ic_collection_n otherwise.
     */
    private static int collectIcon(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theDetailShowsTheEventWithItsHeaderImageOrVideo() {
        NewActivityDetailActivity a = detail("act1", "2024财富管理论坛");
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("上海市浦东新区世纪大道100号", "示例资讯", "报名时间", "人数限制", "50人")));
        // act1 has a header image and hides the video player. act2 below is the reverse and also
        // hides the people-limit row.
        assertTrue(a.findViewById(R.id.iv_bg).isShown());
        assertFalse(a.findViewById(R.id.video_player).isShown());
        // The body is loaded into the WebView as data with a base URL, so the last such call holds
        // its HTML.
        assertTrue(shadowOf((WebView) a.findViewById(R.id.web_content)).getLastLoadDataWithBaseURL().data.contains("论坛将邀请业内专家"));
        NewActivityDetailActivity b = detail("act2", "投资者教育开放日");
        assertTrue(b.findViewById(R.id.video_player).isShown());
        assertFalse(b.findViewById(R.id.iv_bg).isShown());
        assertFalse(b.findViewById(R.id.rl_people_limit).isShown());
    }

    @Test
    public void collectTogglesOnTheServerAndAsksForLoginWhenLoggedOut() {
        NewActivityDetailActivity out = detail("act3", "年度财经人物颁奖典礼");
        tap(out.findViewById(R.id.iv_collect));
        // Logged out, the tap starts LoginActivity from the application context, so the
        // application's shadow is checked rather than the activity's. The icon stays uncollected.
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.drawable.ic_collection_n, collectIcon(out));

        Host.login("134");
        NewActivityDetailActivity a = detail("act3", "年度财经人物颁奖典礼");
        tap(a.findViewById(R.id.iv_collect));
        Host.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_collection_s, collectIcon(a));
        // A fresh detail already shows the collected icon, so the state comes from the server. The
        // test ends with act3 uncollected again.
        NewActivityDetailActivity again = detail("act3", "年度财经人物颁奖典礼");
        assertEquals(R.drawable.ic_collection_s, collectIcon(again));
        tap(again.findViewById(R.id.iv_collect));
        Host.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_collection_n, collectIcon(detail("act3", "年度财经人物颁奖典礼")));
    }

    @Test
    public void shareOffersThePosterAndReportsADoneShare() {
        NewActivityDetailActivity a = detail("act1", "2024财富管理论坛");
        // The count is read first, so the wait below looks for exactly one more reported share.
        int before = Host.server().shareCount("activity", "act1");
        tap(a.findViewById(R.id.iv_more));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.findViewById(R.id.tv_bill).isShown());
        tap(share.findViewById(R.id.tv_bill));
        Dialog poster = ShadowDialog.getLatestDialog();
        // The poster opens as a second dialog, not inside the share sheet.
        assertTrue(poster != share && poster.isShowing());
        assertTrue(poster.findViewById(R.id.iv_bill).isShown());
        // With WEIXIN set as shared, the wechat tap ends in a reported share. The finally block
        // resets it so later shares, like the QQ one below, are not marked as done.
        ShareAction.setTestShared(SHARE_MEDIA.WEIXIN, true);
        try {
            tap(poster.findViewById(R.id.tv_wechat));
            Host.waitFor(() -> Host.server().shareCount("activity", "act1") == before + 1);
            assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
        } finally {
            ShareAction.setTestShared(SHARE_MEDIA.WEIXIN, false);
        }

        NewActivityDetailActivity b = detail("act2", "投资者教育开放日");
        tap(b.findViewById(R.id.iv_more));
        // act2 offers no poster entry. Its QQ share ends as cancelled, and a cancelled share
        // reports nothing to the server.
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.tv_bill).isShown());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq));
        Host.waitFor(() -> "分享取消！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Host.server().shareCount("activity", "act2"));
    }
}
