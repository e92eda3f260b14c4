/*
 * Routes subscription, collection, live-stream, search, notice and advert requests from the caller
 * to one SubscribeBusiness object, and hands each reply back to a view listener chosen per
 * request. Callers first register the listeners they need through the setters, then call the
 * matching request method with a NewsParams bean. Each request method checks that its own listener
 * is registered. If it is, the method asks the business object to do the work and passes a
 * callback that forwards a failure message to the listener's error method and a successful
 * BaseEntity to its result method. Listeners are independent fields, so registering one affects
 * only its own request method.
 */
package org.dorretia.xhfincal.common.requestimpl;

import org.dorretia.lib.base.BaseCallback;
import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.activity.view.AddShareCountView;
import org.dorretia.xhfincal.common.request.SubscribeBusiness;
import org.dorretia.xhfincal.common.request.SubscribeRequest;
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
import org.dorretia.xhfincal.homepage.bean.NewsParams;

/**
 * The generic argument fixes the parameter type of the interface's request methods to NewsParams.
 * Every bean-taking method here passes that bean straight to the business layer without reading or
 * changing it.
 */
public class SubscribeRequestImpl implements SubscribeRequest<NewsParams> {

    /**
     * Each listener field starts as null and stays null until its setter runs. While it is null,
     * the matching request method does nothing at all, so the setter must be called before the
     * request.
     */
    private BatchSubscribeChannelView batchSubscribeChannelView;
    private SubscribeStateView subscribeStateView;
    private CancelSubscribeView cancelSubscribeView;
    private SubscribeView subscribeView;
    private CollectView collectView;
    private CancelCollectView cancelCollectView;
    private CollectStateView collectStateView;
    private UserTokenView userTokenView;
    private LivePageListView livePageListView;
    private LiveDetailView liveDetailView;
    private LiveUrlView liveUrlView;
    private ZanView zanView;
    private LiveTotalOnlineUserNumView liveTotalOnlineUserNumView;
    private LiveStartView liveStartView;
    private LiveFinishView liveFinishView;

    private HotKeywordView hotKeywordView;
    private SearchView searchView;
    private AddShareCountView addShareCountView;
    private SensitiveWordView sensitiveWordView;

    private NoticePageView noticePageView;
    private UpdateToReadedView updateToReadedView;
    private AdvView advView;

    /**
     * Created once with the instance and never replaced, so every request method shares this one
     * business object. There is no setter for it, so the implementation class is fixed here.
     */
    private SubscribeBusiness business = new SubscribeBusinessImpl();

    /**
     * Passes the bean to the business layer and reports the outcome to batchSubscribeChannelView
     * through a callback with two exits: fail shows the message as an error, and success shows the
     * entity as data.
     */
    @Override
    public void batchSubscribeChannel(NewsParams bean) {
        // Example: if setBatchSubscribeChannelView was never called, this test fails, no business
        // call is made and the method returns with no visible effect. No exception or error
        // callback tells the caller it was skipped.
        if (null != batchSubscribeChannelView)
            business.batchSubscribeChannel(bean, new BaseCallback() {
                @Override
                public void fail(String msg) {
                    // The callback reads the field again when the reply arrives rather than
                    // capturing it at request time, and it does not repeat the null check made
                    // above.
                    batchSubscribeChannelView.showBatchSubscribeChannelError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    batchSubscribeChannelView.showBatchSubscribeChannelData(t);
                }
            });
    }

    /**
     * Only subscribeView is consulted here; registering batchSubscribeChannelView or any other
     * listener does not make this request run.
     */
    @Override
    public void subscribe(NewsParams bean) {
        if (null != subscribeView)
            business.subscribe(bean, new BaseCallback() {
                @Override
                public void fail(String msg) {
                    subscribeView.showSubscribeError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    subscribeView.showSubscribeData(t);
                }
            });
    }

