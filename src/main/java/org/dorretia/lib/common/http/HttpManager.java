/*
 * Builds a single shared Retrofit on first use for App.appBaseUrl and builds it again whenever
 * that URL changes, so callers should fetch it through getRetrofit each time rather than keep it.
 * Its OkHttp client allows 15 s to connect, 20 s to read and 60 s to write, and adds the current
 * App.token as a header.
 */
package org.dorretia.lib.common.http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.dorretia.lib.base.App;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求管理：以App.appBaseUrl为根地址，Gson解析，接口返回rx.Observable；登录后带上App.token
 */
public class HttpManager {
    private static Retrofit retrofit;
    private static String baseUrl;

    public static synchronized Retrofit getRetrofit() {
        // App.appBaseUrl must be non-null here; synchronized keeps two threads from building at
        // the same moment.
        if (retrofit == null || !App.appBaseUrl.equals(baseUrl)) {
            baseUrl = App.appBaseUrl;
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // The token is read on each request rather than at build time, so a
                            // change of App.token takes effect without a rebuild; a null or empty
                            // token sends no header.
                            if (App.token != null && !App.token.isEmpty()) {
                                request = request.newBuilder().header("token", App.token).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
