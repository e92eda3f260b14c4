/*
 * Declares the home feed, article, special, search-history, comment, notification,
 * browsing-history and video-chat endpoints as one Retrofit interface that HttpEngine creates
 * once. Most list calls post a PageBean or a feature-specific bean as JSON. The three detail-style
 * GETs put type and rid in the path and pass channelId as a query parameter. Comments have three
 * levels, and each add call returns the same type as the entries of the matching list call
 * (CommentItemResult, ReplyFirstItemResult, ReplySecondItemResult).
 */
package org.dorretia.xhfincal.component.model.http;

import io.reactivex.Observable;

import java.util.List;

import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.beans.PageBean;
import org.dorretia.xhfincal.component.model.beans.comment.AddCommentBean;
import org.dorretia.xhfincal.component.model.beans.comment.AddCommentSecondBean;
import org.dorretia.xhfincal.component.model.beans.comment.AddCommentThirdBean;
import org.dorretia.xhfincal.component.model.beans.comment.CommentFirstBean;
import org.dorretia.xhfincal.component.model.beans.comment.CommentItemResult;
import org.dorretia.xhfincal.component.model.beans.comment.CommentSecondBean;
import org.dorretia.xhfincal.component.model.beans.comment.CommentThirdBean;
import org.dorretia.xhfincal.component.model.beans.comment.ReplyFirstItemResult;
import org.dorretia.xhfincal.component.model.beans.comment.ReplySecondItemResult;
import org.dorretia.xhfincal.component.model.beans.home.ArticleBean;
import org.dorretia.xhfincal.component.model.beans.home.ArticleDetailResult;
import org.dorretia.xhfincal.component.model.beans.home.BannerAndTopListResult;
import org.dorretia.xhfincal.component.model.beans.home.BannerBean;
import org.dorretia.xhfincal.component.model.beans.home.ChannelItemResult;
import org.dorretia.xhfincal.component.model.beans.home.CollectArticleItemResult;
import org.dorretia.xhfincal.component.model.beans.home.HangQingResult;
import org.dorretia.xhfincal.component.model.beans.home.HistoryItemResult;
import org.dorretia.xhfincal.component.model.beans.home.HomeHistoryResult;
import org.dorretia.xhfincal.component.model.beans.home.KuaixunItemResult;
import org.dorretia.xhfincal.component.model.beans.home.PageDetailResult;
import org.dorretia.xhfincal.component.model.beans.home.ReplyToMeItemResult;
import org.dorretia.xhfincal.component.model.beans.home.SpecialDetailResult;
import org.dorretia.xhfincal.component.model.beans.home.SpecialItemResult;
import org.dorretia.xhfincal.component.model.beans.home.ZanToMeItemResult;
import org.dorretia.xhfincal.component.model.beans.video.VideoMasterBean;
import org.dorretia.xhfincal.component.model.beans.video.VideoMasterItemResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HomeService {

    /**
     * Unlike the other methods here, the response type is not wrapped in BaseDataResult or
     * BaseListResult.
     */
    @GET("app/index/stock")
    Observable<HangQingResult> getHangqing();

    @POST("app/index/btList/v2")
    Observable<BaseDataResult<BannerAndTopListResult>> getBannerAndTop(@Body BannerBean bannerBean);

    /**
     * Takes no parameters at all, so the request differs between users only through the headers
     * RequestInterceptor adds.
     */
    @GET("app/index/normalNewList/v2")
    Observable<BaseListResult<ChannelItemResult>> getChannelList();

    @POST("app/index/article/list")
    Observable<BaseListResult<PageDetailResult>> getArticleList(@Body ArticleBean articleBean);

    /**
     * Uses the same request bean and result element as getArticleList, so search hits can be shown
     * with the same item handling as the normal article list.
     */
    @POST("app/index/article/search")
    Observable<BaseListResult<PageDetailResult>> articleSearch(@Body ArticleBean articleBean);

    /**
     * Returns a single HomeHistoryResult inside BaseDataResult rather than a BaseListResult, even
     * though it takes a PageBean.
     */
    @POST("app/index/search/list")
    Observable<BaseDataResult<HomeHistoryResult>> getHistoryList(@Body PageBean pageBean);

    @POST("app/index/newsFlashList")
    Observable<BaseListResult<KuaixunItemResult>> getKuaiXunList(@Body PageBean pageBean);

    @POST("app/index/special/list")
    Observable<BaseListResult<SpecialItemResult>> getSpecialList(@Body PageBean pageBean);

    /**
     * type is an int here but a String in getSpecialDetail; either way it ends up as text in the
     * path segment.
     */
    @GET("app/index/article/instance/{type}/{rid}")
    Observable<BaseDataResult<ArticleDetailResult>> getArticleDetail(@Path("type") int type, @Path("rid") String rid, @Query("channelId") String channelId);

    /**
     * Wraps a plain List in BaseDataResult instead of using BaseListResult, so callers read the
     * list out of a data wrapper rather than the list wrapper used elsewhere.
     */
    @GET("app/index/article/recommendList/{type}/{rid}")
    Observable<BaseDataResult<List<PageDetailResult>>> getArticleRecommend(@Path("type") int type, @Path("rid") String rid, @Query("channelId") String channelId);

    @GET("app/index/special/instance/{type}/{rid}")
    Observable<BaseDataResult<SpecialDetailResult>> getSpecialDetail(@Path("type") String type, @Path("rid") String rid, @Query("channelId") String channelId);

    @POST("app/comment/addFirst")
    Observable<BaseDataResult<CommentItemResult>> addFirstComment(@Body AddCommentBean addCommentBean);

    @POST("app/comment/firstList")
    Observable<BaseListResult<CommentItemResult>> getFirstComment(@Body CommentFirstBean commentFirstBean);

    @POST("app/comment/addSecond")
    Observable<BaseDataResult<ReplyFirstItemResult>> addSecondComment(@Body AddCommentSecondBean addCommentBean);

    @POST("app/comment/secondList")
    Observable<BaseListResult<ReplyFirstItemResult>> getSecondtComment(@Body CommentSecondBean commentFirstBean);

    @POST("app/comment/addThird")
    Observable<BaseDataResult<ReplySecondItemResult>> addThirdComment(@Body AddCommentThirdBean addCommentBean);

    @POST("app/comment/thirdList")
    Observable<BaseListResult<ReplySecondItemResult>> getThirdComment(@Body CommentThirdBean commentFirstBean);

    /**
     * type, rid and the int action are all path segments; with action 1 the request is
     * app/comment/userZan/<type>/<rid>/1.
     */
    @GET("app/comment/userZan/{type}/{rid}/{action}")
    Observable<BaseResult> setCommentZanState(@Path("type") String type, @Path("rid") String rid, @Path("action") int tag);

    /**
     * This and getZanToMeList both page with a PageBean and differ only in path and element type.
     */
    @POST("app/comment/replyToMe")
    Observable<BaseListResult<ReplyToMeItemResult>> getReplyToMeList(@Body PageBean pageBean);

    @POST("app/comment/zanToMe")
    Observable<BaseListResult<ZanToMeItemResult>> getZanToMeList(@Body PageBean pageBean);

    /**
     * Lives under app/acct like the collection lists here and in the activity and video services,
     * not under app/index.
     */
    @POST("app/acct/viewlist")
    Observable<BaseListResult<HistoryItemResult>> queryHistoryList(@Body PageBean pageBean);

    @POST("app/acct/collect/article")
    Observable<BaseListResult<CollectArticleItemResult>> queryCollectionArticleList(@Body PageBean pageBean);

    /**
     * Posts a VideoMasterBean rather than a PageBean, and it is the only video path declared in
     * this interface instead of VideoService.
     */
    @POST("app/video/live/chat/list")
    Observable<BaseListResult<VideoMasterItemResult>> getVideoMasterList(@Body VideoMasterBean videoMasterBean);
}
