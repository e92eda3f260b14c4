// Stand-in for the UMeng share SDK's ShareAction (com.umeng.socialize). There is no share service: a share
// reports onStart and then onCancel (nothing was shared), unless a test has called setTestShared(platform,
// true), in which case it reports onResult. Callbacks come on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.EnumSet;
import java.util.Set;

public class ShareAction {
    private static final Set<SHARE_MEDIA> TEST_SHARED = EnumSet.noneOf(SHARE_MEDIA.class);

    private final Activity activity;
    private String text;
    private Object media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /** For tests: whether shares to the platform report success (onResult) instead of onCancel. */
    public static void setTestShared(SHARE_MEDIA platform, boolean shared) {
        synchronized (TEST_SHARED) {
            if (shared) TEST_SHARED.add(platform);
            else TEST_SHARED.remove(platform);
        }
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.callback = listener;
        return this;
    }

    /**
     * Text and media are only stored and never shown or sent, and with no callback nothing happens
     * at all, unlike UMeng, which still opens the share.
     */
    public void share() {
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        if (listener == null) return;
        final boolean shared;
        synchronized (TEST_SHARED) {
            shared = TEST_SHARED.contains(target);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(target);
            if (shared) listener.onResult(target);
            else listener.onCancel(target);
        });
    }
}
