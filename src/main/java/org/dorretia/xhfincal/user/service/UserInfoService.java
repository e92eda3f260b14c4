/*
 * Declares the user-account HTTP endpoints as a Retrofit interface; Retrofit generates the
 * implementation and joins each relative path to its configured base URL. Each call returns an
 * RxJava Observable whose BaseEntity wraps the server reply. The BaseEntity carries a payload bean
 * type where the caller reads one, and is raw otherwise.
 */
package org.dorretia.xhfincal.user.service;

import java.util.Map;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.user.bean.CountBean;
import org.dorretia.xhfincal.user.bean.SystemConfigBean;
import org.dorretia.xhfincal.user.bean.UserEntity;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface UserInfoService {

    @GET("member/getUserInfo.htm")
    Observable<BaseEntity<UserEntity>> getUserInfo();

    @GET("member/countUserOPNum.htm")
    Observable<BaseEntity<CountBean>> countUserOPNum();

    /**
     * Form-encoded POST: each map entry becomes one name=value pair in the request body.
     */
    @FormUrlEncoded
    @POST("member/updateUserInfo.htm")
    Observable<BaseEntity<UserEntity>> updateUserInfo(@FieldMap Map<String, Object> parameters);

    /**
     * GET whose map entries become query parameters on the URL.
     */
    @GET("viewhist/record.htm")
    Observable<BaseEntity> record(@QueryMap Map<String, Object> parameters);

    @FormUrlEncoded
    @POST("member/suggest.htm")
    Observable<BaseEntity> suggest(@FieldMap Map<String, Object> parameters);

    @FormUrlEncoded
    @POST("certification/certification.htm")
    Observable<BaseEntity> certification(@FieldMap Map<String, Object> parameters);

    @FormUrlEncoded
    @POST("certification/applyCelebrity.htm")
    Observable<BaseEntity> applyCelebrity(@FieldMap Map<String, Object> parameters);

    @GET("config/getCfgByCodes.htm")
    Observable<BaseEntity<SystemConfigBean>> getCfgByCodes(@QueryMap Map<String, Object> parameters);

}
