/*
 * Sends each login and registration request through a LoginService proxy built from HttpManager's
 * Retrofit instance. RxJava runs the call on the io scheduler and delivers the result on the
 * Android main thread. Every method wraps the caller's callback in a BaseObserver labelled with
 * the operation name and subscribes it, so the method returns at once and the callback fires
 * later. Parameters reach the service in three shapes: the mobile string alone, a field map that
 * ConvertFiledUtils builds from the whole RequestParams, or a multipart file part.
 */
package org.dorretia.xhfincal.loginAndRegister.requestImpl;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.dorretia.lib.base.BaseCallback;
import org.dorretia.lib.base.BaseObserver;
import org.dorretia.lib.common.http.HttpManager;
import org.dorretia.lib.util.convert.ConvertFiledUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.loginAndRegister.entity.RequestParams;
import org.dorretia.xhfincal.loginAndRegister.entity.UploadFileEntity;
import org.dorretia.xhfincal.loginAndRegister.request.LoginBusiness;
import org.dorretia.xhfincal.loginAndRegister.service.LoginService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginBusinessImpl implements LoginBusiness<RequestParams> {
    @Override
    public void checkMobile(RequestParams params, BaseCallback baseCallback) {
        BaseObserver<Object> baseObserver = new BaseObserver<>(baseCallback,"checkMobile");
        // Retrofit.create builds a fresh service proxy on each call; this class caches nothing.
        HttpManager.getRetrofit().create(LoginService.class)
                .checkMobile(params.getMobile())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    @Override
    public void newCaptcha(RequestParams params, BaseCallback baseCallback) {
        BaseObserver<Object> baseObserver = new BaseObserver<>(baseCallback,"newCaptcha");
        HttpManager.getRetrofit().create(LoginService.class)
                .newCaptcha(180)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    @Override
    public void sendSms(RequestParams params, BaseCallback baseCallback) {
        BaseObserver<Object> baseObserver = new BaseObserver<>(baseCallback,"sendSms");
        HttpManager.getRetrofit().create(LoginService.class)
                .sendSms(params.getMobile())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    @Override
    public void mobileRegister(RequestParams params, BaseCallback baseCallback) {
        BaseObserver<Object> baseObserver = new BaseObserver<>(baseCallback,"mobileRegister");

        // ConvertFiledUtils turns the whole params object into a string map, and that map is what
        // mobileRegister receives; login and recordInstall below do the same.
        Map<String, String> filedInfo = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(LoginService.class)
                .mobileRegister(filedInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    @Override
    public void login(RequestParams params, BaseCallback baseCallback) {
        LogUtils.e("login发送请求");
        BaseObserver<Object> baseObserver = new BaseObserver<>(baseCallback,"login");
        Map<String, String> filedInfo = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(LoginService.class)
                .login(filedInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    @Override
    public void updateHeadPhoto(RequestParams params, BaseCallback<UploadFileEntity> baseCallback) {
        // The observer is typed to UploadFileEntity to match the callback, unlike the Object
        // observers of the other calls.
        BaseObserver<UploadFileEntity> baseObserver = new BaseObserver<>(baseCallback,"updateHeadPhoto");
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/png"), params.getFile());

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", "xhfm"+System.currentTimeMillis() +"re.png", requestFile);
        HttpManager.getRetrofit().create(LoginService.class)
                .doUpload(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    @Override
    public void recordInstall(RequestParams params, BaseCallback baseCallback) {
        BaseObserver<Object> baseObserver = new BaseObserver<>(baseCallback,"recordInstall");

        Map<String, String> filedInfo = ConvertFiledUtils.getFiledInfo(params);
        HttpManager.getRetrofit().create(LoginService.class)
                .recordInstall(filedInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }
}
