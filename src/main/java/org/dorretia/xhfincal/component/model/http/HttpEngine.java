/*
 * Builds one OkHttpClient and one Retrofit instance, and exposes a single proxy per service
 * interface through static getters. Nested holder classes delay this work until a getter is first
 * called. JVM class initialization makes that first construction thread-safe without locks.
 * Calling any getter initializes RestServiceHolder, which in turn initializes RetrofitHolder, so
 * all six services are created together and share one client, one interceptor chain and one base
 * URL.
 */
package org.dorretia.xhfincal.component.model.http;

import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.dorretia.lib.base.App;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpEngine {

    public static ActivityService getActivityService() {
        return RestServiceHolder.ACTIVITY_SERVICE;
    }

    public static CircleService getCircleService() {
        return RestServiceHolder.CIRCLE_SERVICE;
    }

    public static LoginService getLoginService() {
        return RestServiceHolder.LOGIN_SERVICE;
    }

    public static HomeService getHomeService() {
        return RestServiceHolder.HOME_SERVICE;
    }

    public static VideoService getVideoService() {
        return RestServiceHolder.VIDEO_SERVICE;
    }

    public static CommonService getCommonService() {
        return RestServiceHolder.COMMON_SERVICE;
    }

    /**
     * Touching any one constant creates all six proxies, because the class initializer runs every
     * field in order.
     */
    private static final class RestServiceHolder {
        private static final ActivityService ACTIVITY_SERVICE = RetrofitHolder.RETROFIT.create(ActivityService.class);
        private static final CircleService CIRCLE_SERVICE = RetrofitHolder.RETROFIT.create(CircleService.class);
        private static final LoginService LOGIN_SERVICE = RetrofitHolder.RETROFIT.create(LoginService.class);
        private static final HomeService HOME_SERVICE = RetrofitHolder.RETROFIT.create(HomeService.class);
        private static final VideoService VIDEO_SERVICE = RetrofitHolder.RETROFIT.create(VideoService.class);
        private static final CommonService COMMON_SERVICE = RetrofitHolder.RETROFIT.create(CommonService.class);
    }

    private static final class RetrofitHolder {

        /**
         * Application interceptors run in the order they were added, so RequestInterceptor adds
         * its headers before the logging interceptor sees the request. The Stetho network
         * interceptor sees the headers as sent, and with level NONE the logging interceptor
         * records nothing.
         */
        private static final OkHttpClient OK_HTTP_CLIENT = new OkHttpClient.Builder()
                //连接超时
                .connectTimeout(60L, TimeUnit.SECONDS)
                //写入超时
                .writeTimeout(30L, TimeUnit.SECONDS)
                //读取超时
                .readTimeout(30L, TimeUnit.SECONDS)
                // 添加自定义拦截器
                .addInterceptor(new RequestInterceptor())
                .addNetworkInterceptor(new StethoInterceptor())
                // 添加日志拦截器
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .build();

        /**
         * App.appBaseUrl is read once, when this class initializes. A value set afterwards has no
         * effect on the existing services, and a null or empty value falls back to the fixed URL.
         * Retrofit requires a base URL ending in '/' so that the relative annotation paths append
         * to it.
         */
        private static final Retrofit RETROFIT = new Retrofit.Builder()
                .baseUrl(TextUtils.isEmpty(App.appBaseUrl) ? "https://api.example/base/" : App.appBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OK_HTTP_CLIENT)
                .build();
    }
}
