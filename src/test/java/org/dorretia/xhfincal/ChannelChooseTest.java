/*
 * Runs the root and channel-choose activities under Robolectric and reads the home tabs from the
 * first ViewPager with more than five pages. Each test starts with Host.server() and reaches the
 * channel grid through the channel-list icon. The tests check that each 完成, and each tap that adds
 * a channel outside edit mode, changes the home tabs, and that a reopened chooser shows the edited
 * order. Grid children are read by index as adapter positions: 0 is my header and 1 the fixed 推荐.
 */
package org.dorretia.xhfincal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.dorretia.xhfincal.component.RootActivity;
import org.dorretia.xhfincal.component.home.ChannelChooseActivity;
import org.dorretia.xhfincal.component.home.channel.ItemDragHelperCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Channels reordered and moved between mine and the others; the home tabs follow. */
@RunWith(RobolectricTestRunner.class)
public class ChannelChooseTest {

    @Test
    public void editedChannelsAreSavedAndTheHomeTabsFollow() {
        Host.server();
        Activity root = Host.start(new Intent(RuntimeEnvironment.getApplication(), RootActivity.class));
        ViewPager home = homePager(root);
        assertEquals("金融", tabs(home).get(3));
        root.findViewById(R.id.iv_channel_list).performClick();
        Activity choose = Host.next(root);
        assertTrue(choose instanceof ChannelChooseActivity);
        RecyclerView grid = choose.findViewById(R.id.recycler_view);
        // More than four children means my header and at least my first four channels are laid
        // out.
        Host.waitFor(() -> grid.getChildCount() > 4);
        assertEquals("推荐", name(grid, 1));

        // a tap outside edit mode does nothing to my channels
        grid.getChildAt(4).performClick();
        assertEquals("金融", name(grid, 4));

        grid.getChildAt(0).findViewById(R.id.tv_channel_edit).performClick();
        Host.waitFor(() -> true);
        assertEquals("完成", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_channel_edit)).getText().toString());
        grid.getChildAt(1).performClick(); // 推荐 is fixed: it stays
        Host.waitFor(() -> true);
        assertEquals("推荐", name(grid, 1));
        grid.getChildAt(4).performClick(); // 金融 goes to the others
        Host.waitFor(() -> true);
        ((ItemDragHelperCallback.OnItemMoveListener) grid.getAdapter()).onItemMove(4, 3); // 观察 dragged before 宏观
        Host.waitFor(() -> true);
        grid.getChildAt(0).findViewById(R.id.tv_channel_edit).performClick();
        // Leaving edit mode posts the event; the wait is on the home tabs catching up, so tab 2
        // must become 观察.
        Host.waitFor(() -> tabs(homePager(root)).get(2).equals("观察"));
        List<String> after = tabs(homePager(root));
        assertEquals(Arrays.asList("推荐", "快讯", "观察", "宏观", "专题"), after.subList(0, 5));
        assertTrue(!after.contains("金融"));

        // A second chooser shows the edited order, with 观察 at row 3 and 金融 among the others.
        Activity again = Host.start(new Intent(RuntimeEnvironment.getApplication(), ChannelChooseActivity.class));
        RecyclerView grid2 = again.findViewById(R.id.recycler_view);
        Host.waitFor(() -> grid2.getChildCount() > 4);
        assertEquals("观察", name(grid2, 3));
        View more = null;
        // Others are bound with a plus prefix, and header rows give an empty name, so the scan can
        // cover every child.
        for (int i = 0; i < grid2.getChildCount(); i++) {
            if ("+ 金融".equals(name(grid2, i))) {
                more = grid2.getChildAt(i);
            }
        }
        more.performClick(); // outside edit mode a tap adds it at once
        Host.waitFor(() -> tabs(homePager(root)).contains("金融"));
        // An added channel goes to the end of mine, so it is the last home tab.
        assertEquals("金融", tabs(homePager(root)).get(tabs(homePager(root)).size() - 1));
    }

    @Test
    public void anEditUndoneInTheSameVisitIsSavedToo() {
        Host.server();
        Activity root = Host.start(new Intent(RuntimeEnvironment.getApplication(), RootActivity.class));
        // The tabs before any edit, to compare with at the end.
        List<String> before = tabs(homePager(root));
        root.findViewById(R.id.iv_channel_list).performClick();
        RecyclerView grid = Host.next(root).findViewById(R.id.recycler_view);
        Host.waitFor(() -> grid.getChildCount() > 4);
        ItemDragHelperCallback.OnItemMoveListener mover = (ItemDragHelperCallback.OnItemMoveListener) grid.getAdapter();
        toggleEdit(grid);
        mover.onItemMove(4, 3); // 金融 dragged before 宏观
        toggleEdit(grid);
        // Each 完成 posts its own event, so the first edit reaches the home tabs before it is
        // undone.
        Host.waitFor(() -> tabs(homePager(root)).get(2).equals("金融"));
        toggleEdit(grid);
        mover.onItemMove(3, 4); // and back
        toggleEdit(grid);
        // Undoing within the same visit and leaving edit mode again restores the first order.
        Host.waitFor(() -> tabs(homePager(root)).equals(before));
    }

    @Test
    public void aLongPressedChannelIsDraggedAtOnce() {
        Host.server();
        Activity root = Host.start(new Intent(RuntimeEnvironment.getApplication(), RootActivity.class));
        homePager(root);
        root.findViewById(R.id.iv_channel_list).performClick();
        RecyclerView grid = Host.next(root).findViewById(R.id.recycler_view);
        Host.waitFor(() -> grid.getChildCount() > 4);
        assertEquals("金融", name(grid, 4));
        View from = grid.getChildAt(4);
        View to = grid.getChildAt(3);
        // Starts at the centre of 金融 and steps a tenth of the gap towards 宏观 on each move.
        float x = from.getLeft() + from.getWidth() / 2f, y = from.getTop() + from.getHeight() / 2f;
        float dx = (to.getLeft() - from.getLeft()) / 10f, dy = (to.getTop() - from.getTop()) / 10f;
        // DOWN goes first, so the drag that the long press starts has a touch in progress to
        // follow.
        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        from.performLongClick(); // the long press starts edit mode and the drag
        Host.waitFor(() -> true);
        for (int i = 1; i <= 15; i++) { // on past the left edge of 宏观, so 金融 takes its place
            touch(grid, MotionEvent.ACTION_MOVE, x + dx * i, y + dy * i);
        }
        touch(grid, MotionEvent.ACTION_UP, x + dx * 15, y + dy * 15);
        assertEquals("金融", name(grid, 3));
    }

    private static void touch(RecyclerView grid, int action, float x, float y) {
        // Down time 0 and the current uptime as event time, with no meta state; every action is
        // followed by a wait.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
        Host.waitFor(() -> true);
    }

    private static void toggleEdit(RecyclerView grid) {
        grid.getChildAt(0).findViewById(R.id.tv_channel_edit).performClick();
        Host.waitFor(() -> true);
    }

    private static String name(RecyclerView grid, int position) {
        // Header rows have no name view, hence the empty string.
        TextView t = grid.getChildAt(position).findViewById(R.id.tv_channel_name);
        return t == null ? "" : t.getText().toString();
    }

    private static List<String> tabs(ViewPager pager) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            out.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return out;
    }

    private static ViewPager homePager(Activity root) {
        // Waits until such a pager exists, then searches again to return it.
        Host.waitFor(() -> find(root.getWindow().getDecorView()) != null);
        return find(root.getWindow().getDecorView());
    }

    private static ViewPager find(View v) {
        // Depth-first, returning the first ViewPager whose adapter has more than five pages, or
        // null.
        if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null && ((ViewPager) v).getAdapter().getCount() > 5) {
            return (ViewPager) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
