/*
 * Shows a share screen with the user's nickname and a QR code that encodes a download link
 * carrying the stored user id, then hands that QR bitmap to a share dialog. initView reads the
 * stored nickname and id and fills the nickname view. It then starts a background thread that
 * builds the QR bitmap and posts it to the image view on the UI thread. Tapping the share view
 * passes the bitmap and the listener to ShareDialog. The listener reports each outcome as a toast,
 * and onActivityResult forwards results to UMShareAPI so the share SDK can deliver those
 * callbacks.
 */
package org.dorretia.xhfincal.component.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.dorretia.basecore.utils.SharedPreferencesUtil;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.common.ShareDialog;
import org.dorretia.xhfincal.utils.QRCode;
import org.dorretia.xhfincal.widget.navigationbar.DefaultNavigationBar;

public class ShareAppActivity extends BusCoreActivity {

    @BindView(R.id.iv_zxing)
    ImageView ivZxing;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    /**
     * Written by the generation thread in initView and read on the UI thread when the share dialog
     * opens; it stays null until that thread has assigned it.
     */
    private Bitmap qrCode;

    /**
     * Starts this screen without extras, so everything it shows comes from stored preferences.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, ShareAppActivity.class));
    }

    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("分享App")
                .builder();
    }

    @Override
    protected void initView() {
        // Each lookup falls back to an empty string when the key is absent.
        final String nickname = SharedPreferencesUtil.getInstance(getContext()).getString("key_user_nickname", "");
        SharedPreferencesUtil.getInstance(getContext()).getString("key_user_header_url", "");
        final String userId = SharedPreferencesUtil.getInstance(getContext()).getString("key_user_id", "");

        tvNickname.setText(nickname);
        // The user id is appended as the last query parameter without escaping; for example, id 42
        // gives a link ending in uid=42.
        final String shareUrl = "https://app.example/download?channelCode=1&uid=" + userId;

        // the QR code is generated off the UI thread
        new Thread(() -> {
            // Builds a 200-pixel black code over the share logo; this runs on the worker thread so
            // the encoding work does not block the UI.
            qrCode = QRCode.createQRCode(ShareAppActivity.this, shareUrl, R.mipmap.app_logo_share, 200, Color.BLACK);
            // View calls must happen on the main thread, so the finished bitmap is handed back
            // through runOnUiThread.
            runOnUiThread(() -> ivZxing.setImageBitmap(qrCode));
        }).start();
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_share)
    public void onTvShareClicked() {
        // Wraps whatever qrCode holds at tap time, together with the listener below, into the
        // model the dialog shares.
        ShareDialog.showShareDialog(this, new ShareDialog.ShareModel(qrCode, mUMShareListener), 2, false, false);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_share_app;
    }

    /**
     * Receives the share SDK's outcome: success, failure and cancel each show a toast, failures
     * also print the stack trace, and the start event is ignored.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast("分享成功！");
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            t.printStackTrace();
            showToast("分享失败！");
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast("分享取消！");
        }
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK learns the result of the platform screen it opened only through this
        // forwarding, so removing it would leave the listener above uncalled.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
