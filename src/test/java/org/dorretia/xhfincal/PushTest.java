/*
 * Feeds a notification-opened broadcast to the receiver the manifest declares and checks which
 * activities it starts. opened resolves that receiver for the intent, builds it by reflection and
 * calls onReceive directly; the test then takes the started intents off the application's shadow.
 * A type 1 payload with an article link yields RootActivity under ArticleDetailActivity, whose
 * extras carry the id and type from the link's query. A type 2 payload with an empty link yields
 * the welcome screen.
 */
package org.dorretia.xhfincal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.dorretia.xhfincal.component.RootActivity;
import org.dorretia.xhfincal.component.home.ArticleDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A tapped push notification opens the article over the root screen, or the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void articleNotificationOpensRootThenArticleOthersTheWelcomeScreen() {
        Host.server();
        Application app = RuntimeEnvironment.getApplication();
        opened(app, "{\"type\":1,\"url\":\"https://m.example/newsDetail-mob?type=2&id=a4\"}");
        // startActivities: the article on top, RootActivity below it
        Intent second = shadowOf(app).getNextStartedActivity();
        Intent first = shadowOf(app).getNextStartedActivity();
        assertEquals(RootActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(ArticleDetailActivity.class.getName(), second.getComponent().getClassName());
        // Taken from the link's query: id=a4 becomes the article id and type=2 the article type;
        // no channel extra is set.
        assertEquals("a4", second.getStringExtra("extra_article_id"));
        assertEquals(2, second.getIntExtra("extra_article_type", 0));
        assertNull(second.getStringExtra("extra_channel_id"));
        // Starting the article shows that these extras are enough to load its title from the test
        // server.
        android.app.Activity article = Host.start(second);
        Host.waitFor(() -> "多家银行下调大额存单利率".contentEquals(((android.widget.TextView) article.findViewById(R.id.tv_title)).getText()));

        opened(app, "{\"type\":2,\"url\":\"\"}");
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static void opened(Application app, String extra) {
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        intent.setPackage(app.getPackageName());
        // Package and category both name the app, so the query below matches only receivers
        // declared for it.
        intent.addCategory(app.getPackageName());
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        // Robolectric registers no manifest receivers here: the one the manifest names gets the intent
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one receiver must match; with none or several, the reflective call below would
        // have no single target.
        assertEquals(1, receivers.size());
        try {
            ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // An always-true condition, so only whatever Host.waitFor processes before checking it
        // runs here, before the caller reads the started intents.
        Host.waitFor(() -> true);
    }
}
