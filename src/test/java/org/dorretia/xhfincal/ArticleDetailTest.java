/*
 * Drives the article detail screen under Robolectric against the server set up by Host.server(),
 * which the share test also asks for counts (shareCount) to check what the screen sent. Each test
 * opens the screen through open, which waits for a title or the linked-page WebView and then runs
 * finishPage on the body WebView. Login calls the login service directly and saves the token
 * rather than going through the login screen. Taps and waits go through click and Host.waitFor, so
 * queued main-thread work runs between steps.
 */
package org.dorretia.xhfincal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.dorretia.xhfincal.common.util.JavascriptInterface;
import org.dorretia.xhfincal.component.ShowImageViewActivity;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.home.ArticleDetailActivity;
import org.dorretia.xhfincal.component.home.CommentDetailActivity;
import org.dorretia.xhfincal.component.home.adapter.CommentDetailAdapter;
import org.dorretia.xhfincal.component.login.LoginActivity;
import org.dorretia.xhfincal.component.model.beans.comment.AddCommentSecondBean;
import org.dorretia.xhfincal.component.model.beans.comment.AddCommentThirdBean;
import org.dorretia.xhfincal.component.model.beans.login.LoginBean;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.utils.bridge.MainJavascrotInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.schedulers.Schedulers;

