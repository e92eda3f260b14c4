/*
 * Declares the account endpoints: profile fetch and update, avatar upload, logout, password and
 * SMS-code flows, captcha, registration, feedback, account cancellation, and third-party login or
 * binding. HttpEngine creates it once. Each call carries the Authorization header that
 * RequestInterceptor adds whenever a token is stored, so logged-in requests need no explicit token
 * parameter.
 */
package org.dorretia.xhfincal.component.model.http;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.beans.login.BindThirdBean;
import org.dorretia.xhfincal.component.model.beans.login.FeedbackBean;
import org.dorretia.xhfincal.component.model.beans.login.LoginBean;
import org.dorretia.xhfincal.component.model.beans.login.LoginResult;
import org.dorretia.xhfincal.component.model.beans.login.ThirdBean;
import org.dorretia.xhfincal.component.model.beans.login.UploadImageResult;
import org.dorretia.xhfincal.component.model.beans.login.UserInfoBean;
import org.dorretia.xhfincal.component.model.beans.login.UserInfoResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface LoginService {

    @GET("app/getInfo")
    Observable<BaseDataResult<UserInfoResult>> getUserInfo();

    @GET("app/logout")
    Observable<BaseResult> logout();

    @POST("app/acct/headimg/upload")
    @Multipart
    Observable<BaseDataResult<UploadImageResult>> uploadImage(@Part MultipartBody.Part file);

    @POST("app/acct/info")
    Observable<BaseResult> changeUserInfo(@Body UserInfoBean userInfoBean);

    @GET("app/acct/{pwd}")
    Observable<BaseResult> setPwd(@Path("pwd") String pwd);

    /**
     * This and loginWithCode post a LoginBean to the same path, so the fields filled in the bean
     * are all that distinguishes password login from code login.
     */
    @POST("app/sms/login")
    Observable<LoginResult> loginWithPwd(@Body LoginBean loginBean);

    @POST("app/sms/login")
    Observable<LoginResult> loginWithCode(@Body LoginBean loginBean);

    @POST("app/sms/register/v2")
    Observable<LoginResult> register(@Body LoginBean loginBean);

    /**
     * mobile, uuid and captcha are each a path segment, and the three send variants differ only by
     * the prefix after app/sms.
     */
    @GET("app/sms/{mobile}/{uuid}/{captcha}")
    Observable<BaseResult> sendSmsCode(@Path("mobile") String mobile, @Path("uuid") String uuid, @Path("captcha") String captcha);

    @GET("app/sms/bind/{mobile}/{uuid}/{captcha}")
    Observable<BaseResult> sendSmsCodeWithBind(@Path("mobile") String mobile, @Path("uuid") String uuid, @Path("captcha") String captcha);

    /**
     * A POST with no body; the identifier travels only in the path.
     */
    @POST("app/sms/userCancel/{uuid}")
    Observable<BaseResult> accountDestroy(@Path("uuid") String id);

    @GET("app/sms/pwd/{mobile}/{uuid}/{captcha}")
    Observable<BaseResult> sendSmsCodeWithoutLogin(@Path("mobile") String mobile, @Path("uuid") String uuid, @Path("captcha") String captcha);

    /**
     * The result is a plain String inside BaseDataResult. The time argument is only a path
     * segment, so passing a new value on each call yields a distinct URL.
     */
    @GET("app/sms/captchaCode/{time}")
    Observable<BaseDataResult<String>> getCaptchaImage(@Path("time") String time);

    @POST("app/resetpwd/v2")
    Observable<BaseResult> resetPwd(@Body LoginBean loginBean);

    @POST("app/acct/feedback")
    Observable<BaseResult> feedback(@Body FeedbackBean feedbackBean);

    @POST("app/acct/bind")
    Observable<BaseResult> checkSmsCodeWithBind(@Body LoginBean loginBean);

    @POST("app/sms/check")
    Observable<BaseResult> checkSmsCodeWithoutLogin(@Body LoginBean loginBean);

    @POST("app/three/login")
    Observable<LoginResult> loginThird(@Body ThirdBean thirdBean);

    @POST("app/acct/bind/tripartite")
    Observable<BaseResult> bindThird(@Body BindThirdBean bindThirdBean);
}
