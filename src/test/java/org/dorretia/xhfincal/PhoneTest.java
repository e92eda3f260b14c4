/*
 * Starts the app from its launch intent under Robolectric with native drawing, accepts the first
 * dialog, and follows started activities until the root one appears. It then walks through the
 * root's tabs and several screens opened from them. Each step waits for a text, renders the window
 * to a bitmap and walks the view tree, collecting every fault before failing once. Touches go
 * through the window's dispatchTouchEvent at a control's visible centre, with its click listener
 * wrapped to prove the click arrived. Host supplies starting, waiting, the next activity, login
 * and the texts of a window.
 */
package org.dorretia.xhfincal;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ajguan.library.EasyRefreshLayout;

import org.dorretia.xhfincal.component.RootActivity;
import org.dorretia.xhfincal.component.home.SpecialDetailActivity;
import org.dorretia.xhfincal.component.login.LoginActivity;
import org.dorretia.xhfincal.component.mine.MessageActivity;
import org.dorretia.xhfincal.component.video.LiveDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ways in from the start on a phone of 360 by 740 dp, followed by touches at the centre of
 * each control: on every screen each control and text that shows has a size, lies on the screen
 * (or in a list or pager that scrolls it there), and the word of each text control shows in its
 * own colour, neither covered nor in the colour behind it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneTest {

    /**
     * Compared with pixel bounds from getGlobalVisibleRect, so these match the dp qualifiers only
     * while one dp is one pixel.
     */
    private static final int WIDTH = 360;
    private static final int HEIGHT = 740;

    @Test
    public void theWaysInFromTheStartAreUsableByTouchOnAPhone() {
        Context app = RuntimeEnvironment.getApplication();
        Activity activity = Host.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Dialog protocol = ShadowDialog.getLatestDialog();
        View dialog = protocol.getWindow().getDecorView();
        check(dialog);
        touch(dialog, protocol.findViewById(R.id.tv_done));
        // Each activity on the launch path must start a successor, or waitFor never sees one;
        // Host.next moves on to it.
        while (!(activity instanceof RootActivity)) {
            Activity from = activity;
            Host.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
            activity = Host.next(from);
        }
        RootActivity root = (RootActivity) activity;
        View window = root.getWindow().getDecorView();
        tab(root, R.id.ll_root_1, "央行宣布下调存款准备金率0.25个百分点");
        touch(window, textView(window, "观察"));
        touch(window, textView(window, "专题"));
        shows(window, "聚焦新质生产力");
        touch(window, textView(window, "聚焦新质生产力"));
        SpecialDetailActivity special = Host.next(root);
        shows(special.getWindow().getDecorView(), "绿色发展");
        touch(special.getWindow().getDecorView(), special.findViewById(R.id.iv_back));
        assertTrue(special.isFinishing());
        tab(root, R.id.ll_root_2, "置顶视频");
        tab(root, R.id.ll_root_4, "2024财富管理论坛");
        touch(window, textView(window, "报名"));
        shows(window, "报名未通过");
        tab(root, R.id.ll_root_5, "点击登录账号");
        touch(window, root.findViewById(R.id.rl_header));
        LoginActivity login = Host.next(root);
        shows(login.getWindow().getDecorView(), "忘记密码");
        tab(root, R.id.ll_root_3, "科技股投资机会前瞻");
        touch(window, textView(window, "科技股投资机会前瞻"));
        LiveDetailActivity live = Host.next(root);
        shows(live.getWindow().getDecorView(), "主持区");

        // After Host.login the fifth tab is opened again and must show a text not waited for
        // before, and its messages item must open MessageActivity.
        Host.login("135");
        tab(root, R.id.ll_root_5, "我的消息");
        touch(window, root.findViewById(R.id.cti_messages));
        MessageActivity messages = Host.next(root);
        shows(messages.getWindow().getDecorView(), "获赞");
    }

    /**
     * Touches a bottom tab by id, then waits for a text that proves its page has loaded before the
     * window is judged.
     */
    private static void tab(Activity root, int tab, String text) {
        touch(root.getWindow().getDecorView(), root.findViewById(tab));
        shows(root.getWindow().getDecorView(), text);
    }

    /** Waits for the text, then checks the whole window. */
    private static void shows(View window, String text) {
        // Judging only after the text appears keeps a half-loaded screen from being reported.
        Host.waitFor(() -> Host.texts(window).contains(text));
        check(window);
    }

    /** Waits for the text on the screen (each frame moves what scrolls there). */
    private static TextView textView(View window, String text) {
        // Declared outside the lambda so the poll can fill it; it stays empty until a poll finds a
        // match, so get(0) is the first match of the successful poll.
        List<TextView> found = new ArrayList<>();
        Host.waitFor(() -> {
            // The bitmap is only drawn for the side effect of a frame and is freed at once.
            draw(window).recycle();
            find(window, text, found);
            return !found.isEmpty();
        });
        return found.get(0);
    }

    private static void find(View view, String text, List<TextView> found) {
        // isShown is false when this view or any ancestor is hidden, so a hidden branch is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        // contentEquals compares with any CharSequence, such as a Spanned; getGlobalVisibleRect is
        // false when no part of the view lies on the screen.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.getGlobalVisibleRect(new Rect())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /**
     * A finger down and up at the centre of the control's visible part (the control is the view or
     * the nearest parent that takes clicks); its click must follow.
     */
    private static void touch(View window, View view) {
        View control = view;
        // Precondition: the view or some ancestor has a click listener, since the climb stops only
        // there.
        while (!control.hasOnClickListeners()) {
            control = (View) control.getParent();
        }
        // Every horizontal strip or pager above the control, at any depth, must be at rest before
        // the finger goes down.
        for (ViewParent p = control.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof HorizontalScrollView || p instanceof ViewPager) {
                View strip = (View) p;
                Host.waitFor(() -> {
                    draw(window).recycle();
                    return settled(strip);
                });
            }
        }
        Rect seen = new Rect();
        // The rectangle is clipped to what shows, so a control spanning 300 to 400 px but cut at
        // 360 is touched at 330.
        assertTrue(name(control) + " shows", control.getGlobalVisibleRect(seen));
        boolean[] clicked = {false};
        // The app's own listener is read, wrapped so it still runs once, and put back after the
        // click.
        View.OnClickListener listener = listener(control);
        control.setOnClickListener(v -> {
            clicked[0] = true;
            listener.onClick(v);
        });
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0));
        // The up event comes 60 ms after the down, well under the long-press timeout, so the pair
        // reads as a tap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0));
        // A view posts its click rather than running it inside onTouchEvent, so the main looper
        // must idle before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        control.setOnClickListener(listener);
        assertTrue("a touch reaches " + name(control), clicked[0]);
    }

    /** A scrolling strip or pager has come to rest: a finger put down while it moves only stops it. */
    private static boolean settled(View strip) {
        if (strip instanceof ViewPager) {
            ViewPager pager = (ViewPager) strip;
            // At rest, scroll equals the page index times page width plus margin: page 2 of 360 px
            // pages with no margin rests at 720.
            return pager.getScrollX() == pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin());
        }
        try {
            // HorizontalScrollView has no public way to ask whether its fling ended, so its
            // private OverScroller is read by reflection; a lookup failure becomes an
            // AssertionError.
            java.lang.reflect.Field scroller = HorizontalScrollView.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            return ((android.widget.OverScroller) scroller.get(strip)).isFinished();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View.OnClickListener listener(View view) {
        try {
            // View keeps its click listener in a hidden holder object, reached through the private
            // getListenerInfo and its mOnClickListener field.
            java.lang.reflect.Method info = View.class.getDeclaredMethod("getListenerInfo");
            info.setAccessible(true);
            Object listeners = info.invoke(view);
            java.lang.reflect.Field click = listeners.getClass().getDeclaredField("mOnClickListener");
            click.setAccessible(true);
            return (View.OnClickListener) click.get(listeners);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Bitmap draw(View window) {
        // Sized to the laid-out decor view; createBitmap throws if that width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void check(View window) {
        Bitmap frame = draw(window);
        List<String> faults = new ArrayList<>();
        // All faults in the tree are gathered first, so a single failure message lists every bad
        // view.
        check(window, frame, faults);
        frame.recycle();
        if (!faults.isEmpty()) {
            fail(String.join("\n", faults));
        }
    }

    private static void check(View view, Bitmap frame, List<String> faults) {
        // Only this view's own visibility is checked here, and an INVISIBLE or GONE view's
        // children are skipped with it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-blank text and views with click listeners are judged; other containers are just
        // walked through.
        boolean text = view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0;
        if (text || view.hasOnClickListeners()) {
            Rect seen = new Rect();
            boolean visible = view.getGlobalVisibleRect(seen);
            boolean scrolled = scrolled(view);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name(view) + " is 0 px");
            } else if (!scrolled && (!visible || seen.width() < view.getWidth() || seen.height() < view.getHeight()
                    || seen.right > WIDTH || seen.bottom > HEIGHT)) {
                faults.add(name(view) + " is off the screen or cut: " + seen.toShortString());
            } else if (text && control(view) && visible && seen.width() == view.getWidth() && seen.height() == view.getHeight()
                    && !inItsColour((TextView) view, seen, frame)) {
                faults.add(name(view) + " is covered or in the colour behind it");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(((ViewGroup) view).getChildAt(i), frame, faults);
            }
        }
    }

    /** The view, or the parent that holds only it, takes clicks. */
    private static boolean control(View view) {
        ViewParent parent = view.getParent();
        // && binds tighter than ||: the view clicks itself, or its parent holds only it and
        // clicks.
        return view.hasOnClickListeners() || parent instanceof ViewGroup && ((ViewGroup) parent).getChildCount() == 1
                && ((View) parent).hasOnClickListeners();
    }

    /** Inside a list, pager or pull-to-refresh frame, which moves it onto the screen. */
    private static boolean scrolled(View view) {
        // Any scrolling ancestor counts, however far up.
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                    || p instanceof RecyclerView || p instanceof AbsListView || p instanceof ViewPager
                    || p instanceof EasyRefreshLayout) {
                return true;
            }
        }
        return false;
    }

    /**
     * Some pixels of the text's part of the frame are in its colour, and the colour that most of
     * them have, what lies behind the text, is another.
     */
    private static boolean inItsColour(TextView view, Rect seen, Bitmap frame) {
        Map<Integer, Integer> counts = new HashMap<>();
        // The loops also stop at the frame's edge so getPixel never reads outside the bitmap.
        for (int y = seen.top; y < seen.bottom && y < frame.getHeight(); y++) {
            for (int x = seen.left; x < seen.right && x < frame.getWidth(); x++) {
                counts.merge(frame.getPixel(x, y), 1, Integer::sum);
            }
        }
        // The most frequent colour in the rectangle is taken as the background.
        int behind = Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey();
        // The text colour is laid over that background by its alpha, so white at alpha 128 over
        // black gives about rgb(128, 128, 128).
        int colour = blend(view.getCurrentTextColor(), behind);
        // 48 is the tolerance: the blended colour must differ from the background by more, and at
        // least one pixel must come within it.
        return distance(colour, behind) > 48 && counts.keySet().stream().anyMatch(pixel -> distance(pixel, colour) <= 48);
    }

    private static int distance(int one, int other) {
        // Largest single channel difference, alpha ignored: rgb(10, 20, 30) against rgb(40, 25,
        // 30) gives 30.
        return Math.max(Math.abs(Color.red(one) - Color.red(other)),
                Math.max(Math.abs(Color.green(one) - Color.green(other)), Math.abs(Color.blue(one) - Color.blue(other))));
    }

    private static int blend(int colour, int under) {
        // Source-over compositing onto the under colour; the result is always opaque.
        float a = Color.alpha(colour) / 255f;
        return Color.rgb(Math.round(Color.red(colour) * a + Color.red(under) * (1 - a)),
                Math.round(Color.green(colour) * a + Color.green(under) * (1 - a)),
                Math.round(Color.blue(colour) * a + Color.blue(under) * (1 - a)));
    }

    private static String name(View view) {
        // Only ids from 0x7f000000 up are looked up by entry name, and other ids print blank, so
        // the message never fails on a lookup.
        String id = view.getId() == View.NO_ID || view.getId() < 0x7f000000 ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        Context context = view.getContext();
        return context.getClass().getSimpleName() + " " + view.getClass().getSimpleName() + " " + id + text;
    }
}
