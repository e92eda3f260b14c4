/*
 * Implements every SubscribeBusiness call the same way. NewsParams is turned into a field map by
 * ConvertFiledUtils. The matching SubscribeService method is invoked on a service built from the
 * shared Retrofit instance. The work is subscribed on the io scheduler and observed on the Android
 * main thread. A BaseObserver wraps the callback with a tag that names the call. Only getUserToken
 * and getSensitiveWord send no map.
 */
package org.dorretia.xhfincal.common.requestimpl;

import java.util.Map;

import org.dorretia.lib.base.BaseCallback;
import org.dorretia.lib.base.BaseObserver;
import org.dorretia.lib.common.http.HttpManager;
import org.dorretia.lib.util.convert.ConvertFiledUtils;
import org.dorretia.xhfincal.common.request.SubscribeBusiness;
import org.dorretia.xhfincal.common.service.SubscribeService;
import org.dorretia.xhfincal.homepage.bean.NewsParams;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 经SubscribeService发出请求（io线程），结果在主线程交给BaseObserver转给回调
 */
public class SubscribeBusinessImpl implements SubscribeBusiness<NewsParams> {

    @Override
    public void batchSubscribeChannel(NewsParams params, BaseCallback callback) {
        // Each call builds a fresh observer holding the callback and a tag equal to the method
        // name, so observers are never shared between requests.
        BaseObserver observer = new BaseObserver(callback, "batchSubscribeChannel");
        // The map is built before the request chain exists, so whatever params hold at this moment
        // is what gets sent.
        Map map = ConvertFiledUtils.getFiledInfo(params);
        // A new service proxy is created from the shared Retrofit instance on every call. The
        // class has no fields, so one instance can serve any number of calls.
        HttpManager.getRetrofit().create(SubscribeService.class).batchSubscribeChannel(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void subscribe(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "subscribe");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        // subscribeOn io moves the request off the caller's thread. observeOn mainThread delivers
        // results where the callback may update views.
        HttpManager.getRetrofit().create(SubscribeService.class).subscribe(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void cancelSubscribe(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "cancelSubscribe");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(SubscribeService.class).cancelSubscribe(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void subscribeState(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "subscribeState");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        // With the Retrofit Rx adapter, nothing is sent until subscribe(observer) ends the chain.
        HttpManager.getRetrofit().create(SubscribeService.class).subscribeState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void collect(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "collect");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(SubscribeService.class).collect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void cancelCollect(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "cancelCollect");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(SubscribeService.class).cancelCollect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void collectState(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "collectState");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(SubscribeService.class).collectState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getUserToken(BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "getUserToken");
        // No params or map are built, since this service method takes no arguments.
        HttpManager.getRetrofit().create(SubscribeService.class).getUserToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getLivePageList(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "getLivePageList");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        // Any paging values travel only inside the map built from params; this class adds none of
        // its own.
        HttpManager.getRetrofit().create(SubscribeService.class).getLivePageList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void liveDetail(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "liveDetail");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(SubscribeService.class).liveDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getLiveUrl(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "getLiveUrl");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(SubscribeService.class).getLiveUrl(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void zan(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "zan");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(SubscribeService.class).zan(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void liveFinish(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "liveFinish");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(SubscribeService.class).liveFinish(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void liveStart(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "liveStart");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(SubscribeService.class).liveStart(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void liveTotalOnlineUserNum(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "liveTotalOnlineUserNum");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(SubscribeService.class).liveTotalOnlineUserNum(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getHotKeyword(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "getHotKeyword");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(SubscribeService.class).getHotKeyword(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void dosearch(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "dosearch");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        // The search keyword reaches SubscribeService.dosearch only through the params map. The
        // observer tag dosearch matches the method name.
        HttpManager.getRetrofit().create(SubscribeService.class).dosearch(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void addShareCount(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "addShareCount");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(SubscribeService.class).addShareCount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getSensitiveWord(BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "getSensitiveWord");
        // Like getUserToken, this call skips the map step and passes nothing to the service
        // method.
        HttpManager.getRetrofit().create(SubscribeService.class).getSensitiveWord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getNoticePage(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "getNoticePage");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(SubscribeService.class).getNoticePage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void updateToReaded(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "updateToReaded");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        // Same pipeline as getNoticePage; only the service method and the tag differ.
        HttpManager.getRetrofit().create(SubscribeService.class).updateToReaded(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getAdv(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "getAdv");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        // Last call in the pipeline. Any new call should keep the same steps: build the observer
        // with its tag, convert the params, create the service, subscribe on io and observe on
        // main.
        HttpManager.getRetrofit().create(SubscribeService.class).getAdv(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
