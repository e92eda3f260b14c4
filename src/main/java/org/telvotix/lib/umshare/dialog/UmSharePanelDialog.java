/*
 * Offers a share panel, built on the Umeng share library, with five platform buttons and a cancel
 * button. The constructor prepares a web link item with title, description and thumbnail, and
 * keeps the same thumbnail as a separate image. Each platform click reads isShareImg at that
 * moment and hands either the link or the image to a ShareAction for that platform, then dismisses
 * the panel. The ShareListener passed in receives the share results.
 */
package org.telvotix.lib.umshare.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.telvotix.lib.umshare.R;
import org.telvotix.lib.umshare.util.ShareListener;

/**
 * 友盟分享panel
 */

public class UmSharePanelDialog extends Dialog {
    private Activity mActivity;
    private UMWeb web;
    /**
     * False by default, so the panel shares the link unless isShareImg(true) is called. It can
     * change before any click, because the click handlers read it each time.
     */
    private boolean isShareImg = false;
    private String title;
    private String content;
    private UMImage mImage;
    private ShareListener mShareListener;


    public UmSharePanelDialog(Context context, String title, String content, String desc, String shareUrl, ShareListener shareListener) {
        super(context, R.style.UmMyDialog);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        mActivity = (Activity) context;
        this.title = title;
        this.content = content;
        this.mShareListener = shareListener;
        // The bundled drawable is used both as the link's thumbnail and as the image sent in image
        // mode.
        mImage = new UMImage(mActivity, R.drawable.umeng_socialize_fav);
        web = new UMWeb(shareUrl);
        web.setTitle(title);
        web.setThumb(mImage);
        web.setDescription(desc);
    }

    public void isShareImg(boolean isImg) {
        isShareImg = isImg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.umeng_dialog_um_share_panel_layout);

        View btnQQ = findViewById(R.id.btn_qq);

        View btnQZone = findViewById(R.id.btn_qq_zone);
        View btnWeChat = findViewById(R.id.btn_we_chat);

        View btnWeChatCircle = findViewById(R.id.btn_we_chat_circle);
        View btnSina = findViewById(R.id.btn_sina);
        View btnCancel = findViewById(R.id.btn_cancel);


        btnQQ.setOnClickListener(new QQClick());
        btnQZone.setOnClickListener(new QZoneClick());
        btnWeChat.setOnClickListener(new WeChatClick());
        btnWeChatCircle.setOnClickListener(new WeChatCircleClick());
        btnSina.setOnClickListener(new SinaClick());
        btnCancel.setOnClickListener(new CancelClick());

    }


    /**
     * 分享链接的点击事件
     */
    private void shareUrlAction(SHARE_MEDIA share_media) {
        // Sends the title as accompanying text along with the prepared web item to the chosen
        // platform, and mShareListener receives the outcome.
        new ShareAction(mActivity)
                .withText(title)
                .withMedia(web)
                .setPlatform(share_media)
                .setCallback(mShareListener)
                .share();
        // The panel closes right after share() is called, without waiting for the listener's
        // result.
        dismiss();
    }


    /**
     * 分享图片的点击事件
     */
    private void shareImgAction(SHARE_MEDIA share_media) {
        // Image mode sends only the thumbnail image, with no title text and no link.
        new ShareAction(mActivity)
                .withMedia(mImage)
                .setPlatform(share_media)
                .setCallback(mShareListener)
                .share();
        dismiss();
    }

    /**
     * The five platform listeners differ only in the SHARE_MEDIA value they pass to the link or
     * image action.
     */
    class QQClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!isShareImg) {
                shareUrlAction(SHARE_MEDIA.QQ);
            } else {
                shareImgAction(SHARE_MEDIA.QQ);
            }
        }
    }

    class QZoneClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!isShareImg) {
                shareUrlAction(SHARE_MEDIA.QZONE);
            } else {
                shareImgAction(SHARE_MEDIA.QZONE);
            }
        }
    }

    class WeChatClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!isShareImg) {
                shareUrlAction(SHARE_MEDIA.WEIXIN);
            } else {
                shareImgAction(SHARE_MEDIA.WEIXIN);
            }
        }
    }

    class WeChatCircleClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            if (!isShareImg) {
                shareUrlAction(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                shareImgAction(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        }
    }

    class SinaClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            if (!isShareImg) {
                shareUrlAction(SHARE_MEDIA.SINA);
            } else {
                shareImgAction(SHARE_MEDIA.SINA);
            }
        }
    }

    /**
     * Closes the panel without starting any share.
     */
    class CancelClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    }
}
