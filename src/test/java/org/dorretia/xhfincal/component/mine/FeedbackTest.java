/*
 * Checks the feedback screen end to end. Text submitted through the title bar's right action
 * finishes the screen, shows a success toast, and is stored by the test server. Whitespace-only
 * text gets a prompt toast instead; the screen stays open and the server's last feedback is
 * unchanged.
 */
package org.dorretia.xhfincal.component.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import org.dorretia.xhfincal.Host;
import org.dorretia.xhfincal.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Feedback: the text goes to app/acct/feedback; an empty text is refused on the screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackReachesTheServer() {
        Host.login("136");
        FeedbackActivity feedback = Host.start(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        // The nanoTime suffix makes the text unique, so lastFeedback cannot match a submission
        // from an earlier test.
        String text = "希望增加夜间模式 " + System.nanoTime();
        ((EditText) feedback.findViewById(R.id.et_content)).setText(text);
        feedback.findViewById(R.id.bar_right_text).performClick();
        Host.waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        assertEquals(text, Host.server().lastFeedback());
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        Host.login("136");
        // Captured before the attempt, so equality at the end shows that nothing new reached the
        // server.
        String before = Host.server().lastFeedback();
        FeedbackActivity feedback = Host.start(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        ((EditText) feedback.findViewById(R.id.et_content)).setText("   ");
        feedback.findViewById(R.id.bar_right_text).performClick();
        // The condition is already true; the call only lets the click's handling run before the
        // toast is read.
        Host.waitFor(() -> true);
        assertEquals("请输入反馈内容！", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertEquals(before, Host.server().lastFeedback());
    }

}
