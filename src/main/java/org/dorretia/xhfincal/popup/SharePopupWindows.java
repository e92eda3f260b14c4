/*
 * Shows a full-screen share panel with five platform buttons and passes the chosen platform to the
 * share SDK, sending either a web card or a bare image. Callers use the single instance from
 * getInstance and call one of the init methods. Each init method stores the activity, listener,
 * url, image and web card in fields, then calls showPopuWindows. A button click reads those fields
 * through onClick and shareUrlAction or shareImgAction, so a share always uses whatever the latest
 * init call stored. The activity window is dimmed when the panel opens and restored when it is
 * dismissed.
 */
package org.dorretia.xhfincal.popup;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.utils.TextVerUtils;

/**
 * 分享控制类
 * 弹出按钮：微信好友、微信朋友圈、新浪微博、QQ、QQ空间
 */
public class SharePopupWindows implements View.OnClickListener {

    /**
     * Created lazily by getInstance. Every init call overwrites the fields below, so state for
     * only one share panel is held at a time.
     */
    private static SharePopupWindows mInstance = null;
    private CustomerActivity mActivity;
    private PopupWindow mPopupWindow;
    private View mLayout;
    /**
     * Every init method replaces this before the panel is shown.
     */
    private String url = "http://share.example/app.htm";
    private UMImage mImage;
    private UMWeb web;
    private String title;

    /**
     * Only the btn_cancel branch of onClick sets this to false, and that branch then also resets
     * the window alpha itself.
     */
    private boolean isButton = true;
    /**
     * Starts a query string when the default address is used. last2 is appended instead when the
     * caller gives a URL, because that URL may already carry a query. Both end with the uid key,
     * so the user id goes last.
     */
    private String last = "?channelCode=1&uid=";
    private String last2 = "&channelCode=1&uid=";

    private UMShareListener mUMShareListener;
    /**
     * Read by onClick to choose shareImgAction (true) or shareUrlAction (false); every init method
     * sets it.
     */
    private boolean isShareImg = false;

    private SharePopupWindows() {

    }


    /**
     * Double-checked lazy creation. The outer null test skips the lock after the first call, and
     * the inner test stops two threads that both passed the outer test from each creating an
     * instance.
     */
    public static SharePopupWindows getInstance() {
        if (mInstance == null) {
            synchronized (SharePopupWindows.class) {
                if (mInstance == null) {
                    mInstance = new SharePopupWindows();
                }
            }
        }
        return mInstance;
    }

    /**
     * Marks the next share as image-only, so onClick sends the given mImage through
     * shareImgAction. url is built by the same rule as the five-argument web share, and the panel
     * always shows all five platforms.
     */
    public void initSharePopupWindowsForImage(CustomerActivity activity, UMImage mImage, String
            title, String desc, String mUrl, UMShareListener umShareListener) {
        isShareImg = true;
        this.url = "http://share.example/app.htm" + last;
        if (BaseApp.userEntity != null && BaseApp.userEntity.getId() != null) {
            this.url = "http://share.example/app.htm" + last + BaseApp.userEntity.getId();
        }
        if (!TextVerUtils.CheckNull(mUrl)) {
            this.url = mUrl + last2;
            if (BaseApp.userEntity != null && BaseApp.userEntity.getId() != null) {
                this.url = mUrl + last2 + BaseApp.userEntity.getId();
            }
        }
        mUMShareListener = umShareListener;
        mActivity = activity;
        this.mImage = mImage;
        showPopuWindows(mActivity, false);
    }


    /**
     * 分享网页，可只显示微信
     *
     * @param mUrl     分享url
     * @param imgUrl   分享图片路径
     */
    public void initSharePopupWindows(CustomerActivity activity, String title, String desc, String mUrl, String imgUrl, boolean onlyWeChat, UMShareListener umShareListener) {
        isShareImg = false;
        // The caller's URL is used unchanged here, with no channel or uid suffix added.
        this.url = mUrl;
        mActivity = activity;
        mUMShareListener = umShareListener;

        // A non-empty imgUrl becomes the thumbnail; otherwise the bundled app_share_logo is used.
        if (!TextVerUtils.CheckNull(imgUrl)) {
            mImage = new UMImage(activity, imgUrl);
        } else {
            mImage = new UMImage(activity, R.mipmap.app_share_logo);
        }
        // The web card takes the url as it stands at this point, so url must be final before this
        // line.
        web = new UMWeb(this.url);
        web.setTitle(title);//标题
        web.setThumb(mImage);  //缩略图
        web.setDescription(desc);//描述
        this.title = title;
        // When onlyWeChat is true, showPopuWindows hides the QQ, QZone and Sina buttons.
        showPopuWindows(activity, onlyWeChat);
    }




