/*
 * Lists twenty-two request methods, one for each call in SubscribeBusiness, and one setter for
 * each result view type they report to. Requests take a BaseParams subtype T, or nothing for the
 * token and sensitive-word calls. They return nothing and take no callback, so results reach the
 * caller only through whichever view has been set.
 */
package org.dorretia.xhfincal.common.request;

import org.dorretia.lib.base.BaseParams;
import org.dorretia.lib.base.BaseRequest;
import org.dorretia.xhfincal.activity.view.AddShareCountView;
import org.dorretia.xhfincal.common.view.AdvView;
import org.dorretia.xhfincal.common.view.BatchSubscribeChannelView;
import org.dorretia.xhfincal.common.view.CancelCollectView;
import org.dorretia.xhfincal.common.view.CancelSubscribeView;
import org.dorretia.xhfincal.common.view.CollectStateView;
import org.dorretia.xhfincal.common.view.CollectView;
import org.dorretia.xhfincal.common.view.HotKeywordView;
import org.dorretia.xhfincal.common.view.LiveDetailView;
import org.dorretia.xhfincal.common.view.LiveFinishView;
import org.dorretia.xhfincal.common.view.LivePageListView;
import org.dorretia.xhfincal.common.view.LiveStartView;
import org.dorretia.xhfincal.common.view.LiveTotalOnlineUserNumView;
import org.dorretia.xhfincal.common.view.LiveUrlView;
import org.dorretia.xhfincal.common.view.NoticePageView;
import org.dorretia.xhfincal.common.view.SearchView;
import org.dorretia.xhfincal.common.view.SensitiveWordView;
import org.dorretia.xhfincal.common.view.SubscribeStateView;
import org.dorretia.xhfincal.common.view.SubscribeView;
import org.dorretia.xhfincal.common.view.UpdateToReadedView;
import org.dorretia.xhfincal.common.view.UserTokenView;
import org.dorretia.xhfincal.common.view.ZanView;

/**
 * 订阅、收藏、直播、搜索、消息等请求：每个请求先设置对应的View，结果回调到该View
 */
public interface SubscribeRequest<T extends BaseParams> extends BaseRequest {
    void batchSubscribeChannel(T bean);

    void subscribe(T bean);

    void cancelSubscribe(T bean);

    void subscribeState(T bean);

    void collect(T bean);

    void cancelCollect(T bean);

    void collectState(T bean);

    /**
     * Takes no parameter object, like getUserToken in SubscribeBusiness; its view comes from
     * setUserTokenView.
     */
    void getUserToken();

    void getLivePageList(T bean);

    void liveDetail(T bean);

    void getLiveUrl(T bean);

    void zan(T bean);

    void liveFinish(T bean);

    void liveStart(T bean);

    void liveTotalOnlineUserNum(T bean);

    void getHotKeyword(T bean);

    /**
     * Its result view is set through setSearchView, whose name does not follow this method's name.
     */
    void dosearch(T bean);

    void addShareCount(T bean);

    /**
     * Takes no parameter object; it pairs with setSensitiveWordView.
     */
    void getSensitiveWord();

    void getNoticePage(T bean);

    void updateToReaded(T bean);

    void getAdv(T bean);

    void setBatchSubscribeChannelView(BatchSubscribeChannelView batchSubscribeChannelView);

    void setSubscribeStateView(SubscribeStateView subscribeStateView);

    void setCancelSubscribeView(CancelSubscribeView cancelSubscribeView);

    void setSubscribeView(SubscribeView subscribeView);

    void setCollectView(CollectView collectView);

    void setCancelCollectView(CancelCollectView cancelCollectView);

    void setCollectStateView(CollectStateView collectStateView);

    void setUserTokenView(UserTokenView userTokenView);

    void setLivePageListView(LivePageListView livePageListView);

    void setLiveDetailView(LiveDetailView liveDetailView);

    void setLiveUrlView(LiveUrlView liveUrlView);

    void setZanView(ZanView zanView);

    void setLiveTotalOnlineUserNumView(LiveTotalOnlineUserNumView liveTotalOnlineUserNumView);

    /**
     * Unlike the other setters this one is named setLiveStart, without a View suffix, though it
     * still takes the LiveStartView for liveStart.
     */
    void setLiveStart(LiveStartView liveStartView);

    void setLiveFinishView(LiveFinishView liveFinishView);

    void setHotKeywordView(HotKeywordView hotKeywordView);

    void setSearchView(SearchView searchView);

    void setAddShareCountView(AddShareCountView addShareCountView);

    void setSensitiveWordView(SensitiveWordView sensitiveWordView);

    void setNoticePageView(NoticePageView noticePageView);

    void setUpdateToReadedView(UpdateToReadedView updateToReadedView);

    void setAdvView(AdvView advView);
}
