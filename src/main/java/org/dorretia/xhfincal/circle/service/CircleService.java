/*
 * Retrofit declaration of the circle screens' four form-encoded POST calls: organization and
 * celebrity list pages, and the detail of one organization or celebrity. Each method sends the
 * given map as form fields to its relative path and returns an RxJava Observable that emits the
 * response parsed into a BaseEntity wrapper.
 */
package org.dorretia.xhfincal.circle.service;

import java.util.Map;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.circle.bean.CelebrityBean;
import org.dorretia.xhfincal.circle.bean.OrganizationBean;
import org.dorretia.xhfincal.circle.bean.OrganizationDetailBean;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface CircleService {
    /**
     * 机构列表
     */
    @FormUrlEncoded
    @POST("organize/getOrganizePage.htm")
    Observable<BaseEntity<OrganizationBean>> getOrganizePage(@FieldMap Map<String, Object> data);

    /**
     * 名人列表
     */
    @FormUrlEncoded
    @POST("celebrity/getCelebrityPage.htm")
    Observable<BaseEntity<OrganizationBean>> getCelebrityPage(@FieldMap Map<String, Object> data);

    /**
     * 机构详情
     */
    @FormUrlEncoded
    @POST("organize/organizeDetail.htm")
    Observable<BaseEntity<OrganizationDetailBean>> organizeDetail(@FieldMap Map<String, Object> data);

    /**
     * 名人详情
     */
    @FormUrlEncoded
    @POST("celebrity/celebrityDetail.htm")
    Observable<BaseEntity<CelebrityBean>> celebrityDetail(@FieldMap Map<String, Object> data);
}
