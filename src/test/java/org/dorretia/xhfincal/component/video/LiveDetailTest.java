/*
 * Tests LiveDetailActivity for lives in several states. Each test opens its live through open(),
 * which sets up the server and starts the activity from openIntent with the given id and c_live.
 * The tests cover a running live, a coming live, like, collect and share, the host tab's chat and
 * image viewer, and the comment tab. For a running live they check its state, online count,
 * introduction toggle and player URL; for a coming live, that a cover shows instead of the player.
 * Like, collect and share must still show after the live is reopened. Waiting, scrolling, login
 * and sending come from helpers on VideoTabTest and VideoDetailTest. comments() finds the comment
 * list among the pager's pages by its adapter type.
 */
package org.dorretia.xhfincal.component.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.dorretia.xhfincal.Host;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.ShowImageViewActivity;
import org.dorretia.xhfincal.component.home.adapter.CommentAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** LiveDetailActivity: the detail, online count, like, collect, share, introduction, host and comment tabs. */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailTest {

    @Test
    public void aRunningLiveShowsItsStateOnlineCountIntroductionAndPlayer() {
        Activity live = open("l2");
        View decor = live.getWindow().getDecorView();
        VideoTabTest.waitShown(decor, "直播中");
        Host.waitFor(() -> live.findViewById(R.id.tv_onLineNum).isShown());
        // The whole text must match: 1, a digit 2 to 9, two more digits, then 人观看. So 1234人观看
        // matches, while 1100人观看 and 234人观看 do not.
        Host.waitFor(() -> Host.texts(decor).stream().anyMatch(s -> s.matches("1[2-9]\\d\\d人观看")));
        assertTrue(Host.texts(decor).contains("一季度经济形势解读"));
        View intro = live.findViewById(R.id.ll_introduce);
        // The introduction's starting visibility is recorded rather than assumed; each iv_filter
        // click flips it, so two clicks restore it.
        boolean shown = intro.isShown();
        live.findViewById(R.id.iv_filter).performClick();
        assertEquals(!shown, intro.isShown());
        // Relies on Host.texts leaving out text that is not shown, so the introduction text
        // appears exactly when its panel does.
        assertEquals(!shown, Host.texts(decor).contains("首席经济学家在线解读宏观数据"));
        live.findViewById(R.id.iv_filter).performClick();
        assertEquals(shown, intro.isShown());

        Jzvd player = live.findViewById(R.id.video_player);
        assertEquals("https://media.example/live/l2.m3u8", player.jzDataSource.getCurrentUrl().toString());
        // Calling the surface listener by hand makes the player start preparing the stream. The
        // test then waits for STATE_ERROR, so it checks that playback was attempted, not that it
        // succeeded.
        player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        Host.waitFor(() -> player.state == Jzvd.STATE_ERROR);
    }

    @Test
    public void aComingLiveShowsItsCoverAndNoOnlineCount() {
        Activity live = open("l3");
        VideoTabTest.waitShown(live.getWindow().getDecorView(), "即将直播");
        assertTrue(live.findViewById(R.id.iv_cover).isShown());
        // A coming live shows its cover and keeps the player hidden.
        assertFalse(live.findViewById(R.id.video_player).isShown());
        assertFalse(Host.texts(live.getWindow().getDecorView()).stream().anyMatch(s -> s.endsWith("人观看")));
        // The host tab of a live that has not started shows its empty text.
        VideoTabTest.waitShown(live.findViewById(R.id.view_pager), "主持人暂未发言");
    }

    @Test
    public void likeCollectAndShareFollowTheServer() {
        // Like and collect need a logged-in user, which the shared VideoDetailTest helper
        // provides.
        VideoDetailTest.login();
        Activity live = open("l1");
        VideoTabTest.waitShown(live.getWindow().getDecorView(), "直播回放");
        ((ViewPager) live.findViewById(R.id.view_pager)).setCurrentItem(1);
        Host.waitFor(() -> live.findViewById(R.id.iv_thumbs_up_state).isShown());
        assertTrue(live.findViewById(R.id.iv_thumbs_up_state).isEnabled());
        live.findViewById(R.id.iv_thumbs_up_state).performClick();
        // Lets the like request be handled before the collect click, so both icons can be awaited
        // together below.
        Host.waitFor(() -> true);
        live.findViewById(R.id.iv_collection_state).performClick();
        Host.waitFor(() -> VideoDetailTest.icon(live, R.id.iv_thumbs_up_state) == R.mipmap.icon_home_article_thumbs_up_selected
                && VideoDetailTest.icon(live, R.id.iv_collection_state) == R.mipmap.icon_home_article_collection_selected);
        // The server's count is read first; after the share, the wait requires exactly one more.
        // The test switch is reset in finally.
        int before = Host.server().shareCount("live", "l1");
        ShareAction.setTestShared(SHARE_MEDIA.WEIXIN, true);
        try {
            VideoDetailTest.share(live);
            Host.waitFor(() -> Host.server().shareCount("live", "l1") == before + 1);
        } finally {
            ShareAction.setTestShared(SHARE_MEDIA.WEIXIN, false);
        }

        // A new activity for the same live must show both icons selected, so the state comes from
        // the server rather than the first screen.
        Activity again = open("l1");
        VideoTabTest.waitShown(again.getWindow().getDecorView(), "直播回放");
        assertEquals(R.mipmap.icon_home_article_thumbs_up_selected, VideoDetailTest.icon(again, R.id.iv_thumbs_up_state));
        assertEquals(R.mipmap.icon_home_article_collection_selected, VideoDetailTest.icon(again, R.id.iv_collection_state));
    }

    @Test
    public void theHostTabListsTheChatAndItsImagesOpenTheViewer() {
        Activity live = open("l1");
        View pager = live.findViewById(R.id.view_pager);
        VideoTabTest.waitShown(pager, "感谢各位嘉宾的精彩分享，本场直播到此结束。");
        RecyclerView chat = pager.findViewById(R.id.recycler_view);
        // Scrolling to the first message and then to the image row makes the adapter bind those
        // rows, so their views can be found.
        VideoTabTest.scrollToRow(chat, "欢迎大家收看年度投资策略会。");
        RecyclerView images = VideoTabTest.scrollToRow(chat, "会议现场图片").findViewById(R.id.rv_images);
        assertEquals(2, images.getAdapter().getItemCount());
        shadowOf(live).clearNextStartedActivities();
        // Child 1 is the second image, so the viewer gets position 1 and the full list of URLs in
        // the chat's order.
        images.getChildAt(1).performClick();
        Intent viewer = shadowOf(live).getNextStartedActivity();
        assertEquals(ShowImageViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("extra_position", -1));
        assertEquals(Arrays.asList(Host.server().getBaseUrl() + "img/l1m1.png", Host.server().getBaseUrl() + "img/l1m2.png"),
                viewer.getStringArrayListExtra("extra_images"));
        // Starting the viewer with these extras checks that it opens from them.
        Host.start(viewer);
    }

    @Test
    public void theCommentTabListsCommentsAndSendsThroughTheAdapter() {
        VideoDetailTest.login();
        Activity live = open("l2");
        ViewPager pager = live.findViewById(R.id.view_pager);
        VideoTabTest.waitShown(live.getWindow().getDecorView(), "直播中");
        pager.setCurrentItem(1);
        VideoTabTest.waitShown(pager, "直播很精彩。");
        live.findViewById(R.id.tv_comment).performClick();
        assertTrue(live.findViewById(R.id.cet_comment).isShown());
        VideoDetailTest.send(live, "主持人讲得好");
        Host.waitFor(() -> "评论成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The new comment is expected at the top, so the list is scrolled to position 0 before
        // waiting for it.
        comments(pager).scrollToPosition(0);
        VideoTabTest.waitShown(comments(pager), "主持人讲得好");
        // Sending hides the comment input again.
        assertFalse(live.findViewById(R.id.cet_comment).isShown());

        Activity coming = open("l5");
        ViewPager comingPager = coming.findViewById(R.id.view_pager);
        VideoTabTest.waitShown(coming.getWindow().getDecorView(), "直播回放");
        comingPager.setCurrentItem(1);
        // A live with no comments shows the empty text, and a first comment must still appear in
        // the list.
        VideoTabTest.waitShown(comingPager, "暂无评论");
        coming.findViewById(R.id.tv_comment).performClick();
        VideoDetailTest.send(coming, "期待开播");
        VideoTabTest.waitShown(comments(comingPager), "期待开播");
    }

    /** The comment tab's list. */
    static RecyclerView comments(View pager) {
        // A one-element array, because the lambda cannot assign to a local variable.
        RecyclerView[] list = new RecyclerView[1];
        Host.waitFor(() -> {
            // Only pages the ViewPager has created are its children, so this is polled until the
            // comment page exists.
            for (int i = 0; i < ((ViewPager) pager).getChildCount(); i++) {
                RecyclerView r = ((ViewPager) pager).getChildAt(i).findViewById(R.id.recycler_view);
                // Pages share the recycler_view id, so the comment list is told apart by its
                // CommentAdapter; if several match, the last one wins.
                if (r != null && r.getAdapter() instanceof CommentAdapter) {
                    list[0] = r;
                }
            }
            return list[0] != null;
        });
        return list[0];
    }

    static Activity open(String rid) {
        Host.server();
        return Host.start(LiveDetailActivity.openIntent(RuntimeEnvironment.getApplication(), rid, "c_live"));
    }
}