/** The article detail, its comments, its page's JS calls and the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

    @Test
    public void readsBodyRecommendsAndComments() {
        // Each test calls Host.server() first, so the server is in place before the screen makes
        // requests.
        Host.server();
        Activity a = open("a1", 2, "c_rec");
        assertTrue(texts(a).contains("央行宣布下调存款准备金率0.25个百分点"));
        assertTrue(texts(a).contains("示例证券研究所"));
        // The body is loaded with loadDataWithBaseURL, so the shadow's last such call holds the
        // article's HTML.
        String html = shadowOf(webContent(a)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("金融机构加权平均存款准备金率") && html.contains("记者:李华"));
        // Recommendations and comments arrive after the body, so they are waited for rather than
        // asserted at once.
        Host.waitFor(() -> texts(a).contains("一季度GDP同比增长5.3%，经济开局良好"));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rv_article_list)).getAdapter().getItemCount());
        Host.waitFor(() -> texts(a).contains("利好股市，期待后续政策。"));
        assertTrue(texts(a).contains("同意，流动性会更充裕。"));
        // With only these comments the more link stays hidden; in the paging test it appears once
        // the list holds ten.
        assertEquals(View.GONE, a.findViewById(R.id.tv_comment_more).getVisibility());
    }

    @Test
    public void bodyImageOpensTheViewerAndNewsLinkOpensTheArticle() {
        Host.server();
        Activity a = open("a1", 2, "c_rec");
        String html = shadowOf(webContent(a)).getLastLoadDataWithBaseURL().data;
        // Takes the src of the last img in the body, because the leading greedy .* backtracks to
        // the final match and (?s) lets it cross line breaks; with no img, the whole HTML would be
        // returned.
        String src = html.replaceAll("(?s).*<img src=\"([^\"]+)\".*", "$1");
        JavascriptInterface js = (JavascriptInterface) shadowOf(webContent(a)).getJavascriptInterface("imagelistner");
        // Calls the bridge that the page's script calls on an image tap.
        js.openImage(src, 1080, 3f);
        Activity viewer = Host.next(a);
        assertTrue(viewer instanceof ShowImageViewActivity);
        androidx.viewpager.widget.ViewPager pager = viewer.findViewById(R.id.view_pager);
        // One image in the body gives a pager with one page.
        assertEquals(1, pager.getAdapter().getCount());
        // Tapping the image page closes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(viewer.isFinishing());

        // A newsdetail link with an id opens that article in a new detail screen; the check below
        // reads the linked article's title there.
        js.openUrl("http://media.example/newsdetail.htm?id=a3");
        Activity linked = Host.next(a);
        // The linked screen's body must be loaded before finishPage can fire onPageFinished for
        // it.
        Host.waitFor(() -> shadowOf(webContent(linked)).getLastLoadDataWithBaseURL() != null);
        finishPage(linked);
        Host.waitFor(() -> texts(linked).contains("美联储维持利率不变，年内降息预期升温"));
    }

    @Test
    public void linkedArticleShowsItsPageAndAnswersThePagesCalls() throws Exception {
        Host.server();
        // Article a13 is a link article, so its content is a page in wv_link_url instead of a
        // body.
        ArticleDetailActivity a = open("a13", 2, "c_hidden");
        android.webkit.WebView page = a.findViewById(R.id.wv_link_url);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("https://m.example/h5/risk-test", shadowOf(page).getLastLoadedUrl());
        MainJavascrotInterface js = (MainJavascrotInterface) shadowOf(page).getJavascriptInterface("android");

        // Asks the page bridge for user info while logged out; the answer comes back as a
        // javascript: URL.
        js.getUserInfo("", "cb1");
        Host.waitFor(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:"));
        // The backslashes match JSON quotes escaped inside a JavaScript string, so this finds an
        // empty token field.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("\\\"token\\\":\\\"\\\""));

        // Login requested by the page opens the login screen. The test then logs in through the
        // service and posts LoginSuccessEvent, after which the cb2 callback must carry the new
        // user's data.
        js.doUserLogin("", "cb2");
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().equals(LoginActivity.class.getName()));
        login("13800000001");
        org.greenrobot.eventbus.EventBus.getDefault().post(new org.dorretia.xhfincal.component.event.LoginSuccessEvent());
        Host.waitFor(() -> shadowOf(page).getLastLoadedUrl().contains("cb2") && shadowOf(page).getLastLoadedUrl().contains("13800000001"));

        // A share from the page opens the share panel with the bill option hidden.
        js.doSharePanel("{\"title\":\"测评\",\"content\":\"三分钟\",\"url\":\"https://m.example/h5/risk-test\",\"image\":\"\"}", "cb3");
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertEquals(View.GONE, share.findViewById(R.id.tv_bill).getVisibility());
    }

    @Test
    public void collectLikeAndShareNeedLoginThenToggleAndCount() {
        Host.server();
        ArticleDetailActivity a = open("a2", 2, "c_rec");
        // Collecting without a token sends the user to the login screen.
        click(a.findViewById(R.id.iv_collection_state));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        login("13800000002");
        click(a.findViewById(R.id.iv_collection_state));
        click(a.findViewById(R.id.iv_thumbs_up_state));
        // Collect and like both change their icons after a reply, so both are waited on together.
        Host.waitFor(() -> icon(a, R.id.iv_collection_state) == R.mipmap.icon_home_article_collection_selected
                && icon(a, R.id.iv_thumbs_up_state) == R.mipmap.icon_home_article_thumbs_up_selected);
        // A fresh screen for the same article must show both states as selected, so the toggles
        // outlast the screen that made them.
        ArticleDetailActivity again = open("a2", 2, "c_rec");
        assertEquals(R.mipmap.icon_home_article_collection_selected, icon(again, R.id.iv_collection_state));
        assertEquals(R.mipmap.icon_home_article_thumbs_up_selected, icon(again, R.id.iv_thumbs_up_state));
        click(again.findViewById(R.id.iv_collection_state));
        Host.waitFor(() -> icon(again, R.id.iv_collection_state) == R.mipmap.icon_home_article_collection_normal);
        // A third open shows that the un-collect was kept as well.
        assertEquals(R.mipmap.icon_home_article_collection_normal, icon(open("a2", 2, "c_rec"), R.id.iv_collection_state));

        // The share count is taken before any share, so only a successful share raises it by one.
        int before = Host.server().shareCount("article", "a2");
        click(again.findViewById(R.id.iv_share));
        // This share target is not marked as shared, so it reports a cancel and the count stays
        // the same.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq));
        Host.waitFor(() -> "分享取消！".equals(ShadowToast.getTextOfLatestToast()));
        // Marks one share target as a success for this block, and the finally block resets it so
        // other tests see the default.
        ShareAction.setTestShared(SHARE_MEDIA.WEIXIN, true);
        try {
            click(again.findViewById(R.id.iv_share));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat));
            Host.waitFor(() -> Host.server().shareCount("article", "a2") == before + 1);
            assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
        } finally {
            ShareAction.setTestShared(SHARE_MEDIA.WEIXIN, false);
        }
    }

    @Test
    public void commentsAreWrittenRepliedLikedAndPagedWithMore() {
        Host.server();
        login("13800000001");
        ArticleDetailActivity a = open("a3", 2, "c_rec");
        commentsLoaded(a);
        // The nanoTime tag makes text checks match only comments written in this run.
        String tag = "" + System.nanoTime();
        // Eleven comments, one more than the first page of ten, so the reopened screen has a
        // second page and shows the more link.
        for (int i = 1; i <= 11; i++) {
            send(a, R.id.tv_comment, "评论" + tag + "-" + i);
            String text = "评论" + tag + "-" + i;
            // Each comment must appear before the next is sent, which keeps them in order.
            Host.waitFor(() -> texts(a).contains(text));
        }
        assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());

        RecyclerView list = a.findViewById(R.id.rv_comment_list);
        View first = list.getChildAt(0);
        click(first.findViewById(R.id.tv_reply));
        // Opener 0: tapping reply already opened the comment bar, so send only types and sends.
        send(a, 0, "回复" + tag);
        Host.waitFor(() -> texts(a).contains("回复" + tag));
        click(list.getChildAt(0).findViewById(R.id.tv_zan));
        // A like on the top comment raises its count from 0 to 1.
        Host.waitFor(() -> "1".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_zan)).getText().toString()));

        ArticleDetailActivity again = open("a3", 2, "c_rec");
        RecyclerView list2 = again.findViewById(R.id.rv_comment_list);
        Host.waitFor(() -> list2.getAdapter().getItemCount() >= 10);
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_comment_more).getVisibility());
        int shown = list2.getAdapter().getItemCount();
        // Exactly ten on the first page, although at least eleven exist.
        assertEquals(10, shown);
        assertTrue(texts(again).contains("回复" + tag));
        click(again.findViewById(R.id.tv_comment_more));
        // The more tap loads further comments, and the link is hidden once they arrive.
        Host.waitFor(() -> list2.getAdapter().getItemCount() > 10);
        assertEquals(View.GONE, again.findViewById(R.id.tv_comment_more).getVisibility());
    }

    @Test
    public void moreRepliesOpenCommentDetailWhoseRecycledRowsShowOnlyTheirOwnReplies() {
        Host.server();
        login("13800000002");
        ArticleDetailActivity a = open("a5", 3, "c_rec");
        commentsLoaded(a);
        String tag = "" + System.nanoTime();
        send(a, R.id.tv_comment, "主评论" + tag);
        Host.waitFor(() -> texts(a).contains("主评论" + tag));
        RecyclerView list = a.findViewById(R.id.rv_comment_list);
        // The top comment is the one just sent, and its id anchors the replies made below through
        // the service.
        String commentId = ((org.dorretia.xhfincal.component.home.adapter.CommentAdapter) list.getAdapter()).getData().get(0).id;
        String nestedId = null;
        // Twelve second-level replies are made through the service, and nestedId ends as the id of
        // the last one, 楼中楼12.
        for (int i = 1; i <= 12; i++) {
            nestedId = HttpEngine.getHomeService().addSecondComment(new AddCommentSecondBean(commentId, "楼中楼" + i, 0))
                    .subscribeOn(Schedulers.io()).blockingFirst().data.id;
        }
        // Four third-level replies plus the tagged one give 楼中楼12 five children, which the later
        // check counts.
        for (int i = 1; i <= 4; i++) {
            HttpEngine.getHomeService().addThirdComment(new AddCommentThirdBean(nestedId, "三级回复" + i, 0))
                    .subscribeOn(Schedulers.io()).blockingFirst();
        }
        HttpEngine.getHomeService().addThirdComment(new AddCommentThirdBean(nestedId, "三级回复" + tag, 0))
                .subscribeOn(Schedulers.io()).blockingFirst();

        ArticleDetailActivity again = open("a5", 3, "c_rec");
        RecyclerView list2 = again.findViewById(R.id.rv_comment_list);
        // Waits until the first row shows its more-replies link before tapping it.
        Host.waitFor(() -> list2.getChildCount() > 0 && list2.getChildAt(0).findViewById(R.id.tv_more_comment).isShown());
        click(list2.getChildAt(0).findViewById(R.id.tv_more_comment));
        Activity detail = Host.next(again);
        assertTrue(detail instanceof CommentDetailActivity);
        RecyclerView replies = detail.findViewById(R.id.rv_comment_list);
        Host.waitFor(() -> texts(detail).contains("楼中楼12") && texts(detail).contains("三级回复" + tag));
        // Scrolls in 200 px steps so rows get recycled; each visible reply row must show its
        // nested list only if it is 楼中楼12, the one reply with children.
        for (int step = 0; step < 20; step++) {
            replies.scrollBy(0, 200);
            Host.waitFor(() -> true);
            for (int i = 0; i < replies.getChildCount(); i++) {
                View row = replies.getChildAt(i);
                // Rows without tv_content are skipped, since the check reads that view.
                if (row.findViewById(R.id.tv_content) == null) {
                    continue;
                }
                String content = ((TextView) row.findViewById(R.id.tv_content)).getText().toString();
                boolean nested = row.findViewById(R.id.rv_comment_second).getVisibility() == View.VISIBLE;
                assertEquals(content, content.equals("楼中楼12"), nested);
            }
        }
        // All twelve replies must be loaded before the list jumps back to the top.
        Host.waitFor(() -> replies.getAdapter().getItemCount() >= 12);
        // 楼中楼12 shows 3 of its 5 replies; more adds the other 2, not the 3 shown again
        replies.scrollToPosition(0);
        Host.waitFor(() -> true);
        click(replies.getChildAt(0).findViewById(R.id.tv_more_comment));
        // Data item 0 is 楼中楼12, so the more tap grows its children list.
        Host.waitFor(() -> ((CommentDetailAdapter) replies.getAdapter()).getData().get(0).children.size() == 5);

        // The detail screen has its own comment bar, and a reply sent there becomes the first item
        // in the adapter's data.
        click(detail.findViewById(R.id.tv_comment));
        ((EditText) detail.findViewById(R.id.et_comment_content)).setText("详情页回复" + tag);
        click(detail.findViewById(R.id.tv_comment_send));
        Host.waitFor(() -> ("详情页回复" + tag).equals(((CommentDetailAdapter) replies.getAdapter()).getData().get(0).content));
    }

    // ---- helpers ----

    /** A tap, then the main looper runs (ButterKnife ignores a second tap until it has). */
    private static void click(View v) {
        // performClick returns false when the view has no click listener, so a view without a
        // handler fails the test here.
        assertTrue(v.performClick());
        // The condition is always true, so this only lets pending main-thread work run.
        Host.waitFor(() -> true);
    }

    private static <T extends Activity> T open(String id, int type, String channelId) {
        Application app = RuntimeEnvironment.getApplication();
        T a = Host.start(ArticleDetailActivity.openIntent(app, id, type, channelId));
        // A title for a body article, or a visible link page for a link article, means the first
        // load is done.
        Host.waitFor(() -> ((TextView) a.findViewById(R.id.tv_title)).getText().length() > 0
                || a.findViewById(R.id.wv_link_url).getVisibility() == View.VISIBLE);
        finishPage(a);
        return a;
    }

    /**
     * Waits for the first page of comments: it replaces the list (or hides it when empty), so a comment
     * written before it arrives would be wiped by a page the server made before that comment.
     */
    private static void commentsLoaded(Activity a) {
        // An empty first page hides the comment section, so GONE counts as loaded too.
        Host.waitFor(() -> a.findViewById(R.id.rl_comment_list).getVisibility() == View.GONE
                || ((RecyclerView) a.findViewById(R.id.rv_comment_list)).getAdapter().getItemCount() > 0);
    }

    /** The WebView engine finishing the body's page, which Robolectric's WebView does not do. */
    private static void finishPage(Activity a) {
        android.webkit.WebView body = webContent(a);
        // Link articles have no body data, so there is nothing to finish for them.
        if (shadowOf(body).getLastLoadDataWithBaseURL() != null) {
            shadowOf(body).getWebViewClient().onPageFinished(body, shadowOf(body).getLastLoadDataWithBaseURL().baseUrl);
        }
    }

    private static void send(Activity a, int opener, String text) {
        if (opener != 0) {
            click(a.findViewById(opener));
        }
        // The bar must already be open, so a failed opener tap shows up here.
        assertEquals(View.VISIBLE, a.findViewById(R.id.cet_comment).getVisibility());
        ((EditText) a.findViewById(R.id.et_comment_content)).setText(text);
        click(a.findViewById(R.id.tv_comment_send));
    }

    private static void login(String mobile) {
        LoginBean bean = new LoginBean();
        bean.setMobile(mobile);
        bean.setPassword("123456");
        // blockingFirst waits for the login reply, so the token is saved before any screen is
        // opened.
        String token = HttpEngine.getLoginService().loginWithPwd(bean).subscribeOn(Schedulers.io()).blockingFirst().token;
        assertNotNull(token);
        // The token is stored where the app keeps it, so the screen's later requests are made as
        // this user.
        SPKeys.saveUserToken(token);
    }

    private static android.webkit.WebView webContent(Activity a) {
        return a.findViewById(R.id.web_content);
    }

    private static int icon(Activity a, int id) {
        // Compares icons by the resource id the shadow records for the drawable.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static java.util.List<String> texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }
}