    /**
     * Cancelling has its own listener, so code that both subscribes and cancels needs
     * setSubscribeView and setCancelSubscribeView called before each of those requests will go
     * out.
     */
    @Override
    public void cancelSubscribe(NewsParams bean) {
        if (null != cancelSubscribeView)
            business.cancelSubscribe(bean, new BaseCallback() {
                @Override
                public void fail(String msg) {
                    cancelSubscribeView.showCancelSubscribeError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    cancelSubscribeView.showCancelSubscribeData(t);
                }
            });
    }

    /**
     * The state query hands the raw BaseEntity to the listener unchanged, so any reading of the
     * subscription state from it happens in the view, not here.
     */
    @Override
    public void subscribeState(NewsParams bean) {
        if (null != subscribeStateView)
            business.subscribeState(bean, new BaseCallback() {
                @Override
                public void fail(String msg) {
                    subscribeStateView.showSubscribeStateError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    subscribeStateView.showSubscribeStateData(t);
                }
            });
    }

    /**
     * Collect, cancel-collect and collect-state each have their own listener field. The three
     * requests can report to different views, or to one object that implements all three
     * interfaces.
     */
    @Override
    public void collect(NewsParams bean) {
        if (null != collectView)
            business.collect(bean, new BaseCallback() {
                @Override
                public void fail(String msg) {
                    collectView.showCollectError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    collectView.showCollectResult(t);
                }
            });
    }

    /**
     * The failure text reaches showCancelCollectError exactly as the business callback delivered
     * it; no message is built or translated here.
     */
    @Override
    public void cancelCollect(NewsParams bean) {
        if (null != cancelCollectView)
            business.cancelCollect(bean, new BaseCallback() {
                @Override
                public void fail(String msg) {
                    cancelCollectView.showCancelCollectError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    cancelCollectView.showCancelCollectResult(t);
                }
            });
    }

    /**
     * No decision is made on the result: success and failure differ only in which listener method
     * receives the value.
     */
    @Override
    public void collectState(NewsParams bean) {
        if (null != collectStateView)
            business.collectState(bean, new BaseCallback() {
                @Override
                public void fail(String msg) {
                    collectStateView.showCollectStateError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    collectStateView.showCollectStateResult(t);
                }
            });
    }

    /**
     * Takes no bean, so the caller cannot pass parameters; the business object is given only the
     * callback.
     */
    @Override
    public void getUserToken() {
        if (null != userTokenView)
            business.getUserToken(new BaseCallback() {
                @Override
                public void fail(String msg) {
                    userTokenView.showUserTokenError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    userTokenView.showUserTokenResult(t);
                }
            });
    }

    /**
     * The bean is forwarded as received and nothing here advances it between calls, so a caller
     * fetching successive lists must update the bean itself.
     */
    @Override
    public void getLivePageList(NewsParams bean) {
        if (null != livePageListView)
            business.getLivePageList(bean, new BaseCallback() {
                @Override
                public void fail(String msg) {
                    livePageListView.showLivePageListError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    livePageListView.showLivePageListResult(t);
                }
            });
    }

    /**
     * Overlapping liveDetail calls share the one listener, so their replies are shown in whatever
     * order the business layer completes them.
     */
    @Override
    public void liveDetail(NewsParams bean) {
        if (null != liveDetailView)
            business.liveDetail(bean, new BaseCallback() {
                @Override
                public void fail(String msg) {
                    liveDetailView.showLiveDetailError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    liveDetailView.showLiveDetailResult(t);
                }
            });
    }

    /**
     * Each call issues a new business request; nothing here caches the previous result.
     */
    @Override
    public void getLiveUrl(NewsParams bean) {
        if (null != liveUrlView)
            business.getLiveUrl(bean, new BaseCallback() {
                @Override
                public void fail(String msg) {
                    liveUrlView.showLiveUrlViewError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    liveUrlView.showLiveUrlViewResult(t);
                }
            });
    }

