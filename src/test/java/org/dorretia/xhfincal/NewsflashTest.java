/*
 * Drives the home screen's second pager page in Robolectric against the test server that
 * Host.server() sets up, and compares the rendered list with the server's own data. newsflashTab
 * builds RootActivity, waits for HomeFragment's pager, selects page 1 and waits until its adapter
 * holds more than one item. One test scrolls to load further pages; the other taps the like
 * counter. That test needs login: a first tap only starts LoginActivity, logIn fills and submits
 * it, and later taps toggle the count on the server. close destroys the controller after each
 * test.
 */
package org.dorretia.xhfincal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.dorretia.xhfincal.component.RootActivity;
import org.dorretia.xhfincal.component.home.HomeFragment;
import org.dorretia.xhfincal.component.login.LoginActivity;
import org.dorretia.xhfincal.component.model.beans.PageBean;
import org.dorretia.xhfincal.component.model.beans.home.KuaixunItemResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The newsflash tab: market indices, then the paged list; like, with login needed. */
@RunWith(RobolectricTestRunner.class)
public class NewsflashTest {

    /**
     * Set by newsflashTab and torn down in close; the like test also reads it to see which
     * activity the root started.
     */
    private ActivityController<RootActivity> controller;

    private Fragment newsflashTab() {
        Host.server();
        controller = Robolectric.buildActivity(RootActivity.class, new Intent(RuntimeEnvironment.getApplication(), RootActivity.class)).setup();
        RootActivity root = controller.get();
        // The pager lives inside HomeFragment's view, which exists only after the fragment is
        // attached, so the search repeats until it finds a pager whose adapter is set.
        Host.waitFor(() -> pager(root) != null && pager(root).getAdapter() != null);
        ViewPager pager = pager(root);
        pager.setCurrentItem(1);
        // Index 1 matches the page just selected; the wait for more than one item means data
        // beyond a single row has arrived.
        Fragment page = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
        Host.waitFor(() -> page.getView() != null && adapter(page).getData().size() > 1);
        return page;
    }

    private static ViewPager pager(RootActivity root) {
        for (Fragment f : root.getSupportFragmentManager().getFragments()) {
            // Skips a HomeFragment whose view is not created yet, so callers get null and keep
            // waiting instead of failing on a null view.
            if (f instanceof HomeFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.view_pager);
            }
        }
        return null;
    }

    private static BaseQuickAdapter<?, ?> adapter(Fragment page) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(R.id.recycler_view)).getAdapter();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Switches the form to password mode via tv_loginType, fills the test account, ticks the
     * agreement and submits; the login activity finishing marks success.
     */
    private static void logIn(Activity login) {
        Host.waitFor(() -> login.findViewById(R.id.btn_login) != null);
        login.findViewById(R.id.tv_loginType).performClick();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_pw)).setText("123456");
        login.findViewById(R.id.iv_allow_protocol).performClick();
        login.findViewById(R.id.btn_login).performClick();
        Host.waitFor(login::isFinishing);
    }

    private static TextView likeOfFirstFlash(RecyclerView list) {
        // Position 1 is the first newsflash, after the market-index row that the other test finds
        // at the top of the list.
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        return list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_thumbs_up);
    }

    private static KuaixunItemResult firstFlashOnTheServer() {
        PageBean page = new PageBean();
        page.setPageNum(1);
        // Fetches page 1 directly through the app's HTTP service and blocks, giving the server's
        // current like count and like state for the first row.
        return HttpEngine.getHomeService().getKuaiXunList(page).blockingFirst().rows.get(0);
    }

    @Test
    public void marketIndicesThenThePagedList() {
        Fragment page = newsflashTab();
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        Host.waitFor(() -> Host.texts(list).contains("上证指数"));
        assertTrue(Host.texts(list).containsAll(java.util.Arrays.asList("上证指数", "3088.64", "深证成指", "恒生指数")));
        assertTrue(Host.texts(list).stream().anyMatch(t -> t.startsWith("【央行：下调存款准备金率0.25个百分点】")));
        BaseQuickAdapter<?, ?> adapter = adapter(page);
        // The first page fills the adapter to 11 items, the index row included; scrolling to the
        // last one loads the next page, bringing it to 13, and the scroll after that reaches the
        // end-of-list text.
        assertEquals(11, adapter.getData().size());
        list.scrollToPosition(adapter.getItemCount() - 1);
        Host.waitFor(() -> adapter.getData().size() == 13);
        list.scrollToPosition(adapter.getItemCount() - 1);
        Host.waitFor(() -> Host.texts(list).contains("没有更多了"));
    }

    @Test
    public void aLikeNeedsLoginThenCountsOnTheServer() {
        Fragment page = newsflashTab();
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // Read before any tap so later counts can be checked as exactly one more and then back
        // again.
        int before = firstFlashOnTheServer().getNum();
        TextView like = likeOfFirstFlash(list);
        assertEquals(String.valueOf(before), like.getText().toString());
        like.performClick();
        // While logged out, the tap starts LoginActivity and, as the next assertion shows, leaves
        // the server count unchanged.
        Intent login = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(before, firstFlashOnTheServer().getNum());

        // Host.start runs the captured login intent as an activity; once it finishes, the same
        // list is tapped again as a logged-in user.
        logIn(Host.start(login));
        likeOfFirstFlash(list).performClick();
        // Waiting on the label lets the like request finish before the server is queried; getIsZan
        // reads 1 once liked.
        Host.waitFor(() -> likeOfFirstFlash(list).getText().toString().equals(String.valueOf(before + 1)));
        KuaixunItemResult liked = firstFlashOnTheServer();
        assertEquals(1, liked.getIsZan());
        assertEquals(before + 1, liked.getNum());

        // A second tap undoes the like: the label returns to the original count and the server
        // state to 0.
        likeOfFirstFlash(list).performClick();
        Host.waitFor(() -> likeOfFirstFlash(list).getText().toString().equals(String.valueOf(before)));
        assertEquals(0, firstFlashOnTheServer().getIsZan());
    }
}