    /**
     * 公用逻辑，分享固定logo
     */
    public void initSharePopupWindows(CustomerActivity activity, String title, String desc, String mUrl, UMShareListener umShareListener) {
        isShareImg = false;
        // Sets the fallback first, then overrides it. With an empty mUrl and user id 42, the
        // result is the default address plus ?channelCode=1&uid=42. With mUrl P, it becomes
        // P&channelCode=1&uid=42. With no user or no id, the URL ends at uid= with nothing after
        // it.
        url = "http://share.example/app.htm" + last;
        if (BaseApp.userEntity != null && BaseApp.userEntity.getId() != null) {
            url = "http://share.example/app.htm" + last + BaseApp.userEntity.getId();
        }
        if (!TextVerUtils.CheckNull(mUrl)) {
            url = mUrl + last2;
            if (BaseApp.userEntity != null && BaseApp.userEntity.getId() != null) {
                url = mUrl + last2 + BaseApp.userEntity.getId();
            }
        }
        mActivity = activity;
        mUMShareListener = umShareListener;
        // This variant always uses the bundled logo as the thumbnail, whatever the caller passes.
        mImage = new UMImage(activity, R.mipmap.app_share_logo);
        web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(mImage);  //缩略图
        web.setDescription(desc);//描述
        this.title = title;
        showPopuWindows(activity, false);
    }


    /**
     * 分享H5页面，url原样使用
     */
    public void initSharePopupWindowsForH5Html(CustomerActivity activity, String title, String desc, String
            mUrl, String imgUrl, UMShareListener umShareListener) {
        isShareImg = false;
        // H5 pages keep their URL exactly as given, with no channel or uid suffix.
        url = mUrl;
        mActivity = activity;
        mUMShareListener = umShareListener;

        if (!TextVerUtils.CheckNull(imgUrl)) {
            mImage = new UMImage(activity, imgUrl);
        } else {
            mImage = new UMImage(activity, R.mipmap.app_share_logo);
        }
        web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(mImage);  //缩略图
        web.setDescription(desc);//描述
        this.title = title;
        showPopuWindows(activity, false);
    }


    /**
     * 分享网页，url附加渠道和用户id
     */
    public void initSharePopupWindows(CustomerActivity activity, String title, String desc, String mUrl, String imgUrl, UMShareListener umShareListener) {
        // Uses the same URL rule as the four-argument variant, plus an optional thumbnail URL as
        // in the onlyWeChat variant.
        isShareImg = false;
        url = "http://share.example/app.htm" + last;
        if (BaseApp.userEntity != null && BaseApp.userEntity.getId() != null) {
            url = "http://share.example/app.htm" + last + BaseApp.userEntity.getId();
        }
        if (!TextVerUtils.CheckNull(mUrl)) {
            url = mUrl + last2;
            if (BaseApp.userEntity != null && BaseApp.userEntity.getId() != null) {
                url = mUrl + last2 + BaseApp.userEntity.getId();
            }
        }
        mActivity = activity;
        mUMShareListener = umShareListener;

        if (!TextVerUtils.CheckNull(imgUrl)) {
            mImage = new UMImage(activity, imgUrl);
        } else {
            mImage = new UMImage(activity, R.mipmap.app_share_logo);
        }
        web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(mImage);  //缩略图
        web.setDescription(desc);//描述
        this.title = title;
        showPopuWindows(activity, false);
    }

