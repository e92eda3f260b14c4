/*
 * Performs each operation as an HTTP call: it turns the NewsParams into a Map, calls the
 * same-named method of a Retrofit-generated ActivityService with it, and subscribes a BaseObserver
 * that wraps the caller's callback. Every method follows that pattern; only the service method and
 * the tag string passed to BaseObserver differ. Requests run on the RxJava IO scheduler and are
 * observed on the Android main thread, and each method returns before the response arrives.
 */
package org.dorretia.xhfincal.activity.requestimpl;

import java.util.Map;

import org.dorretia.lib.base.BaseCallback;
import org.dorretia.lib.base.BaseObserver;
import org.dorretia.lib.common.http.HttpManager;
import org.dorretia.lib.util.convert.ConvertFiledUtils;
import org.dorretia.xhfincal.activity.request.ActivityBusiness;
import org.dorretia.xhfincal.activity.service.ActivityService;
import org.dorretia.xhfincal.homepage.bean.NewsParams;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Has no fields, so calls don't affect one another; each call builds its own observer and service
 * proxy.
 */
public class ActivityBusinessImpl implements ActivityBusiness<NewsParams> {
    @Override
    public void listPage(NewsParams params, BaseCallback callback) {
        // The second argument is the method's own name; every method here passes its own, so keep
        // it in step if a method is renamed or copied.
        BaseObserver observer = new BaseObserver(callback, "listPage");
        // The params object is reduced to a raw Map before the call; the service methods take that
        // map rather than the NewsParams itself.
        Map map = ConvertFiledUtils.getFiledInfo(params);
        // Retrofit creates the service proxy on every call; subscribeOn moves the network work off
        // the calling thread, observeOn brings the observer's notifications back to the main
        // thread so the callback can update UI, and nothing is sent until subscribe runs.
        HttpManager.getRetrofit().create(ActivityService.class).listPage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void detail(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "detail");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(ActivityService.class).detail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void prepare(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "prepare");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(ActivityService.class).prepare(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void apply(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "apply");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(ActivityService.class).apply(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void pay(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "pay");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(ActivityService.class).pay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getDict(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "getDict");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(ActivityService.class).getDict(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void payedTicketPage(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "payedTicketPage");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(ActivityService.class).payedTicketPage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Like every method here, a repeated call sends a second request, because nothing in this
     * class tracks calls in flight.
     */
    @Override
    public void refund(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "refund");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(ActivityService.class).refund(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void addShareCount(NewsParams params, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "addShareCount");
        Map map = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(ActivityService.class).addShareCount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
