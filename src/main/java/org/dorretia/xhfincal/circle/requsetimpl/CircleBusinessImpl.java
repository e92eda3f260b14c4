/*
 * Performs each circle request as a call on CircleService, built from HttpManager's Retrofit
 * instance. All four methods follow the same steps: wrap the callback in a BaseObserver with a tag
 * naming the call, read the NewsParams fields into a Map with ConvertFiledUtils, then run the
 * RxJava call on the io scheduler and deliver its result on the Android main thread.
 */
package org.dorretia.xhfincal.circle.requsetimpl;

import java.util.Map;

import org.dorretia.lib.base.BaseCallback;
import org.dorretia.lib.base.BaseObserver;
import org.dorretia.lib.common.http.HttpManager;
import org.dorretia.lib.util.convert.ConvertFiledUtils;
import org.dorretia.xhfincal.circle.request.CircleBusiness;
import org.dorretia.xhfincal.circle.service.CircleService;
import org.dorretia.xhfincal.homepage.bean.NewsParams;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CircleBusinessImpl implements CircleBusiness<NewsParams> {

    @Override
    public void getOrganizePage(NewsParams newsParams,BaseCallback anInterface) {
        String tag = "getOrganizePage";
        // The callback reaches the caller only through this observer, which is what the service
        // call is subscribed with.
        BaseObserver newsObserver = new BaseObserver(anInterface,tag);
        // The NewsParams fields are read into a raw Map that is passed to CircleService as the
        // request parameters.
        Map params = ConvertFiledUtils.getFiledInfo(newsParams);
        HttpManager.getRetrofit()
                .create(CircleService.class)
                .getOrganizePage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsObserver);
    }

    @Override
    public void organizeDetail(NewsParams newsParams,BaseCallback anInterface) {
        String tag = "organizeDetail";
        // Same pipeline as getOrganizePage, with its own tag and service method.
        BaseObserver newsObserver = new BaseObserver(anInterface,tag);
        Map params = ConvertFiledUtils.getFiledInfo(newsParams);
        HttpManager.getRetrofit()
                .create(CircleService.class)
                .organizeDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsObserver);
    }

    @Override
    public void getCelebrityPage(NewsParams newsParams,BaseCallback anInterface) {
        String tag = "getCelebrityPage";
        BaseObserver newsObserver = new BaseObserver(anInterface,tag);
        Map params = ConvertFiledUtils.getFiledInfo(newsParams);
        HttpManager.getRetrofit()
                .create(CircleService.class)
                .getCelebrityPage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsObserver);
    }

    @Override
    public void celebrityDetail(NewsParams newsParams,BaseCallback anInterface) {
        String tag = " celebrityDetail";
        BaseObserver newsObserver = new BaseObserver(anInterface,tag);
        Map params = ConvertFiledUtils.getFiledInfo(newsParams);
        HttpManager.getRetrofit()
                .create(CircleService.class)
                .celebrityDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsObserver);
    }
}
