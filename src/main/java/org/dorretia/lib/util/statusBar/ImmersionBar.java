package org.dorretia.lib.util.statusBar;

import android.app.Activity;
import android.view.View;

import androidx.annotation.ColorRes;

/**
 * The status bar settings of one activity, handed on to the served com.gyf.immersionbar
 * ImmersionBar, which is obtained when the first setting is made.
 */
public class ImmersionBar {

    private final Activity mActivity;

    private com.gyf.immersionbar.ImmersionBar mBar;

    /**
     * Instances come only from with(); each call gives a new wrapper with its own bar.
     */
    private ImmersionBar(Activity activity) {
        this.mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * Obtained on first use, so with() alone does nothing to the activity.
     */
    private com.gyf.immersionbar.ImmersionBar bar() {
        if (mBar == null) {
            mBar = com.gyf.immersionbar.ImmersionBar.with(mActivity);
        }
        return mBar;
    }

    public ImmersionBar transparentStatusBar() {
        bar().transparentStatusBar();
        return this;
    }

    /**
     * A color resource id, not a color value.
     */
    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        bar().statusBarColor(statusBarColor);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        bar().statusBarDarkFont(isDarkFont);
        return this;
    }

    /**
     * Where dark status bar text is not possible, the bar is darkened by {@code statusAlpha}
     * instead.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        bar().statusBarDarkFont(isDarkFont, statusAlpha);
        return this;
    }

    public ImmersionBar addViewSupportTransformColor(View view, @ColorRes int viewColorAfterTransform) {
        bar().addViewSupportTransformColor(view, viewColorAfterTransform);
        return this;
    }

    public ImmersionBar barAlpha(float barAlpha) {
        bar().barAlpha(barAlpha);
        return this;
    }

    /**
     * The settings above take effect only here, so call it after them.
     */
    public void init() {
        bar().init();
    }

    /**
     * Nothing to release here: the served bar clears itself when its activity is destroyed.
     */
    public void destroy() {
    }
}