    /**
     * No de-duplication is done: two calls to zan issue two business requests and lead to two
     * callbacks to zanView.
     */
    @Override
    public void zan(NewsParams bean) {
        if (null != zanView)
            business.zan(bean, new BaseCallback() {
                @Override
                public void fail(String msg) {
                    zanView.showZanError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    zanView.showZanResult(t);
                }
            });
    }

    /**
     * liveFinish and liveStart report to separate listeners. The start listener is registered
     * through setLiveStart, not through a setter ending in View.
     */
    @Override
    public void liveFinish(NewsParams bean) {
        if (null != liveFinishView)
            business.liveFinish(bean, new BaseCallback() {
                @Override
                public void fail(String msg) {
                    liveFinishView.showLiveFinishError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    liveFinishView.showLiveFinishResult(t);
                }
            });
    }

    /**
     * Nothing here tracks whether a start was already sent, so calling liveStart twice, or after
     * liveFinish, is passed through to the business layer as is.
     */
    @Override
    public void liveStart(NewsParams bean) {
        if (null != liveStartView)
            business.liveStart(bean, new BaseCallback() {
                @Override
                public void fail(String msg) {
                    liveStartView.showLiveStartError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    liveStartView.showLiveStartResult(t);
                }
            });
    }

    /**
     * This class has no timer: each call makes one business request, and any repetition must come
     * from the caller.
     */
    @Override
    public void liveTotalOnlineUserNum(NewsParams bean) {
        if (null != liveTotalOnlineUserNumView)
            business.liveTotalOnlineUserNum(bean, new BaseCallback() {
                @Override
                public void fail(String msg) {
                    liveTotalOnlineUserNumView.showLiveTotalOnlineUserNumError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    liveTotalOnlineUserNumView.showLiveTotalOnlineUserNumResult(t);
                }
            });
    }

    /**
     * hotKeywordView and searchView are guarded separately. If only hotKeywordView is registered,
     * keywords load while dosearch stays inert.
     */
    @Override
    public void getHotKeyword(NewsParams bean) {
        if (null != hotKeywordView)
            business.getHotKeyword(bean, new BaseCallback() {
                @Override
                public void fail(String msg) {
                    hotKeywordView.showHotKeywordError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    hotKeywordView.showHotKeywordResult(t);
                }
            });
    }

    /**
     * A null or empty bean is not rejected here; it is passed on unchanged, so how it is handled
     * is decided by the business layer.
     */
    @Override
    public void dosearch(NewsParams bean) {
        if (null != searchView)
            business.dosearch(bean, new BaseCallback() {
                @Override
                public void fail(String msg) {
                    searchView.showSearchError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    searchView.showSearchResult(t);
                }
            });
    }

    /**
     * No local counter is kept, so nothing is adjusted or rolled back here on failure; the
     * listener only displays the outcome.
     */
    @Override
    public void addShareCount(NewsParams bean) {
        if (null != addShareCountView)
            business.addShareCount(bean, new BaseCallback() {
                @Override
                public void fail(String msg) {
                    addShareCountView.showAddShareCountError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    addShareCountView.showAddShareCountResult(t);
                }
            });
    }

    /**
     * Like getUserToken, this takes no bean, and the business object receives only the callback.
     */
    @Override
    public void getSensitiveWord() {
        if (null != sensitiveWordView)
            business.getSensitiveWord(new BaseCallback() {
                @Override
                public void fail(String msg) {
                    sensitiveWordView.showSensitiveWordError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    sensitiveWordView.showSensitiveWordResult(t);
                }
            });
    }

    /**
     * The notice list and the mark-as-read request use separate listeners. Code that marks a
     * notice read and then asks for the page again must register both NoticePageView and
     * UpdateToReadedView.
     */
    @Override
    public void getNoticePage(NewsParams bean) {
        if (null != noticePageView)
            business.getNoticePage(bean,new BaseCallback() {
                @Override
                public void fail(String msg) {
                    noticePageView.showNoticePageError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    noticePageView.showNoticePageResult(t);
                }
            });
    }

