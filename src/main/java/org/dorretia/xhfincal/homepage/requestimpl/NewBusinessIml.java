/*
 * Implements each NewsBusiness operation as one Retrofit call through NewsService, connected to
 * the caller's BaseCallback by a BaseObserver. Every method follows the same path. It wraps the
 * callback in a BaseObserver with a per-endpoint label and, when the operation takes input,
 * converts the BaseParams argument to a Map<String, Object> with ConvertFiledUtils. It then gets a
 * NewsService proxy from HttpManager's Retrofit instance and subscribes, doing the work on the io
 * scheduler and delivering on the Android main thread. The class keeps no state, so calls can be
 * made in any order, and each one starts its own subscription.
 */
package org.dorretia.xhfincal.homepage.requestimpl;

import java.util.Map;

import org.dorretia.lib.base.BaseCallback;
import org.dorretia.lib.base.BaseObserver;
import org.dorretia.lib.base.BaseParams;
import org.dorretia.lib.common.http.HttpManager;
import org.dorretia.lib.util.convert.ConvertFiledUtils;
import org.dorretia.xhfincal.homepage.request.NewsBusiness;
import org.dorretia.xhfincal.homepage.service.NewsService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Binding T to BaseParams lets every parameterized method accept any BaseParams object and pass it
 * to the converter as given.
 */
