/*
 * Carries calls from a web page into the app and answers back. Each exposed method stores a
 * callback under the page's callback id, in the map shared with BridgeWebView. It then passes the
 * call to the screen's JSInterface and returns that string to the page at once. Later answers go
 * through the stored callback, as in returnUserInfo, which delivers the data to the page's
 * androidCallback.
 */
package org.dorretia.xhfincal.utils.bridge;

import android.webkit.JavascriptInterface;

import org.dorretia.basecore.utils.SharedPreferencesUtil;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The calls the page makes on window.android. Each keeps a callback under the page's callback id
 * and hands the call to the screen's JSInterface.
 */
public class MainJavascrotInterface {

    public interface JSInterface {
        String getUserInfo(String info, String callbackId);

        String doUserLogin(String info, String callbackId);

        String doReLogin(String info, String callbackId);

        String doSharePanel(String json, String callbackId);
    }

    private final Map<String, CallBackFunction> callbacks;
    private final BridgeWebView webView;
    private final JSInterface jsInterface;

    public MainJavascrotInterface(Map<String, CallBackFunction> callbacks, BridgeWebView webView, JSInterface jsInterface) {
        this.callbacks = callbacks;
        this.webView = webView;
        this.jsInterface = jsInterface;
    }

    private void keep(String callbackId) {
        // A repeated id replaces the earlier callback. The WebView runs these methods on its own
        // background thread, not the UI thread; the callback sends through webView.send, which
        // posts the answer to the view's thread.
        callbacks.put(callbackId, data -> webView.send(callbackId, data));
    }

    @JavascriptInterface
    public String getUserInfo(String info, String callbackId) {
        keep(callbackId);
        return jsInterface.getUserInfo(info, callbackId);
    }

    @JavascriptInterface
    public String doUserLogin(String info, String callbackId) {
        keep(callbackId);
        return jsInterface.doUserLogin(info, callbackId);
    }

    @JavascriptInterface
    public String doReLogin(String info, String callbackId) {
        keep(callbackId);
        return jsInterface.doReLogin(info, callbackId);
    }

    @JavascriptInterface
    public String doSharePanel(String json, String callbackId) {
        keep(callbackId);
        return jsInterface.doSharePanel(json, callbackId);
    }

    /**
     * Answers the call with this id with the saved user and token (empty when not logged in).
     */
    public static void returnUserInfo(BridgeWebView webView, String callbackId) {
        // Removing the callback means each id is answered at most once; an unknown or already
        // answered id is ignored.
        CallBackFunction function = webView.getCallbacks().remove(callbackId);
        if (function == null) {
            return;
        }
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(BaseApp.getContext());
        JSONObject json = new JSONObject();
        try {
            // Preferences that are not set give empty strings, so a logged-out user still gets an
            // answer, with five empty fields.
            json.put("token", sp.getString(SPKeys.KEY_USER_TOKEN, ""));
            json.put("userId", sp.getString(SPKeys.KEY_USER_ID, ""));
            json.put("nickname", sp.getString(SPKeys.KEY_USER_NICKNAME, ""));
            json.put("headImg", sp.getString(SPKeys.KEY_USER_HEADER_URL, ""));
            json.put("mobile", sp.getString(SPKeys.KEY_USER_MOBILE, ""));
        } catch (JSONException e) {
            return;
        }
        function.onCallBack(json.toString());
    }
}
