/*
 * Maps one of three platform names to an Umeng SHARE_MEDIA value and asks Umeng's share API for
 * that platform's user info, reporting through the given listener. onActivityResult passes an
 * activity's result on to the same API so that the login flow can finish. A single shared instance
 * is created lazily and handed out.
 */
package org.telvotix.lib.umshare.util;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareApiHelper implements UMShareApi {
    public final static String WE_XIN = "WeXin";
    public final static String QQ = "QQ";
    public final static String SINA = "Sina";

    private static ShareApiHelper instance;

    private ShareApiHelper() {
    }

    /**
     * The instance is built on the first call; the second null check, made under the class lock,
     * stops two racing threads from each building one.
     */
    public static ShareApiHelper getInstance() {
        if (instance == null) {
            synchronized (ShareApiHelper.class) {
                if (instance == null)
                    instance = new ShareApiHelper();
            }
        }
        return instance;
    }

    @Override
    public void getPlatformInfo(Activity activity, String plat, ShareAuthListener authListener) {
        // A name that matches none of the three constants falls through every branch, so nothing
        // is requested and the listener is never called.
        if (WE_XIN.equals(plat))
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener);
        else if (QQ.equals(plat))
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, authListener);
        else if (SINA.equals(plat))
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.SINA, authListener);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The codes and data are passed on unchanged; no requestCode is filtered out here.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
