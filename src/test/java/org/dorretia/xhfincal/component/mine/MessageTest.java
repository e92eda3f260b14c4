/*
 * Tests the message screen's two pages, likes and replies on the current user's comments. The
 * first test posts a comment as one account, then logs in a second account to like and reply to
 * it. It puts the author's token back before opening the screen, so the messages shown are those
 * addressed to the author. The second test checks the empty text for a user with no messages. It
 * also checks that an empty token makes opening the screen start login instead.
 */
package org.dorretia.xhfincal.component.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import org.dorretia.xhfincal.Host;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.login.LoginActivity;
import org.dorretia.xhfincal.component.model.beans.comment.AddCommentBean;
import org.dorretia.xhfincal.component.model.beans.comment.AddCommentSecondBean;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 我的消息: the likes and the replies other users gave my comments. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void likesAndRepliesToMyCommentShowOnTheirPages() {
        String mine = "我的看法" + System.nanoTime();
        Host.login("133");
        // The author's token is read straight from SharedPreferences so it can be restored after
        // the second login replaces it.
        String me = org.dorretia.basecore.utils.SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getString(SPKeys.KEY_USER_TOKEN, "");
        // data.id is the server's id for the new comment; the like and the reply below both target
        // it.
        String commentId = HttpEngine.getHomeService().addFirstComment(new AddCommentBean(2, "a1", mine, "央行宣布下调存款准备金率0.25个百分点", 0))
                .blockingFirst().data.id;
        // The test expects this login to give a different account from the author's; its phone's
        // tail is the liker's name checked on the first page.
        String other = Host.login("133");
        HttpEngine.getHomeService().setCommentZanState("comment", commentId, 1).blockingFirst();
        HttpEngine.getHomeService().addSecondComment(new AddCommentSecondBean(commentId, "同意你的观点", 0)).blockingFirst();
        // Without restoring the author's token, the screen would show the second account's
        // messages, not the author's.
        SPKeys.saveUserToken(me);
        Activity screen = Host.start(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        View decor = screen.getWindow().getDecorView();
        // Page 0 lists likes, each showing the quoted comment and the liker's name.
        Host.waitFor(() -> Host.texts(decor).contains("我的评论：" + mine));
        assertTrue(Host.texts(decor).contains("用户" + other.substring(7)));
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1);
        Host.waitFor(() -> Host.texts(decor).contains("同意你的观点"));
        List<String> texts = Host.texts(decor);
        // On the replies page, the reply text must be followed directly by the quoted comment in
        // Host.texts order, tying that reply to this comment.
        assertEquals("我的评论：" + mine, texts.get(texts.indexOf("同意你的观点") + 1));
    }

    @Test
    public void noMessagesShowsTheEmptyPageAndLoggedOutAsksForLogin() {
        Host.login("133");
        Activity screen = Host.start(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        Host.waitFor(() -> Host.texts(screen.getWindow().getDecorView()).contains("暂无评论"));
        // An empty token counts as logged out, so the second start is expected to send the user to
        // login.
        SPKeys.saveUserToken("");
        Host.start(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        // peek leaves the intent queued, so the get below can still read it.
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

}
