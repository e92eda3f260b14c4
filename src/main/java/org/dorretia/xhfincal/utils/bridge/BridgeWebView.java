package org.dorretia.xhfincal.utils.bridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView whose page calls the app with a callback id; the app answers later through the
 * callback kept under that id, which hands the data to the page's androidCallback(id, data).
 */
public class BridgeWebView extends WebView {

    /**
     * Keyed by the page's callback id. A reused id replaces the earlier callback.
     */
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the live map, so entries callers put or remove change this view's map.
     */
    public Map<String, CallBackFunction> getCallbacks() {
        return callbacks;
    }

    /**
     * Answers the page's call with this id.
     */
    public void send(String callbackId, String data) {
        // Posted because loadUrl must run on the UI thread. quote turns both values into JS string
        // literals. The call does nothing when the page defines no androidCallback.
        post(() -> loadUrl("javascript:window.androidCallback && window.androidCallback("
                + JSONObject.quote(callbackId) + "," + JSONObject.quote(data) + ")"));
    }
}
