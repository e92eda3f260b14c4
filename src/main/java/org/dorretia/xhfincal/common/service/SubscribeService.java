/*
 * Declares the Retrofit endpoints for subscriptions, favourites, likes, search, share counts, ads,
 * live streams, chat tokens, sensitive words and notices. Each call returns an RxJava Observable
 * of BaseEntity. It is typed with a payload bean where the response body is parsed, and left raw
 * where only the envelope is used. Form-encoded POSTs send every entry of the caller's map as a
 * form field, while the two GET methods send no parameters. Relative paths resolve against the
 * base URL of the Retrofit instance that creates the implementation.
 */
package org.dorretia.xhfincal.common.service;

import java.util.List;
import java.util.Map;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.common.bean.ADBean;
import org.dorretia.xhfincal.common.bean.LiveBean;
import org.dorretia.xhfincal.common.bean.LiveDetailBean;
import org.dorretia.xhfincal.common.bean.NoticeListBean;
import org.dorretia.xhfincal.common.bean.SearchBean;
import org.dorretia.xhfincal.common.bean.StateBean;
import org.dorretia.xhfincal.common.bean.TokenBean;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface SubscribeService {

    /**
     * (订阅)
     */
    @FormUrlEncoded
    @POST("subseribe/subseribe.htm")
    Observable<BaseEntity> subscribe(@FieldMap Map<String, Object> params);

    /**
     * (批量订阅多个频道)
     */
    @FormUrlEncoded
    @POST("subseribe/batchSubseribeChannel.htm")
    Observable<BaseEntity> batchSubscribeChannel(@FieldMap Map<String, Object> params);

    /**
     * (取消订阅)
     */
    @FormUrlEncoded
    @POST("subseribe/cancelSubseribe.htm")
    Observable<BaseEntity> cancelSubscribe(@FieldMap Map<String, Object> params);

    /**
     * (查看订阅状态)
     */
    @FormUrlEncoded
    @POST("subseribe/subseribeState.htm")
    Observable<BaseEntity<List<StateBean>>> subscribeState(@FieldMap Map<String, Object> params);

    /**
     * (收藏)
     */
    @FormUrlEncoded
    @POST("collect/collect.htm")
    Observable<BaseEntity> collect(@FieldMap Map<String, Object> params);

    /**
     * (取消收藏)
     */
    @FormUrlEncoded
    @POST("collect/cancelCollect.htm")
    Observable<BaseEntity> cancelCollect(@FieldMap Map<String, Object> params);

    /**
     * 收藏状态
     */
    @FormUrlEncoded
    @POST("collect/collectState.htm")
    Observable<BaseEntity<List<StateBean>>> collectState(@FieldMap Map<String, Object> params);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("zan/zan.htm")
    Observable<BaseEntity> zan(@FieldMap Map<String, Object> params);

    /**
     * 搜索
     */
    @POST("search/doSearch.htm")
    @FormUrlEncoded
    Observable<BaseEntity<SearchBean>> dosearch(@FieldMap Map<String, Object> params);

    /**
     * 更新分享次数
     */
    @FormUrlEncoded
    @POST("article/addShareCount.htm")
    Observable<BaseEntity> addShareCount(@FieldMap Map<String, Object> params);

    /**
     * 获取广告
     */
    @FormUrlEncoded
    @POST("config/getAdv.htm")
    Observable<BaseEntity<List<ADBean>>> getAdv(@FieldMap Map<String, Object> params);

    /**
     * 获取热门搜索关键词
     */
    @FormUrlEncoded
    @POST("search/getHotKeyword.htm")
    Observable<BaseEntity<List<String>>> getHotKeyword(@FieldMap Map<String, Object> params);

    @POST("live/getLivePageList.htm")
    @FormUrlEncoded
    Observable<BaseEntity<LiveBean>> getLivePageList(@FieldMap Map<String, Object> params);

    /**
     * Declared with a raw BaseEntity, so any payload the server returns arrives untyped and the
     * caller must read and cast it itself.
     */
    @POST("live/getLiveUrl.htm")
    @FormUrlEncoded
    Observable<BaseEntity> getLiveUrl(@FieldMap Map<String, Object> params);

    /**
     * 直播详情
     */
    @POST("live/liveDetail.htm")
    @FormUrlEncoded
    Observable<BaseEntity<LiveDetailBean>> liveDetail(@FieldMap Map<String, Object> params);

    /**
     * 直播开始
     */
    @POST("live/liveStart.htm")
    @FormUrlEncoded
    Observable<BaseEntity> liveStart(@FieldMap Map<String, Object> params);

    /**
     * 直播结束
     */
    @POST("live/liveFinish.htm")
    @FormUrlEncoded
    Observable<BaseEntity> liveFinish(@FieldMap Map<String, Object> params);

    /**
     * 直播在线人数
     */
    @POST("live/liveTotalOnlineUserNum.htm")
    @FormUrlEncoded
    Observable<BaseEntity<StateBean>> liveTotalOnlineUserNum(@FieldMap Map<String, Object> params);

    /**
     * 获取敏感词
     */
    @GET("config/getSensitiveWrod.htm")
    Observable<BaseEntity<List<String>>> getSensitiveWord();

    /**
     * 获取用户Token
     */
    @GET("chatroom/getUserToken.htm")
    Observable<BaseEntity<TokenBean>> getUserToken();

    /**********************************消息相关***********************************/
    /**
     * 分页查询消息
     */
    @POST("notice/getNoticePage.htm")
    @FormUrlEncoded
    Observable<BaseEntity<NoticeListBean>> getNoticePage(@FieldMap Map<String, Object> params);


    /**
     * 更新消息为已读
     */
    @POST("notice/updateToReaded.htm")
    @FormUrlEncoded
    Observable<BaseEntity> updateToReaded(@FieldMap Map<String, Object> params);
}
