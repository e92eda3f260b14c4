/*
 * Builds a share dialog and sends content through the Umeng share SDK to WeChat, WeChat Moments,
 * QQ, QZone or Sina Weibo. showShareDialog fills the dialog from a ShareModel. Each platform
 * button passes the same model and mode to shareAction and then closes the dialog. Mode 2 shares a
 * poster image taken from the model's bitmap or image string; any other mode shares a web link
 * card with title, description and an app logo thumbnail. Tapping the poster text opens a second
 * copy of the dialog in mode 2 with the poster image shown.
 */
package org.dorretia.xhfincal.component.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.dorretia.basecore.log.CoreLog;
import org.dorretia.lib.util.system.ToastUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;
import org.dorretia.xhfincal.widget.dialog.AlertDialog;

/**
 * Holds no instance state; every member is static or nested, so callers use it only through
 * showShareDialog.
 */
public class ShareDialog {

    private static final String TAG = "ShareDialog";

    /**
     * 显示分享弹窗（staceWay 为 2 时分享海报）
     */
    public static void showShareDialog(Activity context, final ShareModel shareModel, final int staceWay, boolean showBillText, boolean showBillImage) {
        // Poster mode needs an image. With staceWay 2, an empty bill and a null bitmap, no dialog
        // is built; a short toast and an error log of the whole model appear instead. A non-empty
        // bill or any bitmap lets it through.
        if (staceWay == 2 && TextUtils.isEmpty(shareModel.bill) && shareModel.billBitmap == null) {
            ToastUtils.showShortToast(BaseApp.getContext(), "分享海报失败");
            CoreLog.e(TAG, "分享海报失败，缺少图片！" + shareModel.toString());
            return;
        }
        // The dialog is built non-cancelable, so closing relies on the cancel button, a share
        // button or the poster text. Bottom placement is turned off whenever the poster image is
        // shown.
        AlertDialog mShareDialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.dialog_common_share)
                .fromBottom(!showBillImage)
                .setCancelable(false)
                .fullWidth()
                .create();
        mShareDialog.setVisibility(R.id.tv_bill, showBillText ? View.VISIBLE : View.GONE);
        mShareDialog.setVisibility(R.id.iv_bill, showBillImage ? View.VISIBLE : View.GONE);
        if (showBillImage) {
            // A bitmap wins over the bill string; the string is only loaded through the Glide
            // helper, fit-center, when no bitmap exists.
            if (shareModel.billBitmap != null) {
                ((ImageView) mShareDialog.getView(R.id.iv_bill)).setImageBitmap(shareModel.billBitmap);
            } else {
                NewGlideUtils.loadImageFitCenter(context, shareModel.bill, (ImageView) mShareDialog.getView(R.id.iv_bill));
            }
        }
        // Cancel only closes the dialog; nothing is shared and the model's listener is not called.
        mShareDialog.setOnClickListener(R.id.btn_cancel, v -> mShareDialog.dismiss());
        // Every platform button follows the same order: share with this dialog's mode and model
        // unchanged, then dismiss.
        mShareDialog.setOnClickListener(R.id.tv_wechat, v -> {
            shareAction(context, staceWay, SHARE_MEDIA.WEIXIN, shareModel);
            mShareDialog.dismiss();
        });
        mShareDialog.setOnClickListener(R.id.tv_wechat_circle, v -> {
            shareAction(context, staceWay, SHARE_MEDIA.WEIXIN_CIRCLE, shareModel);
            mShareDialog.dismiss();
        });
        mShareDialog.setOnClickListener(R.id.tv_qq, v -> {
            shareAction(context, staceWay, SHARE_MEDIA.QQ, shareModel);
            mShareDialog.dismiss();
        });
        mShareDialog.setOnClickListener(R.id.tv_qq_circle, v -> {
            shareAction(context, staceWay, SHARE_MEDIA.QZONE, shareModel);
            mShareDialog.dismiss();
        });
        mShareDialog.setOnClickListener(R.id.tv_sina, v -> {
            shareAction(context, staceWay, SHARE_MEDIA.SINA, shareModel);
            mShareDialog.dismiss();
        });
        // Re-enters showShareDialog in poster mode with the text hidden and the image shown, so
        // the new dialog is shown before this one is dismissed. If the model has neither bill nor
        // bitmap, only the failure toast appears and this dialog still closes.
        mShareDialog.setOnClickListener(R.id.tv_bill, v -> {
            showShareDialog(context, shareModel, 2, false, true);
            mShareDialog.dismiss();
        });
        mShareDialog.show();
    }

    /**
     * shareType 2 sends a UMImage; any other value sends a UMWeb link card. Both paths report the
     * outcome to the model's listener.
     */
    private static void shareAction(Activity context, int shareType, SHARE_MEDIA share_media, ShareModel shareModel) {
        if (shareType == 2) {
            UMImage image;
            // The same source, bitmap first, else bill string, serves as both the shared image and
            // its thumbnail.
            if (shareModel.billBitmap != null) {
                image = new UMImage(context, shareModel.billBitmap);
                image.setThumb(new UMImage(context, shareModel.billBitmap));
            } else {
                image = new UMImage(context, shareModel.bill);
                image.setThumb(new UMImage(context, shareModel.bill));
            }
            new ShareAction(context)
                    .withMedia(image)
                    .setPlatform(share_media)
                    .setCallback(shareModel.uMShareListener)
                    .share();
        } else {
            UMImage image;
            // THEME_COVER 1 picks the grey logo as link thumbnail; any other value picks the
            // normal logo.
            if (BaseApp.THEME_COVER == 1) {
                image = new UMImage(context, R.mipmap.app_logo_grey);
            } else {
                image = new UMImage(context, R.mipmap.app_logo);
            }
            final UMWeb web = new UMWeb(shareModel.url);
            web.setTitle(shareModel.title);//标题
            web.setThumb(image);  //缩略图
            // A null or empty description becomes a single space, so a non-empty string is always
            // set on the card.
            web.setDescription(TextUtils.isEmpty(shareModel.desc) ? " " : shareModel.desc);//描述
            // The title goes out twice: as plain text and as the link card's title.
            new ShareAction(context)
                    .withText(shareModel.title)
                    .withMedia(web)
                    .setPlatform(share_media)
                    .setCallback(shareModel.uMShareListener)
                    .share();
        }
    }

    /**
     * Carries share content: title, desc and url for link mode, bill string or billBitmap for
     * poster mode, plus the result listener passed to the SDK.
     */
    public static class ShareModel {
        private String shareIcon;
        private String title;
        private String desc;
        private String url;
        private UMShareListener uMShareListener;
        private String bill;
        private Bitmap billBitmap;

        public ShareModel(String shareIcon, String title, String desc, String url, String bill, UMShareListener listener) {
            this.shareIcon = shareIcon;
            this.title = title;
            this.desc = desc;
            this.url = url;
            uMShareListener = listener;
            this.bill = bill;
        }

        /**
         * Poster-only model from an image string; title, desc and url stay null, so it fits the
         * staceWay 2 path.
         */
        public ShareModel(String bill, UMShareListener listener) {
            this.bill = bill;
            this.uMShareListener = listener;
        }

        /**
         * Poster-only model from a bitmap, which is used ahead of any bill string for both display
         * and sharing.
         */
        public ShareModel(Bitmap billBitmap, UMShareListener listener) {
            this.billBitmap = billBitmap;
            this.uMShareListener = listener;
        }

        /**
         * Printed in the error log when poster mode finds no image.
         */
        @Override
        public String toString() {
            return "ShareModel{" +
                    "shareIcon='" + shareIcon + '\'' +
                    ", title='" + title + '\'' +
                    ", desc='" + desc + '\'' +
                    ", url='" + url + '\'' +
                    ", uMShareListener=" + uMShareListener +
                    ", bill='" + bill + '\'' +
                    ", billBitmap=" + billBitmap +
                    '}';
        }
    }
}