    /**
     * Inflates a new layout and creates a new PopupWindow on every call; the previous window is
     * not reused.
     */
    private void showPopuWindows(CustomerActivity activity, boolean onlyWeChat) {
        // Dims the activity before showing the panel; the dismiss listener below undoes this.
        activity.setWindowsAlpha();
        mLayout = LayoutInflater.from(activity).inflate(R.layout.popu_share__wechat_qq_sina, null);
        // The panel covers the whole window and takes focus. The fully transparent background
        // keeps the dimmed activity visible behind the buttons.
        mPopupWindow = new PopupWindow(mLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mPopupWindow.setBackgroundDrawable(dw);
        // The panel is anchored to the decor view, so the activity's window must already be
        // attached when an init method runs.
        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        View btnWechatCircle = (View) mLayout.findViewById(R.id.btn_wechat_circle_share_popu);
        View btnWechat = (View) mLayout.findViewById(R.id.btn_wechat_share_popu);
        View btnSina = (View) mLayout.findViewById(R.id.btn_sina_share_popu);
        View btnQQ = (View) mLayout.findViewById(R.id.btn_qq_share_popu);
        View btnQZone = (View) mLayout.findViewById(R.id.btn_qqzone_share_popu);
        View btnCancel = (View) mLayout.findViewById(R.id.btn_cancel);
        View btnCancel2 = (View) mLayout.findViewById(R.id.btn_cancel_popup_share);
        // All seven buttons route to onClick. btn_cancel_popup_share matches no case there, so
        // pressing it only dismisses the panel.
        btnWechatCircle.setOnClickListener(this);
        btnWechat.setOnClickListener(this);
        btnSina.setOnClickListener(this);
        btnQQ.setOnClickListener(this);
        btnQZone.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnCancel2.setOnClickListener(this);
//         监听PopupWindow消失事件
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the alpha set by setWindowsAlpha. This runs on every dismissal,
                // including the one onClick makes after each click.
                mActivity.resetWindowsAlpha();
            }
        });
        // Hidden after the panel is shown. GONE also removes their space from the layout.
        if (onlyWeChat) {
            btnQQ.setVisibility(View.GONE);
            btnQZone.setVisibility(View.GONE);
            btnSina.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Reset on every click, so an earlier cancel does not carry over.
        isButton = true;
        switch (v.getId()) {
            case R.id.btn_cancel:
                isButton = false;
                break;
            case R.id.btn_wechat_share_popu:
                if (!isShareImg) {
                    shareUrlAction(SHARE_MEDIA.WEIXIN);
                } else {
                    shareImgAction(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.btn_wechat_circle_share_popu:
                if (!isShareImg) {
                    shareUrlAction(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    shareImgAction(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                break;
            case R.id.btn_qq_share_popu:
                if (!isShareImg) {
                    shareUrlAction(SHARE_MEDIA.QQ);
                } else {
                    shareImgAction(SHARE_MEDIA.QQ);
                }
                break;
            case R.id.btn_qqzone_share_popu:
                if (!isShareImg) {
                    shareUrlAction(SHARE_MEDIA.QZONE);
                } else {
                    shareImgAction(SHARE_MEDIA.QZONE);
                }
                break;
            case R.id.btn_sina_share_popu:
                if (!isShareImg) {
                    shareUrlAction(SHARE_MEDIA.SINA);
                } else {
                    shareImgAction(SHARE_MEDIA.SINA);
                }
                break;
        }
        // Every click closes the panel, whichever button was pressed. Dismissal also fires the
        // OnDismissListener.
        mPopupWindow.dismiss();
        // Only after btn_cancel is the alpha reset here, in addition to the reset in the dismiss
        // listener.
        if (!isButton) {
            mActivity.resetWindowsAlpha();
        }
    }


    /**
     * Sends the title as text together with the web card from the latest web init call. Results go
     * to the stored listener.
     */
    private void shareUrlAction(SHARE_MEDIA mShareMedia) {
        // Sets BaseApp.isShareAction before handing off to the SDK, here and in shareImgAction;
        // nothing in this class clears it.
        BaseApp.isShareAction = true;
        LogUtils.e("图文分享");
        new ShareAction(mActivity).withText(title).withMedia(web).setPlatform(mShareMedia)   //传入平台
                .setCallback(mUMShareListener)//回调监听器
                .share();
    }


    private void shareImgAction(SHARE_MEDIA id) {
        BaseApp.isShareAction = true;
        LogUtils.e("分享图片,");
        new ShareAction(mActivity).withMedia(mImage).setPlatform(id).setCallback(mUMShareListener).share();
    }


    /**
     * Closes the panel shown most recently. Does nothing if no panel has been created yet.
     */
    public void clear() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

}