    /**
     * No read flag is kept or changed locally; the outcome is known only from the callback.
     */
    @Override
    public void updateToReaded(NewsParams bean) {
        if (null != updateToReadedView)
            business.updateToReaded(bean,new BaseCallback() {
                @Override
                public void fail(String msg) {
                    updateToReadedView.showUpdateToReadedError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    updateToReadedView.showUpdateToReadedResult(t);
                }
            });
    }

    /**
     * The error method on AdvView is named showAdvtError, so an implementation must override that
     * exact name for failures to be shown.
     */
    @Override
    public void getAdv(NewsParams bean) {
        if (null != advView)
            business.getAdv(bean,new BaseCallback() {
                @Override
                public void fail(String msg) {
                    advView.showAdvtError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    advView.showAdvResult(t);
                }
            });
    }


    /**
     * Setters just store the reference. Passing null disables the matching request method again.
     * Replacing a listener also redirects replies to requests still in flight, because the
     * callbacks read the field only when they fire.
     */
    public void setBatchSubscribeChannelView(BatchSubscribeChannelView batchSubscribeChannelView) {
        this.batchSubscribeChannelView = batchSubscribeChannelView;
    }

    public void setSubscribeStateView(SubscribeStateView subscribeStateView) {
        this.subscribeStateView = subscribeStateView;
    }

    public void setCancelSubscribeView(CancelSubscribeView cancelSubscribeView) {
        this.cancelSubscribeView = cancelSubscribeView;
    }

    public void setSubscribeView(SubscribeView subscribeView) {
        this.subscribeView = subscribeView;
    }

    public void setCollectView(CollectView collectView) {
        this.collectView = collectView;
    }

    public void setCancelCollectView(CancelCollectView cancelCollectView) {
        this.cancelCollectView = cancelCollectView;
    }

    public void setCollectStateView(CollectStateView collectStateView) {
        this.collectStateView = collectStateView;
    }

    public void setUserTokenView(UserTokenView userTokenView) {
        this.userTokenView = userTokenView;
    }

    public void setLivePageListView(LivePageListView livePageListView) {
        this.livePageListView = livePageListView;
    }

    public void setLiveDetailView(LiveDetailView liveDetailView) {
        this.liveDetailView = liveDetailView;
    }

    public void setLiveUrlView(LiveUrlView liveUrlView) {
        this.liveUrlView = liveUrlView;
    }

    public void setZanView(ZanView zanView) {
        this.zanView = zanView;
    }

    public void setLiveTotalOnlineUserNumView(LiveTotalOnlineUserNumView liveTotalOnlineUserNumView) {
        this.liveTotalOnlineUserNumView = liveTotalOnlineUserNumView;
    }

    /**
     * Unlike its neighbours this setter is named setLiveStart, yet it fills liveStartView, the
     * field that liveStart checks.
     */
    public void setLiveStart(LiveStartView liveStartView) {
        this.liveStartView = liveStartView;
    }

    public void setLiveFinishView(LiveFinishView liveFinishView) {
        this.liveFinishView = liveFinishView;
    }

    public void setHotKeywordView(HotKeywordView hotKeywordView) {
        this.hotKeywordView = hotKeywordView;
    }

    public void setSearchView(SearchView searchView) {
        this.searchView = searchView;
    }

    public void setAddShareCountView(AddShareCountView addShareCountView) {
        this.addShareCountView = addShareCountView;
    }

    public void setSensitiveWordView(SensitiveWordView sensitiveWordView) {
        this.sensitiveWordView = sensitiveWordView;
    }

    public void setNoticePageView(NoticePageView noticePageView) {
        this.noticePageView = noticePageView;
    }

    public void setUpdateToReadedView(UpdateToReadedView updateToReadedView) {
        this.updateToReadedView = updateToReadedView;
    }

    /**
     * No method clears all listeners at once; to stop replies reaching a view, each of its setters
     * has to be called with null.
     */
    public void setAdvView(AdvView advView) {
        this.advView = advView;
    }
}
