/*
 * Declares the organization endpoints under app/cjh as a Retrofit interface that HttpEngine
 * instantiates once; each call yields an Observable that posts its bean as JSON when subscribed.
 */
package org.dorretia.xhfincal.component.model.http;

import io.reactivex.Observable;

import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.beans.circle.OrganizationDetailBean;
import org.dorretia.xhfincal.component.model.beans.circle.OrganizationDetailResult;
import org.dorretia.xhfincal.component.model.beans.circle.OrganizationListBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * organization
 */
public interface CircleService {

    @POST("app/cjh/list")
    Observable<BaseListResult<OrganizationDetailResult>> getMyOrganizePage(@Body OrganizationListBean organizationListBean);

    /**
     * Shares the app/cjh/list path with getMyOrganizePage, so the OrganizationListBean contents
     * alone decide which page the server returns.
     */
    @POST("app/cjh/list")
    Observable<BaseListResult<OrganizationDetailResult>> getOrganizePage(@Body OrganizationListBean organizationListBean);

    @POST("app/cjh/instance")
    Observable<BaseDataResult<OrganizationDetailResult>> getOrganizeDetail(@Body OrganizationDetailBean organizationDetailBean);
}
