/*
 * Declares the network calls for subscriptions, favourites, live streams, search, sharing, notices
 * and ads. Each takes a parameter object of type T and a BaseCallback that receives the result.
 */
package org.dorretia.xhfincal.common.request;

import org.dorretia.lib.base.BaseCallback;

/**
 * 订阅、收藏、直播、搜索、消息等接口调用，结果经BaseCallback返回
 */
public interface SubscribeBusiness<T> {
    /**
     * The implementation shown turns T into a field map before sending.
     */
    void batchSubscribeChannel(T params, BaseCallback callback);

    void subscribe(T params, BaseCallback callback);

    void cancelSubscribe(T params, BaseCallback callback);

    void subscribeState(T params, BaseCallback callback);

    void collect(T params, BaseCallback callback);

    void cancelCollect(T params, BaseCallback callback);

    void collectState(T params, BaseCallback callback);

    /**
     * Takes no parameter object. Like getSensitiveWord, only the callback is passed.
     */
    void getUserToken(BaseCallback callback);

    void getLivePageList(T params, BaseCallback callback);

    void liveDetail(T params, BaseCallback callback);

    void getLiveUrl(T params, BaseCallback callback);

    void zan(T params, BaseCallback callback);

    void liveFinish(T params, BaseCallback callback);

    void liveStart(T params, BaseCallback callback);

    void liveTotalOnlineUserNum(T params, BaseCallback callback);

    void getHotKeyword(T params, BaseCallback callback);

    void dosearch(T params, BaseCallback callback);

    void addShareCount(T params, BaseCallback callback);

    void getSensitiveWord(BaseCallback callback);

    void getNoticePage(T params, BaseCallback callback);

    void updateToReaded(T params, BaseCallback callback);

    void getAdv(T params, BaseCallback callback);
}
