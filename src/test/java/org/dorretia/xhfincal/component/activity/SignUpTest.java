/*
 * Drives the sign-up form that NewActivityDetailActivity opens from btn_enter as an
 * ActivityAddDialogFragment. Logged out, the button leads to LoginActivity. Logged in, it opens a
 * form whose rows follow each event's config, checks the input locally and sends the sign-up,
 * after which the button label follows the stored state. The value Host.login returns, kept as
 * phone, keys Host.server().signupOf, which gives the stored sign-up as JSON or null.
 */
package org.dorretia.xhfincal.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.dorretia.xhfincal.Host;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.login.LoginActivity;
import org.dorretia.xhfincal.widget.CommonEditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signing up for an event from its detail: login first, the form from the event's config, the button by state. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Clicks, then idles the main looper, so handlers and posted work have run before the
     * assertions.
     */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }



    private static NewActivityDetailActivity detail(String id, String title) {
        Host.server();
        NewActivityDetailActivity a = Host.start(NewActivityDetailActivity.openIntent(RuntimeEnvironment.getApplication(), id, null));
        Host.waitFor(() -> Host.texts(a.getWindow().getDecorView()).contains(title));
        return a;
    }

    /**
     * Gives btn_enter's label, or an empty string while it is hidden, so an event without sign-up
     * reads as "".
     */
    private static String button(Activity a) {
        TextView b = a.findViewById(R.id.btn_enter);
        return b.isShown() ? b.getText().toString() : "";
    }

    /**
     * Opens the form and fails unless the newest dialog is a showing ActivityAddDialogFragment.
     */
    private static Dialog form(Activity a) {
        tap(a.findViewById(R.id.btn_enter));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ActivityAddDialogFragment && d.isShowing());
        return d;
    }

    /**
     * An Integer finds a fixed row by view id. A String finds a config-driven field by its tag
     * under ll_root, such as "12". Either way the view is a CommonEditText.
     */
    private static void fill(Dialog d, Object field, String text) {
        View v = field instanceof Integer ? d.findViewById((Integer) field) : d.findViewById(R.id.ll_root).findViewWithTag(field);
        ((CommonEditText) v).setText(text);
    }

    @Test
    public void signUpAsksForLoginFirst() {
        NewActivityDetailActivity a = detail("act1", "2024财富管理论坛");
        assertEquals("立即报名", button(a));
        tap(a.findViewById(R.id.btn_enter));
        // The tap goes to LoginActivity, and no form dialog opens.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ActivityAddDialogFragment);
    }

    @Test
    public void theFormFollowsTheConfigAndSendsTheSignUp() {
        String phone = Host.login("133");
        NewActivityDetailActivity a = detail("act1", "2024财富管理论坛");
        Dialog d = form(a);
        // act1's config shows these fixed rows, hides the profession row and adds a field tagged
        // 12. On failure, the assertion message lists the dialog's texts.
        for (int id : new int[]{R.id.cet_name, R.id.ll_sex_root, R.id.cet_mobile, R.id.cet_company, R.id.cet_post, R.id.cet_remark}) {
            assertTrue(d.findViewById(id).isShown());
        }
        assertFalse(d.findViewById(R.id.cet_profession).isShown());
        assertTrue(Host.texts(d.getWindow().getDecorView()).toString(), d.findViewById(R.id.ll_root).findViewWithTag("12").isShown());
        fill(d, R.id.cet_name, "张三");
        fill(d, R.id.cet_mobile, "13912345678");
        fill(d, R.id.cet_remark, "需要停车位");
        fill(d, "12", "2");
        tap(d.findViewById(R.id.rb_sex_female));
        tap(d.findViewById(R.id.btn_add));
        Host.waitFor(() -> "您已报名成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(d.isShowing());
        assertEquals("已报名，待审核", button(a));
        // The stored sign-up holds the fields as entered, with sex female from the radio button. A
        // fresh detail shows the same pending label, so that label comes from the server.
        JsonObject su = JsonParser.parseString(Host.server().signupOf("act1", phone)).getAsJsonObject();
        assertEquals("张三", su.get("name").getAsString());
        assertEquals("female", su.get("sex").getAsString());
        assertEquals("需要停车位", su.get("remark").getAsString());
        assertEquals("已报名，待审核", button(detail("act1", "2024财富管理论坛")));
    }

    @Test
    public void theFormRejectsMissingRequiredFieldsAndAWrongMobile() {
        String phone = Host.login("133");
        Dialog d = form(detail("act1", "2024财富管理论坛"));
        // Missing field 12, then a blank name, each give the required-fields toast. A 7-digit
        // mobile then fails the mobile check. The dialog stays open and nothing reaches the
        // server.
        fill(d, R.id.cet_name, "李四");
        fill(d, R.id.cet_mobile, "13912345678");
        tap(d.findViewById(R.id.btn_add));
        assertEquals("请填写必要信息！", ShadowToast.getTextOfLatestToast());
        fill(d, "12", "1");
        fill(d, R.id.cet_name, "");
        tap(d.findViewById(R.id.btn_add));
        assertEquals("请填写必要信息！", ShadowToast.getTextOfLatestToast());
        fill(d, R.id.cet_name, "李四");
        fill(d, R.id.cet_mobile, "1391234");
        tap(d.findViewById(R.id.btn_add));
        assertEquals("请填写正确的手机号码！", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertNull(Host.server().signupOf("act1", phone));
    }

    @Test
    public void theButtonFollowsTheSignUpStateAndAHiddenSexRowSendsNoSex() {
        String phone = Host.login("133");
        // act3 has no sign-up button.
        assertEquals("", button(detail("act3", "年度财经人物颁奖典礼")));
        NewActivityDetailActivity a = detail("act2", "投资者教育开放日");
        Dialog d = form(a);
        // act2 hides the sex row, and its stored sign-up then has no sex key at all, not an empty
        // one. Its sign-up passes at once, so the button reads 报名通过.
        assertFalse(d.findViewById(R.id.ll_sex_root).isShown());
        fill(d, R.id.cet_name, "王五");
        fill(d, R.id.cet_mobile, "13912345678");
        tap(d.findViewById(R.id.btn_add));
        Host.waitFor(() -> "您已报名成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(JsonParser.parseString(Host.server().signupOf("act2", phone)).getAsJsonObject().has("sex"));
        assertEquals("报名通过", button(detail("act2", "投资者教育开放日")));
    }
}
