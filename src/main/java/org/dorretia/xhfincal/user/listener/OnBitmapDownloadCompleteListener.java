/*
 * Callback contract reporting a downloaded bitmap, or a failure without details.
 */
package org.dorretia.xhfincal.user.listener;

import android.graphics.Bitmap;

public interface OnBitmapDownloadCompleteListener {

    void showBitmapSuccess(Bitmap bitmap);

    void onFail();
}
