/*
 * Operation layer above LoginBusiness that sends its results to views rather than to callbacks.
 * Each of the seven operations has a setter for the view that shows its outcome. Call the setters
 * first, because LoginRequestImpl sends nothing for an operation whose view is unset. T is bounded
 * by BaseParams, so only parameter objects of that family can be passed.
 */
package org.dorretia.xhfincal.loginAndRegister.request;

import org.dorretia.lib.base.BaseParams;
import org.dorretia.lib.base.BaseRequest;
import org.dorretia.xhfincal.loginAndRegister.view.CaptchaView;
import org.dorretia.xhfincal.loginAndRegister.view.CheckMobileView;
import org.dorretia.xhfincal.loginAndRegister.view.LoginView;
import org.dorretia.xhfincal.loginAndRegister.view.RecordInstallView;
import org.dorretia.xhfincal.loginAndRegister.view.RegisterView;
import org.dorretia.xhfincal.loginAndRegister.view.SmsResultView;
import org.dorretia.xhfincal.loginAndRegister.view.UpdateHeadPhotoView;

public interface LoginRequest<T extends BaseParams>  extends BaseRequest {
    void checkMobile(T t);

    void newCaptcha(T t);

    void sendSms(T t);

    void mobileRegister(T t);

    void login(T t);

    void updateHeadPhoto(T t);

    void recordInstall(T t);

    void setCheckMobileView(CheckMobileView checkMobileView);

    void setCaptchaView(CaptchaView captchaView);

    void setSmsResultView(SmsResultView smsResultView);

    void setRegisterView(RegisterView registerView);

    void setLoginView(LoginView loginView);

    void setUpdateHeadPhotoView(UpdateHeadPhotoView updateHeadPhotoView);

    void setRecordInstallView(RecordInstallView recordInstallView);
}