public class NewBusinessIml implements NewsBusiness<BaseParams> {
    /**
     * No input is needed, so the service call has no arguments. subscribeOn(Schedulers.io()) keeps
     * network work off the main thread, and observeOn(AndroidSchedulers.mainThread()) lets the
     * callback touch views directly.
     */
    @Override
    public void getAppLogo(BaseCallback callback) {
        // The observer is built first because subscribe is the last step of the chain, and a
        // Retrofit Rx call sends nothing until it is subscribed.
        BaseObserver baseObserver = new BaseObserver(callback, "getAppLogo");
        HttpManager.getRetrofit().create(NewsService.class).getAppLogo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * Same chain as getAppLogo for the nav channel endpoint, with results reaching the callback
     * through an observer labelled "getNavChannel".
     */
    @Override
    public void getNavChannel(BaseCallback callback) {
        BaseObserver baseObserver = new BaseObserver(callback, "getNavChannel");
        HttpManager.getRetrofit().create(NewsService.class).getNavChannel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * The interface method getAllChannel calls the service method spelled getAllChannnel, so
     * renaming only one side stops this from compiling.
     */
    @Override
    public void getAllChannel(BaseCallback callback) {
        BaseObserver baseObserver = new BaseObserver(callback, "getAllChannel");
        HttpManager.getRetrofit().create(NewsService.class).getAllChannnel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * Parameterless like the other channel lookups; a fresh NewsService proxy is created from the
     * shared Retrofit instance on every call.
     */
    @Override
    public void getIdxHengChannel(BaseCallback callback) {
        BaseObserver baseObserver = new BaseObserver(callback, "getIdxHengChannel");
        HttpManager.getRetrofit().create(NewsService.class).getIdxHengChannel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * Takes input: params is converted to a Map<String, Object>, and that map, not the object, is
     * what the service method receives.
     */
    @Override
    public void getPageChannnel(BaseParams params, BaseCallback callback) {
        BaseObserver baseObserver = new BaseObserver(callback, "getPageChannnel");
        // The conversion runs on the calling thread before subscribeOn takes effect, so it
        // finishes synchronously inside this method.
        Map<String, Object> filedInfo = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(NewsService.class).getPageChannnel(filedInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * Parameterless; the only difference from getIdxBanner and getHangqing is the service method
     * and the observer label.
     */
    @Override
    public void getSpecialChannelList(BaseCallback callback) {
        BaseObserver baseObserver = new BaseObserver(callback, "getSpecialChannelList");
        HttpManager.getRetrofit().create(NewsService.class).getSpecialChannelList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);

    }

    /**
     * Same no-argument chain; the banner result is delivered on the main thread through the
     * wrapped callback.
     */
    @Override
    public void getIdxBanner(BaseCallback callback) {
        BaseObserver baseObserver = new BaseObserver(callback, "getIdxBanner");
        HttpManager.getRetrofit().create(NewsService.class).getIdxBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * Converts params to a map and sends it to getIdxRecommendArticles; nothing here inspects or
     * changes the values.
     */
    @Override
    public void getIdxRecommendArticles(BaseParams params, BaseCallback callback) {
        BaseObserver baseObserver = new BaseObserver(callback, "getIdxRecommendArticles");
        Map<String, Object> filedInfo = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(NewsService.class).getIdxRecommendArticles(filedInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * Same parameterized chain; the label "getChannelCoverArticles" goes to the observer alongside
     * the callback.
     */
    @Override
    public void getChannelCoverArticles(BaseParams params, BaseCallback callback) {
        BaseObserver baseObserver = new BaseObserver(callback, "getChannelCoverArticles");
        Map<String, Object> filedInfo = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(NewsService.class).getChannelCoverArticles(filedInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * articleDetail passes the converted map straight through, so any field it needs must already
     * be set on params.
     */
    @Override
    public void articleDetail(BaseParams params, BaseCallback callback) {
        BaseObserver baseObserver = new BaseObserver(callback, "articleDetail");
        Map<String, Object> filedInfo = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(NewsService.class).articleDetail(filedInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * Follows the parameterized pattern exactly, with only the service method and label changed.
     */
    @Override
    public void articleRecommendPage(BaseParams params, BaseCallback callback) {
        BaseObserver baseObserver = new BaseObserver(callback, "articleRecommendPage");
        Map<String, Object> filedInfo = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(NewsService.class).articleRecommendPage(filedInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * The converted params map is the sole argument to getViewHistArticlePage, and the callback
     * sees the outcome on the main thread.
     */
    @Override
    public void getViewHistArticlePage(BaseParams params, BaseCallback callback) {
        BaseObserver baseObserver = new BaseObserver(callback, "getViewHistArticlePage");
        Map<String, Object> filedInfo = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(NewsService.class).getViewHistArticlePage(filedInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * articleComment uses the same chain as the paged queries; the service method alone decides
     * what is sent.
     */
    @Override
    public void articleComment(BaseParams params, BaseCallback callback) {
        BaseObserver baseObserver = new BaseObserver(callback, "articleComment");
        Map<String, Object> filedInfo = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(NewsService.class).articleComment(filedInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * Converts params and subscribes; each call creates a new observer, so several pages can be
     * requested at once.
     */
    @Override
    public void commentPage(BaseParams params, BaseCallback callback) {
        BaseObserver baseObserver = new BaseObserver(callback, "commentPage");
        Map<String, Object> filedInfo = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(NewsService.class).commentPage(filedInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * Each praise call builds its own observer and subscription, so a praise followed quickly by
     * cancelPraise runs as two independent requests whose callbacks may arrive in either order.
     */
    @Override
    public void praise(BaseParams params, BaseCallback callback) {
        BaseObserver baseObserver = new BaseObserver(callback, "praise");
        Map<String, Object> filedInfo = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(NewsService.class).praise(filedInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * Mirrors praise with the cancelPraise service method and its own label.
     */
    @Override
    public void cancelPraise(BaseParams params, BaseCallback callback) {
        BaseObserver baseObserver = new BaseObserver(callback, "cancelPraise");
        Map<String, Object> filedInfo = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(NewsService.class).cancelPraise(filedInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * reward sends the converted map, with the result delivered on the main thread like every
     * other method here.
     */
    @Override
    public void reward(BaseParams params, BaseCallback callback) {
        BaseObserver baseObserver = new BaseObserver(callback, "reward");
        Map<String, Object> filedInfo = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(NewsService.class).reward(filedInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * The same parameterized chain, labelled "articleRewardHist" for the observer.
     */
    @Override
    public void articleRewardHist(BaseParams params, BaseCallback callback) {
        BaseObserver baseObserver = new BaseObserver(callback, "articleRewardHist");
        Map<String, Object> filedInfo = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(NewsService.class).articleRewardHist(filedInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * Converts params to a map for getNewsFlashPage, and the observer is constructed with its own
     * label string.
     */
    @Override
    public void getNewsFlashPage(BaseParams params, BaseCallback callback) {
        BaseObserver baseObserver = new BaseObserver(callback, "getNewsFlashPag");
        Map<String, Object> filedInfo = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(NewsService.class).getNewsFlashPage(filedInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * Parameterless like getAppLogo; only the service method and label differ.
     */
    @Override
    public void getHangqing(BaseCallback callback) {
        BaseObserver baseObserver = new BaseObserver(callback, "getHangqing");
        HttpManager.getRetrofit().create(NewsService.class).getHangqing()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);

    }

    /**
     * Sends the converted params to getArticlePage, and the callback receives the outcome after
     * delivery moves to the main thread.
     */
    @Override
    public void getArticlePage(BaseParams params, BaseCallback callback) {
        BaseObserver baseObserver = new BaseObserver(callback, "getArticlePage");
        Map<String, Object> filedInfo = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(NewsService.class).getArticlePage(filedInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * The argument is named baseParams here but is converted and passed exactly like params in the
     * other methods.
     */
    @Override
    public void getIdxRecommendArticlesWithHeng(BaseParams baseParams, BaseCallback callback) {
        BaseObserver baseObserver = new BaseObserver(callback, "getIdxRecommendArticlesWithHeng");
        Map<String, Object> filedInfo = ConvertFiledUtils.getFiledInfo(baseParams);
        HttpManager.getRetrofit().create(NewsService.class).getIdxRecommendArticlesWithHeng(filedInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * The same parameterized chain against getSubscribeArticlePage.
     */
    @Override
    public void getSubscribeArticlePage(BaseParams params, BaseCallback callback) {
        BaseObserver baseObserver = new BaseObserver(callback, "getSubscribeArticlePage");
        Map<String, Object> filedInfo = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(NewsService.class).getSubscribeArticlePage(filedInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * The same parameterized chain against getCollectArticlePage, labelled with that name.
     */
    @Override
    public void getCollectArticlePage(BaseParams params, BaseCallback callback) {
        BaseObserver baseObserver = new BaseObserver(callback, "getCollectArticlePage");
        Map<String, Object> filedInfo = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(NewsService.class).getCollectArticlePage(filedInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * informArticle converts params and subscribes like the rest; no result handling happens in
     * this class beyond handing the callback to the observer.
     */
    @Override
    public void informArticle(BaseParams params, BaseCallback callback) {
        BaseObserver baseObserver = new BaseObserver(callback, "informArticle");
        Map<String, Object> filedInfo = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(NewsService.class).informArticle(filedInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

}
