/*
 * Runs the capture-or-pick image flow for one activity. takePhoto or selectPhoto starts a system
 * activity, and its result must be passed to attachToActivityForResult. That call either hands the
 * image to the listener or, when shouldCrop is set, starts a square crop and reports the cropped
 * file on the next result. photoFile, photoUri and cropFile persist between these calls, so the
 * same instance must receive the result of the request it started. New files are named from a
 * prefix plus the current milliseconds, in the external cache dir or in the internal one when that
 * is null.
 */
package org.dorretia.lib.util.system;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照或从相册选图（可裁剪），结果经PhotoSelectListener交回；须在Activity的onActivityResult中调用attachToActivityForResult
 */
public class PhotoSelectUtils {
    /**
     * These are the request codes attachToActivityForResult switches on; a result with any other
     * code is ignored.
     */
    public static final int REQ_TAKE_PHOTO = 10001;
    public static final int REQ_SELECT_PHOTO = 10002;
    public static final int REQ_ZOOM_PHOTO = 10003;

    private final Activity activity;
    private final PhotoSelectListener listener;
    private final boolean shouldCrop;
    private File photoFile;
    private Uri photoUri;
    private File cropFile;

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }

    public PhotoSelectUtils(Activity activity, PhotoSelectListener listener, boolean shouldCrop) {
        this.activity = activity;
        this.listener = listener;
        this.shouldCrop = shouldCrop;
    }

    private File newImageFile(String prefix) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    private Uri uriOf(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    public void takePhoto() {
        photoFile = newImageFile("photo_");
        photoUri = uriOf(photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQ_TAKE_PHOTO);
    }

    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQ_SELECT_PHOTO);
    }

    private void zoomPhoto(Uri inputUri) {
        cropFile = newImageFile("crop_");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inputUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // return-data false together with EXTRA_OUTPUT asks the cropper to write into cropFile
        // rather than return a bitmap in the intent. The ClipData copy of the uri carries the
        // grant flags to the cropper.
        intent.putExtra("return-data", false);
        Uri cropUri = uriOf(cropFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.setClipData(ClipData.newRawUri("output", cropUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQ_ZOOM_PHOTO);
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result ends the flow with no callback and leaves the file fields
        // as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_TAKE_PHOTO:
                if (shouldCrop) {
                    zoomPhoto(photoUri);
                } else if (listener != null) {
                    listener.onFinish(photoFile, photoUri);
                }
                break;
            case REQ_SELECT_PHOTO:
                if (data == null || data.getData() == null) {
                    return;
                }
                Uri uri = data.getData();
                if (shouldCrop) {
                    zoomPhoto(uri);
                } else if (listener != null) {
                    File file = copyToFile(uri);
                    // When copying fails, the listener gets a null file together with the original
                    // picked uri.
                    listener.onFinish(file, file != null ? Uri.fromFile(file) : uri);
                }
                break;
            case REQ_ZOOM_PHOTO:
                // cropFile stays null until zoomPhoto has run, so a crop result without a started
                // crop is dropped.
                if (listener != null && cropFile != null) {
                    listener.onFinish(cropFile, Uri.fromFile(cropFile));
                }
                break;
        }
    }

    /**
     * 相册返回的content uri复制为本地文件，便于上传
     */
    private File copyToFile(Uri uri) {
        // First tries the MediaStore DATA column for a path and returns that file as is if it
        // exists. Otherwise, or when the query yields nothing, it streams the content into a new
        // pick_ file in 8 KB chunks. It returns null when the stream cannot be opened or copying
        // throws.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    if (path != null && new File(path).exists()) {
                        return new File(path);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        File file = newImageFile("pick_");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
