package org.dorretia.xhfincal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.dorretia.lib.base.App;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.model.beans.login.LoginBean;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.LoginService;

import butterknife.internal.DebouncingOnClickListener;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.StandInServer;

/**
 * The host's part, as Robolectric plays Android: the stand-in server on 127.0.0.1 with the app's
 * base-URL setting pointed at it, activities started from their intents, the main looper run
 * while the network answers, and what the screen shows.
 */
public final class Host {

    private static StandInServer server;

    private Host() {
    }

    /**
     * Port 0 lets the system pick a free port. The server and the base URL are set once for the
     * whole JVM, while the per-test state is reset on each call.
     */
    public static synchronized StandInServer server() {
        enableClicks();
        if (server == null) {
            try {
                server = StandInServer.start(0);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            App.appBaseUrl = server.getBaseUrl();
        }
        forgetEarlierTests();
        return server;
    }

    /**
     * This is the application seen at the last reset; a different one means a new test has begun.
     */
    private static Object application;

    /**
     * Robolectric renews Android's state for each test, but EventBus's default bus and requests
     * still answering belong to earlier tests: a new bus, those answers landed, what they started
     * dropped.
     */
    private static void forgetEarlierTests() {
        if (application == RuntimeEnvironment.getApplication()) {
            return;
        }
        application = RuntimeEnvironment.getApplication();
        try {
            // Clearing defaultInstance makes EventBus.getDefault() build a new bus, so subscribers
            // from earlier tests receive nothing.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // This reads the OkHttp client that HttpEngine holds and waits up to 5 s for its
            // running calls to finish.
            Field holder = Class.forName(HttpEngine.class.getName() + "$RetrofitHolder").getDeclaredField("OK_HTTP_CLIENT");
            holder.setAccessible(true);
            Dispatcher dispatcher = ((OkHttpClient) holder.get(null)).dispatcher();
            long end = System.currentTimeMillis() + 5000;
            while (dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
        // The main looper runs the answers that landed, and then the started-activity intents are
        // cleared so getNextStartedActivity sees only this test's intents.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * ButterKnife blocks clicks after one until the main looper runs its re-enabling message;
     * Robolectric drops queued messages between tests, so each test starts with clicks enabled.
     */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Registers a fresh account through the program's LoginService and keeps its token as the
     * program does after a login; returns the phone.
     */
    public static String login(String prefix) {
        server();
        // The phone is the prefix plus 8 digits from nanoTime; for example, 123456789012 gives
        // "56789012". Each call therefore registers a different number.
        String phone = prefix + String.format("%08d", Math.abs(System.nanoTime()) % 100000000L);
        LoginService service = HttpEngine.getLoginService();
        // The captcha is fetched first because the SMS request needs its text, and registering
        // needs the last SMS code.
        service.getCaptchaImage(phone).blockingFirst();
        service.sendSmsCode(phone, phone, server.captchaText(phone)).blockingFirst();
        LoginBean bean = new LoginBean();
        bean.setMobile(phone);
        bean.setPassword("123456");
        bean.setCaptcha(server.lastSmsCode(phone));
        SPKeys.saveUserToken(service.register(bean).blockingFirst().token);
        return phone;
    }

    /**
     * Runs the main looper, its clock going on with real time, until the condition holds;
     * requests answer on other threads.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is 15 s. Each round advances the looper 20 ms and then sleeps 20 ms of real
        // time so network threads can answer.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The condition is checked after idling, so at least one looper pass always runs;
            // waitFor(() -> true) is exactly one pass.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the intent names, as Android would, and brings it to resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        server();
        try {
            // The class to build is taken from the intent's component name.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that this one started last. */
    public static <T extends Activity> T next(Activity from) {
        // This takes the intent off the queue, so a second call returns the activity started after
        // it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return start(intent);
    }

    /** The texts of the visible text views, in screen order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden views and their whole subtrees are skipped, and so are empty texts.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
