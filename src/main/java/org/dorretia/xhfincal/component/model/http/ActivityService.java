/*
 * Declares the activity endpoints as a Retrofit interface. HttpEngine turns it into one shared
 * proxy. Each method returns a cold RxJava Observable that sends its request only when subscribed.
 * @Body beans are serialized to JSON by the Gson converter, and paths resolve against the shared
 * base URL.
 */
package org.dorretia.xhfincal.component.model.http;

import io.reactivex.Observable;

import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.beans.PageBean;
import org.dorretia.xhfincal.component.model.beans.activity.ActivityDetailResult;
import org.dorretia.xhfincal.component.model.beans.activity.ActivityListBean;
import org.dorretia.xhfincal.component.model.beans.activity.AddActivityBean;
import org.dorretia.xhfincal.component.model.beans.activity.CollectionActivityItemResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ActivityService {

    @POST("app/activity/list")
    Observable<BaseListResult<ActivityDetailResult>> queryActivityList(@Body ActivityListBean activityListBean);

    /**
     * Posts to the same path as queryActivityList, so only the fields set in the ActivityListBean
     * tell the two requests apart.
     */
    @POST("app/activity/list")
    Observable<BaseListResult<ActivityDetailResult>> queryMyActivityList(@Body ActivityListBean activityListBean);

    @POST("app/acct/collect/activity")
    Observable<BaseListResult<CollectionActivityItemResult>> queryCollectActivityList(@Body PageBean pageBean);

    /**
     * aid fills the path segment and channelId is appended as a query parameter, which Retrofit
     * leaves out when the value is null.
     */
    @GET("app/activity/instance/{aid}")
    Observable<BaseDataResult<ActivityDetailResult>> queryActivityDetail(@Path("aid") String aid, @Query("channelId") String channelId);

    /**
     * Both aid and action become path segments, so the action string goes into the URL as given,
     * for example "app/activity/collect/<aid>/<action>".
     */
    @GET("app/activity/collect/{aid}/{action}")
    Observable<BaseResult> collect(@Path("aid") String aid, @Path("action") String action);

    @GET("app/activity/apply/siginIn/{aid}")
    Observable<BaseResult> activityCheckIn(@Path("aid") String aid);

    @POST("app/activity/apply/add")
    Observable<BaseResult> addActivity(@Body AddActivityBean addActivityBean);

    @GET("app/activity/share/{aid}")
    Observable<BaseResult> addShareCount(@Path("aid") String aid);
}
