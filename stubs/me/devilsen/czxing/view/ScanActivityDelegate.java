// Stand-in for czxing's ScanActivityDelegate (me.devilsen.czxing.view): holds the delegates the scan screen
// reports to.
package me.devilsen.czxing.view;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;

public class ScanActivityDelegate {
    private static final ScanActivityDelegate INSTANCE = new ScanActivityDelegate();

    OnClickAlbumDelegate onClickAlbumDelegate;
    OnScanDelegate onScanDelegate;

    public static ScanActivityDelegate getInstance() {
        return INSTANCE;
    }

    public void setOnClickAlbumDelegate(OnClickAlbumDelegate delegate) {
        onClickAlbumDelegate = delegate;
    }

    /**
     * The delegate is stored but never called in this stub, unlike czxing, which calls it with
     * each code it decodes.
     */
    public void setScanResultDelegate(OnScanDelegate delegate) {
        onScanDelegate = delegate;
    }

    public interface OnScanDelegate {
        void onScanResult(Activity activity, String result, BarcodeFormat format);
    }

    public interface OnClickAlbumDelegate {
        void onClickAlbum(Activity activity);

        void onSelectData(int requestCode, Intent data);
    }
}
