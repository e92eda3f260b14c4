/*
 * Connects the view layer to LoginBusinessImpl. Callers register a view per operation through the
 * setters, then call the operation with a RequestParams. An operation runs only when its view is
 * set; otherwise it returns without sending anything or notifying anyone. When a request finishes,
 * an anonymous BaseCallback routes the error message to the view's error method, or the returned
 * BaseEntity to its result method. The callbacks read the view field when they fire, not when the
 * request starts, so a view set again in between is the one that gets the result.
 */
package org.dorretia.xhfincal.loginAndRegister.requestImpl;

import org.dorretia.lib.base.BaseCallback;
import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.loginAndRegister.entity.RequestParams;
import org.dorretia.xhfincal.loginAndRegister.request.LoginBusiness;
import org.dorretia.xhfincal.loginAndRegister.request.LoginRequest;
import org.dorretia.xhfincal.loginAndRegister.view.CaptchaView;
import org.dorretia.xhfincal.loginAndRegister.view.CheckMobileView;
import org.dorretia.xhfincal.loginAndRegister.view.LoginView;
import org.dorretia.xhfincal.loginAndRegister.view.RecordInstallView;
import org.dorretia.xhfincal.loginAndRegister.view.RegisterView;
import org.dorretia.xhfincal.loginAndRegister.view.SmsResultView;
import org.dorretia.xhfincal.loginAndRegister.view.UpdateHeadPhotoView;

public class LoginRequestImpl implements LoginRequest<RequestParams> {
    /**
     * Declared with the raw LoginBusiness type, so its calls take RequestParams without generic
     * checks. This also lets the raw callback below fit updateHeadPhoto's
     * BaseCallback<UploadFileEntity> parameter, with only an unchecked warning.
     */
    private LoginBusiness loginBussiness;
    private CheckMobileView checkMobileView;
    private CaptchaView captchaView;
    private RegisterView registerView;
    private UpdateHeadPhotoView updateHeadPhotoView;
    private SmsResultView smsResultView;
    private LoginView loginView;
    private RecordInstallView recordInstallView;

    /**
     * Each instance builds its own LoginBusinessImpl; there is no way to supply another
     * implementation.
     */
    public LoginRequestImpl(){
        loginBussiness = new LoginBusinessImpl();
    }

    @Override
    public void checkMobile(RequestParams requestParams) {
        // With no view set, this call does nothing: no request goes out, so no error surfaces
        // either.
        if(null != checkMobileView) {
            loginBussiness.checkMobile(requestParams, new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    // The message from BaseCallback goes to the view unchanged.
                    checkMobileView.showCheckMobileError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    // Results come through an observer that LoginBusinessImpl sets to observe on
                    // the Android main thread, so the view is updated from there.
                    checkMobileView.showCheckMobileResult(baseEntity);
                }
            });
        }
    }

    @Override
    public void newCaptcha(RequestParams requestParams) {
        if(null != captchaView) {
            loginBussiness.newCaptcha(requestParams, new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    captchaView.showNewCaptchaError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    captchaView.showNewCaptchaResult(baseEntity);
                }
            });
        }
    }

    @Override
    public void sendSms(RequestParams requestParams) {
        if(null != smsResultView) {
            loginBussiness.sendSms(requestParams, new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    smsResultView.showSendSmsError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    smsResultView.showSendSmsResult(baseEntity);
                }
            });
        }
    }

    @Override
    public void mobileRegister(RequestParams requestParams) {
        if(null != registerView) {
            loginBussiness.mobileRegister(requestParams, new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    registerView.showMobileRegisterError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    registerView.showMobileRegisterResult(baseEntity);
                }
            });
        }
    }

    @Override
    public void login(RequestParams requestParams) {
        if(null != loginView) {
            loginBussiness.login(requestParams, new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    loginView.showLoginError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    loginView.showLoginResult(baseEntity);
                }
            });
        }
    }

    @Override
    public void updateHeadPhoto(RequestParams requestParams) {
        if(null != updateHeadPhotoView) {
            // The callback is raw, so the view receives the upload result typed only as
            // BaseEntity, even though the business call is typed to UploadFileEntity.
            loginBussiness.updateHeadPhoto(requestParams, new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    updateHeadPhotoView.showUpdateHeadPhotoError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    updateHeadPhotoView.showUpdateHeadPhotoResult(baseEntity);
                }
            });
        }
    }

    @Override
    public void recordInstall(RequestParams requestParams) {
        // recordInstall follows the same rule: with no RecordInstallView set, the install is not
        // reported.
        if(null != recordInstallView) {
            loginBussiness.recordInstall(requestParams, new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    recordInstallView.showRecordInstallError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    recordInstallView.showRecordInstallResult(baseEntity);
                }
            });
        }
    }

    /**
     * The setters only store the reference; passing null makes the matching operation do nothing
     * again.
     */
    @Override
    public void setCheckMobileView(CheckMobileView checkMobileView) {
        this.checkMobileView = checkMobileView;
    }

    @Override
    public void setLoginView(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void setCaptchaView(CaptchaView CaptchaView) {
        this.captchaView = CaptchaView;
    }

    @Override
    public void setSmsResultView(SmsResultView smsResultView) {
        this.smsResultView = smsResultView;
    }

    @Override
    public void setUpdateHeadPhotoView(UpdateHeadPhotoView updateHeadPhotoView) {
        this.updateHeadPhotoView = updateHeadPhotoView;
    }


    @Override
    public void setRegisterView(RegisterView registerView) {
        this.registerView = registerView;
    }

    @Override
    public void setRecordInstallView(RecordInstallView recordInstallView) {
        this.recordInstallView = recordInstallView;
    }
}
