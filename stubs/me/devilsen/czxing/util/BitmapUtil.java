// Stand-in for czxing's BitmapUtil (me.devilsen.czxing.util): loads an image file scaled down to a size the
// decoder handles (longest side at most 1280 px).
package me.devilsen.czxing.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {
    private static final int MAX_SIDE = 1280;

    /** Null when the path is null or not a readable image. */
    public static Bitmap getDecodeAbleBitmap(String picturePath) {
        if (picturePath == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(picturePath, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return decode(picturePath, options);
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
