/*
 * Declares the Retrofit endpoints for the activity module. Each method posts the entries of its
 * map as form-encoded fields to a path relative to the client's base URL. Each returns an RxJava 1
 * Observable of the server's BaseEntity envelope. Retrofit builds cold observables, so no request
 * is sent until a caller subscribes, and each new subscription sends it again.
 */
package org.dorretia.xhfincal.activity.service;

import java.util.List;
import java.util.Map;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.activity.bean.ActivityBean;
import org.dorretia.xhfincal.activity.bean.ActivityDetailBean;
import org.dorretia.xhfincal.activity.bean.ActivityListBean;
import org.dorretia.xhfincal.activity.bean.ActivityPrepareBean;
import org.dorretia.xhfincal.activity.bean.ApplyBean;
import org.dorretia.xhfincal.activity.bean.DictBean;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ActivityService {

    @FormUrlEncoded
    @POST("config/getDict.htm")
    Observable<BaseEntity<List<DictBean>>> getDict(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("activity/listPage.htm")
    Observable<BaseEntity<ActivityBean>> listPage(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("activity/detail.htm")
    Observable<BaseEntity<ActivityDetailBean>> detail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("activity/addShareCount.htm")
    Observable<BaseEntity> addShareCount(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("activityoperate/prepare.htm")
    Observable<BaseEntity<ActivityPrepareBean>> prepare(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("activityoperate/apply.htm")
    Observable<BaseEntity<ApplyBean>> apply(@FieldMap Map<String, Object> map);

    /**
     * pay posts to queryEwm.htm but decodes the same ApplyBean payload as apply, so callers of
     * both read one result shape.
     */
    @FormUrlEncoded
    @POST("activityoperate/queryEwm.htm")
    Observable<BaseEntity<ApplyBean>> pay(@FieldMap Map<String, Object> map);

    /**
     * Like addShareCount, refund declares a raw BaseEntity, so callers check only the envelope's
     * status and no data payload is typed.
     */
    @FormUrlEncoded
    @POST("activityoperate/refund.htm")
    Observable<BaseEntity> refund(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("activityoperate/payedTicketPage.htm")
    Observable<BaseEntity<ActivityListBean>> payedTicketPage(@FieldMap Map<String, Object> map);
}
