// Stand-in for the UMeng share SDK's UMImage (com.umeng.socialize.media): an image to share (bitmap, URL or
// resource id) with its thumbnail.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    final Object source;
    UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        source = bitmap;
    }

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, int resId) {
        source = resId;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
