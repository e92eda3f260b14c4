/*
 * Declares shared endpoints for likes, collections, subscriptions, shares, the theme, adverts,
 * version info and invite history, created once by HttpEngine. The four interaction calls are GET
 * requests that encode every argument as a path segment, so they carry no body.
 */
package org.dorretia.xhfincal.component.model.http;

import io.reactivex.Observable;

import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.beans.AppUpgradeResult;
import org.dorretia.xhfincal.component.model.beans.InviteBean;
import org.dorretia.xhfincal.component.model.beans.ThemeResult;
import org.dorretia.xhfincal.component.model.beans.home.AdvItemResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CommonService {

    /**
     * Int arguments are turned into text for the path, so thumb("t", 2, "7", 1) requests
     * app/thumb/t/2/7/1 relative to the base URL.
     */
    @GET("app/thumb/{type}/{articleType}/{id}/{action}")
    Observable<BaseResult> thumb(@Path("type") String type, @Path("articleType") int articleType, @Path("id") String id, @Path("action") int action);

    @GET("app/collect/{type}/{id}/{action}")
    Observable<BaseResult> collect(@Path("type") String type, @Path("id") String id, @Path("action") int action);

    @GET("app/subscribe/{type}/{id}/{action}")
    Observable<BaseResult> subscribe(@Path("type") String type, @Path("id") String id, @Path("action") int action);

    @GET("app/share/{type}/{articleType}/{rid}")
    Observable<BaseResult> share(@Path("type") String type, @Path("articleType") int articleType, @Path("rid") String id);

    /**
     * Sits under the white/ prefix rather than app/, unlike every other path in this interface.
     */
    @GET("white/app/theme/init")
    Observable<BaseDataResult<ThemeResult>> getCurrentTheme();

    @GET("app/index/newAdvList")
    Observable<BaseListResult<AdvItemResult>> getAdvList();

    /**
     * A POST that takes no parameters; the trailing path segment is constant, so every call sends
     * the same request.
     */
    @POST("app/index/version/info/1")
    Observable<BaseDataResult<AppUpgradeResult>> getDownloadInfo();

    @POST("app/index/inviteHist/add")
    Observable<BaseResult> inviteHist(@Body InviteBean inviteBean);
}
