package org.dorretia.xhfincal.utils.glide;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Glide loads for the newer screens.
 */
public class NewGlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).into(imageView);
    }

    public static void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadImageFitCenter(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).fitCenter().into(imageView);
    }

    public static void loadImageWithPlaceholder(Context context, String url, int placeholder, ImageView imageView) {
        // The same drawable shows while the image loads and when the load fails.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * ratio is width over height: with a ratio above 0 the view's height is set from its laid-out
     * width (1.77 gives 16:9), 0 keeps the view's own size.
     */
    public static void loadImageWithRatio(Context context, String url, ImageView imageView, float ratio) {
        // A ratio at or below 0 leaves the view's size alone.
        if (ratio > 0) {
            // Posted so the width is read after layout. A width that is still 0 leaves the height
            // unchanged.
            imageView.post(() -> {
                int width = imageView.getWidth();
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                if (width > 0 && params != null) {
                    // Rounded to nearest: width 1080 at ratio 1.77 gives 1080 / 1.77 + 0.5 =
                    // 610.7, so 610.
                    int height = (int) (width / ratio + 0.5f);
                    // Only a changed height is set, which avoids another layout pass.
                    if (params.height != height) {
                        params.height = height;
                        imageView.setLayoutParams(params);
                    }
                }
            });
        }
        // The load starts at once and does not wait for the resize.
        Glide.with(context).load(url).into(imageView);
    }

    /** The circle list's form of loadImageWithRatio: the same sizing and load. */
    public static void loadImageWithRatio2(Context context, String url, ImageView imageView, float ratio) {
        loadImageWithRatio(context, url, imageView, ratio);
    }
}
