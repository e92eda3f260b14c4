/*
 * Checks the user's own sign-ups in two places: the 报名 section of the events tab, split into lists
 * by apply status, and MyActivityActivity opened from the fifth tab. signUpForBoth posts both
 * sign-ups through HttpEngine for the logged-in user, so the screens only read them back. find and
 * mine walk the view and fragment trees to find a text and the list for one status.
 */
package org.dorretia.xhfincal.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.dorretia.xhfincal.Host;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.RootActivity;
import org.dorretia.xhfincal.component.login.LoginActivity;
import org.dorretia.xhfincal.component.mine.MyActivityActivity;
import org.dorretia.xhfincal.component.model.beans.activity.AddActivityBean;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** My sign-ups: the 报名 tab by status, and 我的活动 from Mine. */
@RunWith(RobolectricTestRunner.class)
public class MyEventsTest {

    /**
     * Clicks, then idles the main looper, so handlers and posted work have run before the
     * assertions.
     */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }



    /** Signs up for act1 (audited: pending) and act2 (not audited: passed). */
    private static void signUpForBoth() {
        // Each sign-up carries apply field 12 with content 1, and each must return code 200 before
        // any screen opens.
        for (String aid : new String[]{"act1", "act2"}) {
            AddActivityBean bean = new AddActivityBean();
            bean.setAid(aid);
            bean.setName("赵六");
            bean.setMobile("13912345678");
            List<AddActivityBean.ActivityApplyFieldsBean> fields = new java.util.ArrayList<>();
            AddActivityBean.ActivityApplyFieldsBean f = new AddActivityBean.ActivityApplyFieldsBean();
            f.setFieldId(12);
            f.setContent("1");
            fields.add(f);
            bean.setActivityApplyFields(fields);
            assertEquals(200, HttpEngine.getActivityService().addActivity(bean).blockingFirst().code);
        }
    }

    private static List<String> texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }

    private static void tapText(View root, String text) {
        tap(find(root, text));
    }

    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // Returns the TextView when it is clickable, else its parent, so the tap reaches the
            // container that holds the click. A view with no View parent is returned as is.
            return view.isClickable() || !(view.getParent() instanceof View) ? view : (View) view.getParent();
        }
        // Searches depth-first in child order, and the first match wins. Nothing under a hidden
        // view matches, since isShown also checks ancestors.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Activity signUpTab() {
        Host.server();
        Activity root = Host.start(new Intent(RuntimeEnvironment.getApplication(), RootActivity.class));
        Host.waitFor(() -> root.findViewById(R.id.table_layout) != null);
        tap(root.findViewById(R.id.ll_root_4));
        // Waits until the 报名 label can be found, because find returns null before that and tap
        // would then throw.
        Host.waitFor(() -> find(root.getWindow().getDecorView(), "报名") != null);
        tapText(root.getWindow().getDecorView(), "报名");
        return root;
    }

    /** The visible list of my sign-ups with this apply status. */
    private static View mine(Activity root, int status) {
        // Searches breadth-first: each added fragment appends its child fragments to the list
        // being walked, so nested fragments are reached. A matching fragment that has no view yet
        // is passed over, and null means none was found.
        java.util.List<androidx.fragment.app.Fragment> all = new java.util.ArrayList<>(((androidx.fragment.app.FragmentActivity) root).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            androidx.fragment.app.Fragment f = all.get(i);
            if (f instanceof MyActivityChooseFragment && f.getArguments().getInt("extra_apply_status") == status && f.getView() != null) return f.getView();
            if (f.isAdded()) all.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }

    /**
     * Accepts null, so it can be polled while mine still finds nothing.
     */
    private static boolean shows(View v, String text) {
        return v != null && Host.texts(v).contains(text);
    }

    @Test
    public void theSignUpTabListsMySignUpsByStatusAndOpensThem() {
        Host.login("132");
        signUpForBoth();
        Activity root = signUpTab();
        // The status 1 list shows act2 only, and the status 2 list shows act1 only.
        Host.waitFor(() -> shows(mine(root, 1), "投资者教育开放日"));
        assertFalse(Host.texts(mine(root, 1)).contains("2024财富管理论坛"));
        tapText(root.getWindow().getDecorView(), "报名未通过");
        Host.waitFor(() -> shows(mine(root, 2), "2024财富管理论坛"));
        assertFalse(Host.texts(mine(root, 2)).contains("投资者教育开放日"));
        View item = find(mine(root, 2), "2024财富管理论坛");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        tap(item);
        Intent next = shadowOf(root).getNextStartedActivity();
        assertEquals(NewActivityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("act1", next.getStringExtra("extra_id"));
    }

    @Test
    public void loggedOutTheTabShowsTheLoginPromptAndOnlyATapOpensLogin() {
        Activity root = signUpTab();
        Host.waitFor(() -> texts(root).contains("登录后查看"));
        // Opening the tab while logged out must start nothing, from the activity or from the
        // application. LoginActivity follows only the tap on 登录后查看.
        assertNull(shadowOf(root).peekNextStartedActivity());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        tapText(root.getWindow().getDecorView(), "登录后查看");
        Intent next = shadowOf(root).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void myEventsFromMineShowsThePassedSignUps() {
        Host.login("132");
        signUpForBoth();
        // Mine is the fifth tab (ll_root_5), and its rl_new_activity opens MyActivityActivity.
        // That screen lists act2, the passed sign-up, and not the pending act1.
        Activity root = Host.start(new Intent(RuntimeEnvironment.getApplication(), RootActivity.class));
        Host.waitFor(() -> root.findViewById(R.id.table_layout) != null);
        tap(root.findViewById(R.id.ll_root_5));
        Host.waitFor(() -> root.findViewById(R.id.rl_new_activity) != null);
        tap(root.findViewById(R.id.rl_new_activity));
        Activity mine = Host.next(root);
        assertTrue(mine instanceof MyActivityActivity);
        Host.waitFor(() -> texts(mine).contains("投资者教育开放日"));
        assertTrue(texts(mine).contains("我的活动"));
        assertFalse(texts(mine).contains("2024财富管理论坛"));
    }
}
