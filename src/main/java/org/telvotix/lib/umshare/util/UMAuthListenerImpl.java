/*
 * Receives Umeng auth callbacks. Start, error and cancel each show a short toast in the stored
 * context, and a completed login hands its key-value data to an optional callback. An instance
 * built with only a context still shows the toasts but passes no data on.
 */
package org.telvotix.lib.umshare.util;

import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMAuthListenerImpl implements ShareAuthListener {
    private UMAuthLoginListener mUMAuthLoginListener;

    private Context mContext;

    public UMAuthListenerImpl(Context context) {
        mContext = context;
    }

    public UMAuthListenerImpl(Context context, UMAuthLoginListener umAuthLoginListener) {
        mContext = context;
        mUMAuthLoginListener = umAuthLoginListener;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Toast.makeText(mContext, "第三方登陆开始！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // This is null when the one-argument constructor was used, and the returned data is then
        // dropped.
        if (mUMAuthLoginListener != null)
            mUMAuthLoginListener.onLoginSuccess(data);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        Toast.makeText(mContext, "登陆出错！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Toast.makeText(mContext, "登陆取消！", Toast.LENGTH_SHORT).show();
    }

    /**
     * Callers implement this to receive the map of user data that the platform returns.
     */
    public interface UMAuthLoginListener {
        void onLoginSuccess(Map<String, String> data);
    }
}
