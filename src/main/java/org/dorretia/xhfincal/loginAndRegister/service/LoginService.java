/*
 * Declares the HTTP endpoints used for login and registration, for a Retrofit client. Each method
 * POSTs to a path relative to the client's base URL and returns an rx Observable that emits the
 * server's BaseEntity reply once it is subscribed.
 */
package org.dorretia.xhfincal.loginAndRegister.service;

import java.util.Map;

import okhttp3.MultipartBody;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.loginAndRegister.entity.UploadFileEntity;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface LoginService {

    @FormUrlEncoded
    @POST("captcha/newCaptcha.htm")
    Observable<BaseEntity> newCaptcha(@Field("width") int width);

    @FormUrlEncoded
    @POST("smscaptcha/sendSms.htm")
    Observable<BaseEntity> sendSms(@Field("mobile") String mobile);

    /**
     * Each map entry is sent as one form field, with the key as its name, so the caller decides
     * which fields go out.
     */
    @FormUrlEncoded
    @POST("regist/mobileregist.htm")
    Observable<BaseEntity> mobileRegister(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("regist/checkMobile.htm")
    Observable<BaseEntity> checkMobile(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("login/login.htm")
    Observable<BaseEntity> login(@FieldMap Map<String ,String> params);

    /**
     * 图片上传接口
     */
    @Multipart
    @POST("upload/doUpload.htm")
    Observable<BaseEntity<UploadFileEntity>> doUpload(@Part MultipartBody.Part file);

    /**
     * Uses the same map-to-form-field encoding as mobileRegister and login.
     */
    @FormUrlEncoded
    @POST("config/recordInstall.htm")
    Observable<BaseEntity> recordInstall(@FieldMap Map<String, String> params);
}
