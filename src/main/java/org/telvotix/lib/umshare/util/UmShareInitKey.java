/*
 * Registers app credentials for WeChat, QQ and Sina Weibo with Umeng's PlatformConfig. It then
 * obtains the share API for the context and sets logging and encryption from the debug flag.
 */
package org.telvotix.lib.umshare.util;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class UmShareInitKey {
    /**
     * 初始化应用的各个平台的key
     */
    public static void init(Context mContext, boolean isDebug) {
        //详细设置见UM文档
        //微信设置
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //新浪微博
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "https://api.weibo.com/oauth2/default.html");

        // This call comes after the three platform configs, so they are in place when the API is
        // first obtained.
        UMShareAPI.get(mContext);
        //友盟日志开启
        UMConfigure.setLogEnabled(isDebug);
        // Debug builds log and send data unencrypted, while release builds turn logging off and
        // encryption on.
        UMConfigure.setEncryptEnabled(!isDebug);
    }
}
