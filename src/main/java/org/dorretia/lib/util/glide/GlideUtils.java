/*
 * Loads an image model into an ImageView through Glide with animation turned off. Variants add a
 * placeholder, a fixed size, full source size or rounded corners. The class also downloads a file
 * into Glide's cache, blocking until done, and clears the memory cache. Each load is bound to the
 * lifecycle of the Context it is given.
 */
package org.dorretia.lib.util.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Glide图片加载（不带渐显动画）
 */
public class GlideUtils {
    /**
     * Holds no state, so the singleton only saves creating instances.
     */
    private static GlideUtils instance;

    public static synchronized GlideUtils getInstance() {
        if (instance == null) {
            instance = new GlideUtils();
        }
        return instance;
    }

    public void loadImageWithNoAnim(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).dontAnimate().into(imageView);
    }

    public void loadImageWithNoAnim(Context context, Object model, ImageView imageView, int placeholder) {
        // The same drawable is shown while loading and when loading fails.
        Glide.with(context).load(model).apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .dontAnimate().into(imageView);
    }

    public void loadImageWithNoAnim(Context context, Object model, int placeholder, ImageView imageView) {
        // The same call with placeholder and view in the other order.
        loadImageWithNoAnim(context, model, imageView, placeholder);
    }

    public void loadImageWithNoAnim(Context context, Object model, ImageView imageView, int width, int height) {
        // Decodes the image at width by height pixels instead of the view's size.
        Glide.with(context).load(model).apply(new RequestOptions().override(width, height))
                .dontAnimate().into(imageView);
    }

    /**
     * 按原图尺寸加载
     */
    public void loadImageWithNoAnimAndOriginal(Context context, Object model, ImageView imageView) {
        // SIZE_ORIGINAL decodes at the source's full size, so large images take memory in
        // proportion.
        Glide.with(context).load(model).apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                .dontAnimate().into(imageView);
    }

    public void loadCornerImage(Context context, Object model, ImageView imageView) {
        // Rounds the corners with a 10-pixel radius.
        Glide.with(context).load(model).apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .dontAnimate().into(imageView);
    }

    /**
     * 仅下载图片（须在子线程调用），返回本地文件路径，失败返回null
     */
    public String downloadImageOnly(Context context, String url) {
        try {
            // get() blocks until Glide has the file on disk, which is why this must run off the
            // main thread; the path points into Glide's cache.
            File file = Glide.with(context).downloadOnly().load(url).submit().get();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including interruption, gives null.
            return null;
        }
    }

    /**
     * 清除内存缓存（主线程）
     */
    public void clearMemory(Context context) {
        // Glide requires clearMemory to run on the main thread.
        Glide.get(context).clearMemory();
    }
}
