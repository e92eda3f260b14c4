/*
 * Adds headers to every outgoing request: a fixed device tag, the Android ID, and the stored user
 * token as Authorization when one exists.
 */
package org.dorretia.xhfincal.component.model.http;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.dorretia.basecore.utils.SharedPreferencesUtil;
import org.dorretia.lib.util.device.DeviceUtils;
import org.dorretia.xhfincal.base.BaseApp;

/**
 * token interceptor
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder()
                .addHeader("device","app")
                .addHeader("deviceid", DeviceUtils.getAndroidID(BaseApp.getContext()));

        // The token is read on every request, so a token saved or removed at login or logout
        // applies to the next call. An empty value means no Authorization header is sent at all.
        String token = SharedPreferencesUtil.getInstance(BaseApp.getContext())
                .getString("key_user_token", "");
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("Authorization", token);
        }
        return chain.proceed(builder.build());
    }


}
