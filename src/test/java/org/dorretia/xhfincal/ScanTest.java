/*
 * Runs the home screen's QR scan path using an album image instead of the camera. scan opens
 * RootActivity, taps the scan icon and then the album button in ScanActivity. It draws a real QR
 * code for the given text into a PNG, points the Media provider at that file and hands the scanner
 * a pick result whose URI that provider answers. One test checks that an article link opens
 * ArticleDetailActivity. The other walks an activity code through four states, each ending in its
 * own toast: logged out, logged in but not signed up, signed up, and already checked in.
 */
package org.dorretia.xhfincal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.dorretia.xhfincal.component.RootActivity;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.home.ArticleDetailActivity;
import org.dorretia.xhfincal.component.login.LoginActivity;
import org.dorretia.xhfincal.component.model.beans.activity.AddActivityBean;
import org.dorretia.xhfincal.component.model.beans.login.LoginBean;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import io.reactivex.schedulers.Schedulers;
import me.devilsen.czxing.view.ScanActivity;

/** A QR code in a picked album image, decoded on the home screen's scan. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {

    /** The device's media store: the picked image's file path. */
    public static class Media extends ContentProvider {
        /**
         * Set by scan before each pick; every query answers with this one path, whatever URI or
         * projection is asked for.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // One column and one row, so a reader taking DATA from the first row gets the PNG just
            // written.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void articleLinkInAPickedImageOpensTheArticle() throws Exception {
        Host.server();
        // Host.server() is called first so that the article screen opened by the scan has data to
        // load.
        Activity root = scan("https://m.example/newsDetail-mob?type=2&id=a1");
        Intent opened = shadowOf(root).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("a1", opened.getStringExtra("extra_article_id"));
        assertNull(opened.getStringExtra("extra_channel_id"));
        Activity article = Host.start(opened);
        Host.waitFor(() -> Host.texts(article.getWindow().getDecorView()).contains("央行宣布下调存款准备金率0.25个百分点")
                || "央行宣布下调存款准备金率0.25个百分点".contentEquals(((android.widget.TextView) article.findViewById(R.id.tv_title)).getText()));
    }

    @Test
    public void activityCodeChecksInOnlyASignedUpUser() throws Exception {
        Host.server();
        String code = "{\"type\":\"activity\",\"id\":\"act2\"}";
        Activity root = scan(code);
        Host.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh mobile number for each run: the nanoTime remainder is made non-negative and
        // below 100000000, appended to 139, then padded with zeros and cut to 11 digits. With a
        // remainder of 4567, "1394567" becomes 13945670000.
        String mobile = "139" + (System.nanoTime() % 100000000L + 100000000L) % 100000000L / 1 + "";
        mobile = (mobile + "00000000").substring(0, 11);
        String uuid = "" + System.nanoTime();
        // The captcha must be requested for this uuid before the SMS call, which needs the
        // server's captcha text for the same uuid.
        HttpEngine.getLoginService().getCaptchaImage(uuid).subscribeOn(Schedulers.io()).blockingFirst();
        HttpEngine.getLoginService().sendSmsCode(mobile, uuid, Host.server().captchaText(uuid)).subscribeOn(Schedulers.io()).blockingFirst();
        LoginBean bean = new LoginBean();
        bean.setMobile(mobile);
        bean.setCaptcha(Host.server().lastSmsCode(mobile));
        // Logs in with the SMS code the server recorded and stores the token, so the next scan
        // runs as a logged-in user who is not yet signed up.
        SPKeys.saveUserToken(HttpEngine.getLoginService().loginWithCode(bean).subscribeOn(Schedulers.io()).blockingFirst().token);
        scan(code);
        Host.waitFor(() -> "您未报名或报名未通过".equals(ShadowToast.getTextOfLatestToast()));

        AddActivityBean apply = new AddActivityBean();
        apply.setAid("act2");
        apply.setName("新用户");
        apply.setMobile(mobile);
        // Signs up the same mobile for act2 through the API; code 200 confirms this before the
        // scan that should check in.
        assertEquals(200, HttpEngine.getActivityService().addActivity(apply).subscribeOn(Schedulers.io()).blockingFirst().code);
        scan(code);
        Host.waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        // Scanning the same code again shows that a second check-in is refused.
        scan(code);
        Host.waitFor(() -> "您已签到".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Home's scan button, the album, and an image holding the code picked there. */
    private static Activity scan(String text) throws Exception {
        Activity root = Host.start(new Intent(RuntimeEnvironment.getApplication(), RootActivity.class));
        Host.waitFor(() -> root.findViewById(R.id.iv_zxing) != null && root.findViewById(R.id.iv_zxing).isShown());
        root.findViewById(R.id.iv_zxing).performClick();
        // Host.next yields the activity that the scan icon started, which must be the library's
        // scanner.
        Activity scanner = Host.next(root);
        assertTrue(scanner instanceof ScanActivity);
        album((ViewGroup) scanner.getWindow().getDecorView()).performClick();
        // The album button starts an ACTION_PICK for an image; the test answers it by hand below.
        Intent pick = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The native graphics mode lets setPixel and compress produce real pixels that the scanner
        // can decode: each set module becomes opaque black and the rest opaque white, over 300 by
        // 300 pixels.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        java.nio.file.Files.write(file.toPath(), png.toByteArray());
        Media.path = file.getAbsolutePath();
        Robolectric.setupContentProvider(Media.class, "media");
        // Delivering RESULT_OK with that URI makes the scanner load the file through the provider
        // and decode it.
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        return root;
    }

    private static View album(ViewGroup group) {
        // Depth-first search of the decor view for a Button whose text equals 相册; returns null
        // when there is none.
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof Button && "相册".contentEquals(((Button) v).getText())) {
                return v;
            }
            if (v instanceof ViewGroup && album((ViewGroup) v) != null) {
                return album((ViewGroup) v);
            }
        }
        return null;
    }
}
