/*
 * Declares the video and live-stream endpoints. HttpEngine creates the interface once, and each
 * method returns an Observable that runs its request anew per subscription.
 */
package org.dorretia.xhfincal.component.model.http;

import io.reactivex.Observable;

import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.beans.PageBean;
import org.dorretia.xhfincal.component.model.beans.TopVideoResult;
import org.dorretia.xhfincal.component.model.beans.video.CollectVideoItemResult;
import org.dorretia.xhfincal.component.model.beans.video.LiveDetailResult;
import org.dorretia.xhfincal.component.model.beans.video.VideoDetailResult;
import org.dorretia.xhfincal.component.model.beans.video.VideoListResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VideoService {
    /**
     * Overloads getVideoList. This GET fetches an initial VideoListResult, while the POST overload
     * pages items of VideoListResult's nested VideoListBean type.
     */
    @GET("app/video/init")
    Observable<BaseDataResult<VideoListResult>> getVideoList();

    @POST("app/video/list")
    Observable<BaseListResult<VideoListResult.VideoListBean>> getVideoList(@Body PageBean pageBean);

    @POST("app/video/topVideos")
    Observable<BaseDataResult<TopVideoResult>> getTopVideoList(@Body PageBean pageBean);

    /**
     * Here and in getLiveDetail, rid goes in the path and channelId is a query parameter, which
     * Retrofit omits when null.
     */
    @GET("app/video/instance/{rid}")
    Observable<BaseDataResult<VideoDetailResult>> getVideoDetail(@Path("rid") String rid, @Query("channelId") String channelId);

    @POST("app/video/live/list")
    Observable<BaseListResult<LiveDetailResult>> getLiveList(@Body PageBean pageBean);

    @GET("app/video/live/instance/{rid}")
    Observable<BaseDataResult<LiveDetailResult>> getLiveDetail(@Path("rid") String rid, @Query("channelId") String channelId);

    /**
     * Returns a plain String inside BaseDataResult rather than a bean, so callers convert it
     * themselves if they need another type.
     */
    @GET("app/video/live/online/{rid}")
    Observable<BaseDataResult<String>> getOnline(@Path("rid") String rid);

    @POST("app/acct/collect/video")
    Observable<BaseListResult<CollectVideoItemResult>> queryCollectionVideoList(@Body PageBean pageBean);
}
