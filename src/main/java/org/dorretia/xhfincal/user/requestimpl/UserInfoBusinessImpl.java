/*
 * Performs each user operation as an HTTP call. It builds a Retrofit proxy of UserInfoService from
 * HttpManager, turns any parameter object into a field map with ConvertFiledUtils, runs the
 * request on RxJava's io scheduler, and hands the outcome on the Android main thread to a
 * BaseObserver wrapping the caller's callback. Every method follows this path and differs only in
 * the service method and the tag string given to the observer. No state is kept between calls.
 */
package org.dorretia.xhfincal.user.requestimpl;

import java.util.Map;

import org.dorretia.lib.base.BaseCallback;
import org.dorretia.lib.base.BaseObserver;
import org.dorretia.lib.base.BaseParams;
import org.dorretia.lib.common.http.HttpManager;
import org.dorretia.lib.util.convert.ConvertFiledUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.user.request.UserInfoBusiness;
import org.dorretia.xhfincal.user.service.UserInfoService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoBusinessImpl implements UserInfoBusiness<BaseParams> {
    @Override
    public void getUserInfo(BaseCallback callback) {
        // The observer pairs the caller's callback with the operation name as its tag; the tag
        // differs from the local variable's name.
        BaseObserver sendSms = new BaseObserver(callback, "getUserInfo");

        // A fresh service proxy is created on every call. subscribeOn keeps the network work off
        // the calling thread, and observeOn moves delivery to the main thread so the callback can
        // work with UI objects.
        HttpManager.getRetrofit().create(UserInfoService.class)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sendSms);
    }

    @Override
    public void updateUserInfo(BaseParams userEntity, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "updateUserInfo");

        // The parameter object's fields become the map passed to the service method, so the
        // request carries whatever fields the params class declares.
        Map fields = ConvertFiledUtils.getFiledInfo(userEntity);

        HttpManager.getRetrofit().create(UserInfoService.class)
                .updateUserInfo(fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void countUserOPNum(BaseCallback callback) {
        // No parameters are sent, so no field map is built here.
        BaseObserver observer = new BaseObserver(callback, "countUserOPNum");
        HttpManager.getRetrofit().create(UserInfoService.class)
                .countUserOPNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void certification(BaseParams baseParams, BaseCallback callback) {
        final BaseObserver observer = new BaseObserver(callback, "certification");

        // toString is called on baseParams directly, so a null argument throws
        // NullPointerException here, before any request is made.
        LogUtils.e(baseParams.toString());

        // Same conversion as the other parameterised calls; the final modifiers on these locals do
        // not change behaviour.
        final Map updateCertificationFields = ConvertFiledUtils.getFiledInfo(baseParams);

        HttpManager.getRetrofit().create(UserInfoService.class)
                .certification(updateCertificationFields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void applyCelebrity(BaseParams baseParams, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "applyCelebrity");

        // Field map built from the params object, as in updateUserInfo.
        Map fields = ConvertFiledUtils.getFiledInfo(baseParams);

        HttpManager.getRetrofit().create(UserInfoService.class)
                .applyCelebrity(fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void suggest(BaseParams baseParams, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "suggest");

        // Field map built from the params object, as in updateUserInfo.
        Map fields = ConvertFiledUtils.getFiledInfo(baseParams);

        HttpManager.getRetrofit().create(UserInfoService.class)
                .suggest(fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void record(BaseParams baseParams, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "record");

        // Field map built from the params object, as in updateUserInfo.
        Map fields = ConvertFiledUtils.getFiledInfo(baseParams);

        HttpManager.getRetrofit().create(UserInfoService.class)
                .record(fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getCfgByCodes(BaseParams baseParams, BaseCallback callback) {
        BaseObserver observer = new BaseObserver(callback, "getCfgByCodes");

        // Field map built from the params object, as in updateUserInfo.
        Map fields = ConvertFiledUtils.getFiledInfo(baseParams);

        HttpManager.getRetrofit().create(UserInfoService.class)
                .getCfgByCodes(fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
