/*
 * Drives VideoDetailActivity, started through its openIntent with a video id and "c_video",
 * against the server reached through Host. The tests check the shown data and the player's url,
 * and that the Jzvd player reaches STATE_ERROR once it has a surface. They check that collect and
 * like need a login and then follow the server across reopening, that only a successful WeChat
 * share is counted, and that comments load and can be written and replied to. login is also used
 * by LiveListTest, and it registers a new account on each call.
 */
package org.dorretia.xhfincal.component.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.dorretia.xhfincal.Host;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.home.adapter.CommentAdapter;
import org.dorretia.xhfincal.component.login.LoginActivity;
import org.dorretia.xhfincal.component.model.beans.comment.AddCommentBean;
import org.dorretia.xhfincal.component.model.beans.login.LoginBean;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.LoginService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** VideoDetailActivity: app/video/instance, Jzvd over JZMediaIjk, collect, like, share and comments. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    @Test
    public void detailShowsTheVideoAndItsCommentsAndThePlayerReportsItCannotDecode() {
        Activity detail = open("v1");
        View decor = detail.getWindow().getDecorView();
        VideoTabTest.waitShown(decor, "讲得很清楚！");
        assertTrue(Host.texts(decor).contains("三分钟看懂央行降准"));
        Jzvd player = detail.findViewById(R.id.video_player);
        assertEquals("https://media.example/video/v1.mp4", player.jzDataSource.getCurrentUrl().toString());
        // Hands the player's TextureView a 320 by 180 surface as the window would. The player then
        // has to give up in STATE_ERROR, with nothing playing.
        player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        Host.waitFor(() -> player.state == Jzvd.STATE_ERROR);
        assertFalse(player.mediaInterface.isPlaying());
    }

    @Test
    public void collectAndLikeAskForLoginThenFollowTheServer() {
        Activity detail = open("v3");
        VideoTabTest.waitShown(detail.getWindow().getDecorView(), "银行理财怎么选");
        shadowOf(detail).clearNextStartedActivities();
        detail.findViewById(R.id.iv_collection_state).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        login();
        // Reopened after login so the screen loads this account's collect and like state.
        detail = open("v3");
        // An effectively final copy for the lambdas below, because detail was reassigned.
        Activity shown = detail;
        VideoTabTest.waitShown(detail.getWindow().getDecorView(), "银行理财怎么选");
        // A fresh account has not collected v3, so the normal icon shows.
        assertEquals(R.mipmap.icon_home_article_collection_normal, icon(detail, R.id.iv_collection_state));
        assertTrue(detail.findViewById(R.id.iv_thumbs_up_state).isEnabled());
        detail.findViewById(R.id.iv_collection_state).performClick();
        Host.waitFor(() -> true);
        detail.findViewById(R.id.iv_thumbs_up_state).performClick();
        Host.waitFor(() -> icon(shown, R.id.iv_collection_state) == R.mipmap.icon_home_article_collection_selected
                && icon(shown, R.id.iv_thumbs_up_state) == R.mipmap.icon_home_article_thumbs_up_selected);

        // A third instance must read both states back from the server for this account.
        Activity again = open("v3");
        VideoTabTest.waitShown(again.getWindow().getDecorView(), "银行理财怎么选");
        assertEquals(R.mipmap.icon_home_article_collection_selected, icon(again, R.id.iv_collection_state));
        assertEquals(R.mipmap.icon_home_article_thumbs_up_selected, icon(again, R.id.iv_thumbs_up_state));
        again.findViewById(R.id.iv_collection_state).performClick();
        Host.waitFor(() -> icon(again, R.id.iv_collection_state) == R.mipmap.icon_home_article_collection_normal);
    }

    @Test
    public void aSuccessfulShareIsCountedAndACancelledOneIsNot() {
        Activity detail = open("v4");
        VideoTabTest.waitShown(detail.getWindow().getDecorView(), "人工智能如何改变金融业");
        int before = Host.server().shareCount("video", "v4");
        // Without setTestShared, the WeChat share ends cancelled: the "分享取消！" toast shows and the
        // count stays the same.
        share(detail);
        Host.waitFor(() -> "分享取消！".equals(ShadowToast.getTextOfLatestToast()));
        ShareAction.setTestShared(SHARE_MEDIA.WEIXIN, true);
        try {
            share(detail);
            Host.waitFor(() -> Host.server().shareCount("video", "v4") == before + 1);
        } finally {
            // Reset in finally so that a failed wait does not leave shares succeeding for later
            // tests.
            ShareAction.setTestShared(SHARE_MEDIA.WEIXIN, false);
        }
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentsPageOnAndAWrittenCommentAndReplyShow() {
        login();
        // Posts 21 comments on v10 through the program's HomeService as the logged-in account,
        // blocking on each, so they exist before the screen opens.
        for (int k = 1; k <= 21; k++) {
            HttpEngine.getHomeService().addFirstComment(new AddCommentBean(5, "v10", "第" + k + "条评论", "", 0)).blockingFirst();
        }
        Activity detail = open("v10");
        RecyclerView comments = detail.findViewById(R.id.recycler_view);
        // count reads the adapter's data, so it includes rows that are not laid out. All 21 must
        // arrive, and the more link stays hidden.
        Host.waitFor(() -> count(comments) == 21);
        assertFalse(detail.findViewById(R.id.tv_comment_more).isShown());

        detail.findViewById(R.id.tv_comment).performClick();
        send(detail, "这期讲得好");
        VideoTabTest.waitShown(comments, "这期讲得好");
        // Reply shows cet_comment, and sending the reply hides it again.
        VideoTabTest.rowWith(comments, "这期讲得好").findViewById(R.id.tv_reply).performClick();
        assertTrue(detail.findViewById(R.id.cet_comment).isShown());
        send(detail, "同意楼上");
        VideoTabTest.waitShown(comments, "同意楼上");
        assertFalse(detail.findViewById(R.id.cet_comment).isShown());
    }

    @Test
    public void theFirstCommentOnAVideoWithoutCommentsShows() {
        login();
        Activity detail = open("v11");
        VideoTabTest.waitShown(detail.getWindow().getDecorView(), "暂无评论");
        detail.findViewById(R.id.tv_comment).performClick();
        send(detail, "沙发");
        VideoTabTest.waitShown(detail.findViewById(R.id.recycler_view), "沙发");
    }

    static int count(RecyclerView comments) {
        return ((CommentAdapter) comments.getAdapter()).getData().size();
    }

    static Activity open(String rid) {
        // Calls Host.server() before starting, as the other entry helpers here and in VideoTabTest
        // do.
        Host.server();
        return Host.start(VideoDetailActivity.openIntent(RuntimeEnvironment.getApplication(), rid, "c_video"));
    }

    static int icon(Activity activity, int id) {
        // Compares icons by the R.mipmap id that the ImageView's drawable was created from, read
        // through Robolectric's shadow, rather than by drawable objects.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void share(Activity activity) {
        activity.findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat).performClick();
        Host.waitFor(() -> true);
    }

    static void send(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_comment_content)).setText(text);
        // Does not wait; callers use waitShown until the text appears.
        activity.findViewById(R.id.tv_comment_send).performClick();
    }

    /** Registers a fresh account through the program's LoginService and keeps its token as the login screen does. */
    static void login() {
        Host.server();
        LoginService s = HttpEngine.getLoginService();
        // Builds "137" plus eight digits taken from the clock in microseconds modulo 10^8, zero
        // padded. For example, nanoTime 123456789012345 gives 123456789012, then 56789012, so the
        // phone is "13756789012". Calls made microseconds apart get different numbers, with the
        // digits wrapping every 100 seconds.
        String phone = "137" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
        // Fetches the captcha image first. The SMS request then passes the phone and the captcha
        // text the server holds for it.
        s.getCaptchaImage(phone).blockingFirst();
        s.sendSmsCode(phone, phone, Host.server().captchaText(phone)).blockingFirst();
        LoginBean bean = new LoginBean();
        bean.setMobile(phone);
        bean.setPassword("123456");
        // Registers with the SMS code the server last sent to this phone.
        bean.setCaptcha(Host.server().lastSmsCode(phone));
        // After this, collect and like no longer start LoginActivity, which the tests above rely
        // on.
        SPKeys.saveUserToken(s.register(bean).blockingFirst().token);
    }
}
