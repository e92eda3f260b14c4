/*
 * Turns Umeng share callbacks into feedback in the stored context. Success and failure each open a
 * dialog with a text message, cancel shows a short toast, and start shows nothing. Each callback
 * builds a new dialog, so repeated results open separate dialogs.
 */
package org.telvotix.lib.umshare.util;

import android.content.Context;
import androidx.annotation.NonNull;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.telvotix.lib.umshare.dialog.UmShareFailDialog;
import org.telvotix.lib.umshare.dialog.UmShareSuccessDialog;

public class UMShareListenerImpl implements ShareListener {
    private Context mContext;

    public UMShareListenerImpl(@NonNull Context context) {
        mContext = context;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        UmShareSuccessDialog successDialog = new UmShareSuccessDialog(mContext);
        successDialog.setText("分享成功");
        successDialog.show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        UmShareFailDialog successDialog = new UmShareFailDialog(mContext);
        successDialog.setText("分享失败");
        successDialog.show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(mContext, "分享取消！", Toast.LENGTH_SHORT).show();
    }
}
