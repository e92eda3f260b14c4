/*
 * Drives the profile screen through its avatar, nickname and signature flows. For the avatar, the
 * test opens the header popup and taps gallery. It checks that a PictureSelector activity was
 * started, then hands a result to PictureSelectionConfig.listener directly, as the picker would
 * after a choice. The screen uploads that file and keeps the URL in its private headNetUrl field,
 * which the test reads by reflection. Saving through the title bar's right action sends name,
 * signature and that URL. The test reads them back from the server and downloads the avatar to
 * compare its bytes.
 */
package org.dorretia.xhfincal.component.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.dorretia.xhfincal.Host;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.model.beans.login.UserInfoResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.LoginService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile screen: nickname, signature and an avatar picked through PictureSelector, uploaded, then saved. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Test
    public void galleryAvatarIsUploadedAndSavedWithNameAndSignature() throws Exception {
        login();
        // Permissions are granted up front so the popup's gallery and camera buttons can open
        // their activities.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        UserInfoActivity info = Host.start(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
        EditText nickname = info.findViewById(R.id.et_nickname);
        // A fresh account's default nickname begins with 用户.
        assertTrue(nickname.getText().toString().startsWith("用户"));
        info.findViewById(R.id.iv_header).performClick();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Clears PictureSelector's last-click time so this tap is not dropped as a double click.
        allowPictureSelectorTap();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_grally_popu).performClick();
        // Only the class name prefix is checked, so any activity from the picker's package passes.
        assertTrue(shadowOf(info).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib.Picture"));
        File picked = File.createTempFile("avatar", ".jpg");
        // Small fixed content, so the downloaded avatar can be compared byte for byte.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        Files.write(picked.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        // Path and compress path name the same file, so whichever one the screen uploads, the
        // bytes are the same.
        media.setCompressPath(picked.getPath());
        // The static listener is the callback left for the picker's result when gallery was
        // tapped.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // Reflection on the private field; renaming it breaks this test with NoSuchFieldException.
        Field uploaded = UserInfoActivity.class.getDeclaredField("headNetUrl");
        uploaded.setAccessible(true);
        // String.valueOf turns a null field into the text null, so polling before the upload
        // finishes just returns false instead of throwing.
        Host.waitFor(() -> String.valueOf(get(uploaded, info)).startsWith(Host.server().getBaseUrl() + "files/"));
        nickname.setText("新昵称");
        ((EditText) info.findViewById(R.id.et_desc)).setText("长期主义");
        info.findViewById(R.id.bar_right_text).performClick();
        Host.waitFor(info::isFinishing);
        assertEquals("更新成功！", ShadowToast.getTextOfLatestToast());
        UserInfoResult saved = HttpEngine.getLoginService().getUserInfo().blockingFirst().data;
        assertEquals("新昵称", saved.getName());
        assertEquals("长期主义", saved.getMeno());
        // The URL itself is the failure message, so a wrong prefix shows what was saved.
        assertTrue(saved.getHeadImg(), saved.getHeadImg().startsWith(Host.server().getBaseUrl() + "files/"));
        // Downloads the saved avatar with a plain OkHttp call and expects exactly the bytes
        // written above.
        assertArrayEquals(bytes, new OkHttpClient().newCall(new Request.Builder().url(saved.getHeadImg()).build()).execute().body().bytes());
    }

    @Test
    public void emptyNicknameIsRefusedAndCameraIsOffered() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        UserInfoActivity info = Host.start(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
        ((EditText) info.findViewById(R.id.et_nickname)).setText("  ");
        info.findViewById(R.id.bar_right_text).performClick();
        // The condition is already true; the call only lets the click's handling run before the
        // toast is read.
        Host.waitFor(() -> true);
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        info.findViewById(R.id.iv_header).performClick();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        allowPictureSelectorTap();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera_popu).performClick();
        // Only a class name containing Camera is required of the started activity.
        assertTrue(shadowOf(info).getNextStartedActivity().getComponent().getClassName().contains("Camera"));
    }

    /**
     * PictureSelector ignores a tap that comes within 800 ms of its last one (a static time in its
     * DoubleUtils); a tap left there by an earlier test in this JVM is cleared first.
     */
    private static void allowPictureSelectorTap() throws ReflectiveOperationException {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The field is static, hence the null target; zero puts any current time far past the 800
        // ms window.
        last.setLong(null, 0L);
    }

    /** A fresh account, logged in, with its profile kept as the program keeps it. */
    private static void login() {
        Host.login("135");
        LoginService s = HttpEngine.getLoginService();
        UserInfoResult u = s.getUserInfo().blockingFirst().data;
        SPKeys.saveUserInfo(u.getId(), u.getName(), u.getHeadImg(), u.getMeno(), u.getMobile(), u.getWxInfo(), u.getQqInfo());
    }

    /**
     * Lets the waitFor lambda read a reflected field, turning the checked IllegalAccessException
     * into an AssertionError that fails the test.
     */
    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
