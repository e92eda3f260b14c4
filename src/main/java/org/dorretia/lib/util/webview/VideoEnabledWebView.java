/*
 * Adds nothing to WebView: its three constructors only pass their arguments on.
 * VideoEnabledWebChromeClient's constructor accepts this type.
 */
package org.dorretia.lib.util.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView whose HTML5 videos {@link VideoEnabledWebChromeClient} shows full screen.
 */
public class VideoEnabledWebView extends WebView {

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
