/*
 * Builds a shareable card that pairs the user's name with a QR code for a share URL carrying the
 * user's id, then snapshots the card as a bitmap for sharing through the Umeng share SDK. With a
 * head image set, a background thread downloads it and composes it into the QR code as the logo.
 * It then hands the result to showBitmapSuccess, which renders it on the UI thread and takes the
 * snapshot. Without a head image, the default avatar is used and the snapshot is taken at once in
 * onCreate. The share button passes the snapshot to SharePopupWindows, and mUMShareListener
 * reports the outcome.
 */
package org.dorretia.xhfincal.user.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.autolayout.AutoLinearLayout;

import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.util.system.ToastUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.popup.FailDialog;
import org.dorretia.xhfincal.popup.SharePopupWindows;
import org.dorretia.xhfincal.popup.SuccessDialog;
import org.dorretia.xhfincal.user.listener.OnBitmapDownloadCompleteListener;
import org.dorretia.xhfincal.utils.QRCode;

/**
 * 描述 分享应用程序界面
 */

public class UserShareAppUrlActivity extends CustomerActivity implements OnBitmapDownloadCompleteListener {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.btn_share)
    TextView btnShare;
    @BindView(R.id.iv_qr_code_url)
    ImageView ivQrCodeUrl;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    //头像
    ImageView ivShareLogo;
    //整个分享的View
    AutoLinearLayout llShareView;
    @BindView(R.id.bg_layout)
    AutoLinearLayout bgLayout;
    /**
     * Snapshot handed to the share popup; it stays null until one of the two snapshot paths has
     * run.
     */
    private UMImage imageLocal;
    /**
     * Set to this activity before the download thread starts; the thread calls it to deliver the
     * finished QR bitmap.
     */
    private OnBitmapDownloadCompleteListener onBitmapDownloadCompleteListener;
    /**
     * Each outcome clears the SharePopupWindows singleton; success and error show a dialog, and
     * cancel shows a short toast.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            SuccessDialog successDialog = new SuccessDialog(UserShareAppUrlActivity.this);
            successDialog.setText("分享成功");
            successDialog.show();
            SharePopupWindows.getInstance().clear();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.e("平台：" + platform + "，错误：" + t.toString());
            SharePopupWindows.getInstance().clear();
            FailDialog failDialog = new FailDialog(UserShareAppUrlActivity.this);
            failDialog.show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShortToast(UserShareAppUrlActivity.this, "分享取消！");
            SharePopupWindows.getInstance().clear();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_share_app_url);
        ButterKnife.bind(this);

        llShareView = (AutoLinearLayout) findViewById(R.id.ll_share_view);
        ivShareLogo = (ImageView) findViewById(R.id.iv_share_logo);

        // The URL embeds the current user's id, so BaseApp.userEntity must be set before this
        // screen opens.
        final String url = "http://media.example/app.htm?channelCode=1&uid=" + BaseApp.userEntity.getId();
        tvUserName.setText(BaseApp.userEntity.getName());

        //头像不为空的时候，实现网络下载并保存到本地方法
        if (!TextUtils.isEmpty(BaseApp.userEntity.getHeadimg())) {
            LogUtils.e(BaseApp.userEntity.getHeadimg());

            setOnBitmapDownloadCompleteListener(this);
            /**
             * 【描述】:下载用户头像，合并二维码
             */
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The download runs on this worker thread. The String it returns is used as a
                    // file path for decodeFile, which yields null if the file cannot be decoded.
                    String imgUrl = BaseApp.userEntity.getHeadimg();
                    String urlPath = GlideUtils.getInstance().downloadImageOnly(UserShareAppUrlActivity.this, imgUrl);
                    Bitmap bitmap = BitmapFactory.decodeFile(urlPath);
                    if (null != bitmap) {
                        // The QR code is 500 in size, with the avatar as its logo. If decoding or
                        // composition gives null, the default avatar is used instead, so each of
                        // the three branches calls the listener with a QR code.
                        Bitmap showBitMap = QRCode.createQRCodeWithLogo(url, 500, bitmap);
                        if (null != showBitMap) {
                            LogUtils.e("添加头像");
                            onBitmapDownloadCompleteListener.showBitmapSuccess(showBitMap);
                        } else {
                            LogUtils.e("添加头像失败");
                            onBitmapDownloadCompleteListener.showBitmapSuccess(QRCode.createQRCodeWithLogo(url, 500,
                                    BitmapFactory.decodeResource(getResources(), R.mipmap.share_default_avatar)));
                        }
                    } else {
                        LogUtils.e("添加头像失败");
                        onBitmapDownloadCompleteListener.showBitmapSuccess(QRCode.createQRCodeWithLogo(url, 500,
                                BitmapFactory.decodeResource(getResources(), R.mipmap.share_default_avatar)));
                    }
                }
            }).start();

        } else {
            LogUtils.e("添加头像失败");
            // With no head image, the QR code uses the default avatar and is set synchronously, so
            // the snapshot can be taken right here.
            Bitmap bitmap = QRCode.createQRCodeWithLogo(url, 500,
                    BitmapFactory.decodeResource(getResources(), R.mipmap.share_default_avatar));
            ivQrCodeUrl.setImageBitmap(bitmap);

            //获取分享的layout的快照
            llShareView.setDrawingCacheEnabled(true);
            llShareView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            llShareView.layout(0, 0, llShareView.getMeasuredWidth(), llShareView.getMeasuredHeight());


            // The cache bitmap is copied before the cache is turned off, since disabling it lets
            // the view discard that bitmap.
            Bitmap bitMap = Bitmap.createBitmap(llShareView.getDrawingCache());
            llShareView.setDrawingCacheEnabled(false);

            imageLocal = new UMImage(this, bitMap);
            // The same snapshot serves as both the shared image and its thumbnail.
            imageLocal.setThumb(new UMImage(this, bitMap));
        }
    }


    @OnClick({R.id.btn_share, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                // Shares imageLocal with a fixed title and description; mUMShareListener receives
                // the outcome.
                SharePopupWindows.getInstance().initSharePopupWindowsForImage(this, imageLocal, "晨风资讯",
                        "专注财经新闻资讯，与财经现场、金融机构、大咖名人零距离！", null, mUMShareListener);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from the share target apps to the Umeng SDK so mUMShareListener gets
        // its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void setOnBitmapDownloadCompleteListener(OnBitmapDownloadCompleteListener onBitmapDownloadCompleteListener) {
        this.onBitmapDownloadCompleteListener = onBitmapDownloadCompleteListener;
    }

    @Override
    public void showBitmapSuccess(final Bitmap qrBitmap) {
        // Called from the download thread, so view updates are posted to the UI thread; the
        // snapshot steps then match the ones in onCreate.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("展示图片");
                ivQrCodeUrl.setImageBitmap(qrBitmap);

                llShareView.setDrawingCacheEnabled(true);
                llShareView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                llShareView.layout(0, 0, llShareView.getMeasuredWidth(), llShareView.getMeasuredHeight());


                Bitmap bitMap = Bitmap.createBitmap(llShareView.getDrawingCache());
                llShareView.setDrawingCacheEnabled(false);

                imageLocal = new UMImage(UserShareAppUrlActivity.this, bitMap);
                imageLocal.setThumb(new UMImage(UserShareAppUrlActivity.this, bitMap));
            }
        });
    }

    @Override
    public void onFail() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng share resources held for this activity.
        UMShareAPI.get(this).release();
    }
}
