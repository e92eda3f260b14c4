// Stand-in for the UMeng share SDK's UMShareAPI (com.umeng.socialize). There is no sign-in service: a
// sign-in (getPlatformInfo) reports onStart and then onCancel, unless a test has set the platform's identity
// with setTestIdentity, in which case it reports onComplete with that map and the platform counts as
// authorized until deleteOauth. Callbacks come on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final Map<SHARE_MEDIA, Map<String, String>> TEST_IDENTITIES = new EnumMap<>(SHARE_MEDIA.class);
    private static UMShareAPI instance;

    private final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (context != null) DeviceConfig.context = context.getApplicationContext();
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    /** For tests: the user data a sign-in to the platform answers with; null takes it away. */
    public static synchronized void setTestIdentity(SHARE_MEDIA platform, Map<String, String> data) {
        if (data == null) TEST_IDENTITIES.remove(platform);
        else TEST_IDENTITIES.put(platform, new HashMap<>(data));
        if (instance != null && data == null) instance.authorized.remove(platform);
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data;
        synchronized (UMShareAPI.class) {
            data = TEST_IDENTITIES.containsKey(platform) ? new HashMap<>(TEST_IDENTITIES.get(platform)) : null;
            if (data != null) authorized.add(platform);
        }
        if (listener == null) return;
        post(() -> {
            listener.onStart(platform);
            if (data != null) listener.onComplete(platform, ACTION_GET_PROFILE, data);
            else listener.onCancel(platform, ACTION_GET_PROFILE);
        });
    }

    /**
     * Authorization is held only in this object's memory, so it ends with the process, unlike the
     * SDK, which keeps the platform's token on the device.
     */
    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        synchronized (UMShareAPI.class) {
            return authorized.contains(platform);
        }
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        synchronized (UMShareAPI.class) {
            authorized.remove(platform);
        }
        if (listener == null) return;
        post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
        });
    }

    /** No platform screen is ever opened, so no result belongs to this SDK. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
