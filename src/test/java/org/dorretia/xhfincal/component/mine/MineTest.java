/*
 * Exercises the Mine tab hosted in RootActivity. mineTab starts RootActivity, clicks the ll_root_5
 * item and waits until the settings entry exists. tap clicks one entry and returns the intent it
 * started, failing if none was started. The tests cover three cases. Logged in, the header is
 * built from the server's user info and each entry opens its screen. Logged out, entries other
 * than settings lead to login. On the share screen, the QR code bitmap is decoded with ZXing and
 * the share action runs under ShareAction's test switch.
 */
package org.dorretia.xhfincal.component.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.dorretia.xhfincal.Host;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.RootActivity;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.login.LoginActivity;
import org.dorretia.xhfincal.component.model.beans.login.UserInfoResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab: its header from app/getInfo and its entries, login-gated but for settings. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void headerComesFromTheServerAndEntriesOpenTheirScreens() {
        String phone = Host.login("139");
        Activity root = mineTab();
        View decor = root.getWindow().getDecorView();
        // The header is expected to show 用户 plus the phone from index 7 on; for an 11-digit number
        // that is its last four digits.
        Host.waitFor(() -> Host.texts(decor).contains("用户" + phone.substring(7)));
        // A fresh account has no signature, so the placeholder text shows.
        assertTrue(Host.texts(decor).contains("暂无签名"));
        // ids and screens are paired by index and must keep the same length and order; the loop
        // runs over ids.length.
        int[] ids = {R.id.rl_header, R.id.rl_new_activity, R.id.cti_messages, R.id.cti_my_circle, R.id.cti_my_collect,
                R.id.cti_read_history, R.id.cti_settings, R.id.cti_share, R.id.cti_feedback};
        Class<?>[] screens = {UserInfoActivity.class, MyActivityActivity.class, MessageActivity.class, MyCircleActivity.class,
                MyCollectionActivity.class, ShowHistoryActivity.class, SettingsActivity.class, ShareAppActivity.class, FeedbackActivity.class};
        for (int k = 0; k < ids.length; k++) {
            assertEquals(screens[k].getName(), tap(root, ids[k]).getComponent().getClassName());
        }
    }

    @Test
    public void loggedOutTheEntriesAskForLoginButSettingsOpens() {
        // Only the server is set up; there is no Host.login, so the tab shows its logged-out
        // state.
        Host.server();
        Activity root = mineTab();
        View decor = root.getWindow().getDecorView();
        Host.waitFor(() -> Host.texts(decor).contains("点击登录账号"));
        assertEquals(LoginActivity.class.getName(), tap(root, R.id.cti_my_collect).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), tap(root, R.id.rl_header).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), tap(root, R.id.cti_settings).getComponent().getClassName());
    }

    @Test
    public void shareAppShowsTheInviteQrCodeAndSharesItAsAnImage() throws Exception {
        Host.login("139");
        // The user info is fetched and saved locally, as the app does after login, so the share
        // screen can show the name and build the code from the saved id.
        UserInfoResult u = HttpEngine.getLoginService().getUserInfo().blockingFirst().data;
        SPKeys.saveUserInfo(u.getId(), u.getName(), u.getHeadImg(), u.getMeno(), u.getMobile(), u.getWxInfo(), u.getQqInfo());
        ShareAppActivity share = Host.start(new Intent(RuntimeEnvironment.getApplication(), ShareAppActivity.class));
        ImageView code = share.findViewById(R.id.iv_zxing);
        Host.waitFor(() -> code.getDrawable() != null);
        assertTrue(Host.texts(share.getWindow().getDecorView()).contains(u.getName()));
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Copies the pixels as a row-major ARGB array with stride w, the layout RGBLuminanceSource
        // reads.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // decode throws when no QR code is found, which fails the test.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        assertEquals("https://app.example/download?channelCode=1&uid=" + u.getId(), text);
        // The switch is reset in finally so later tests do not inherit a successful share.
        ShareAction.setTestShared(SHARE_MEDIA.WEIXIN, true);
        try {
            share.findViewById(R.id.tv_share).performClick();
            // The latest dialog is the share chooser opened by tv_share.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat).performClick();
            Host.waitFor(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ShareAction.setTestShared(SHARE_MEDIA.WEIXIN, false);
        }
    }

    private static Activity mineTab() {
        Activity root = Host.start(new Intent(RuntimeEnvironment.getApplication(), RootActivity.class));
        // RootActivity's layout may not be in place at once, so the tab item is clicked only after
        // table_layout exists.
        Host.waitFor(() -> root.findViewById(R.id.table_layout) != null);
        root.findViewById(R.id.ll_root_5).performClick();
        // cti_settings appears only once the Mine tab's views are present.
        Host.waitFor(() -> root.findViewById(R.id.cti_settings) != null);
        return root;
    }

    private static Intent tap(Activity root, int id) {
        Host.waitFor(() -> true);
        // Clears intents left by RootActivity's start or an earlier tap, so one of them cannot be
        // taken for this tap's.
        shadowOf(root).clearNextStartedActivities();
        root.findViewById(id).performClick();
        // lets ButterKnife's click debounce reset before the next tap, or the test's end
        Host.waitFor(() -> true);
        Intent next = shadowOf(root).getNextStartedActivity();
        assertTrue("tap started nothing", next != null);
        return next;
    }

}
