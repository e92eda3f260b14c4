/*
 * Network operations for the login and registration flow; each takes a parameter object and
 * reports through a callback instead of returning a value. Only updateHeadPhoto types its
 * callback, to UploadFileEntity.
 */
package org.dorretia.xhfincal.loginAndRegister.request;

import org.dorretia.lib.base.BaseCallback;
import org.dorretia.xhfincal.loginAndRegister.entity.UploadFileEntity;

public interface LoginBusiness<T> {
    void checkMobile(T t, BaseCallback baseCallback);

    void newCaptcha(T t, BaseCallback baseCallback);

    void sendSms(T t, BaseCallback baseCallback);

    void mobileRegister(T t, BaseCallback baseCallback);

    void login(T t, BaseCallback baseCallback);

    void updateHeadPhoto(T t, BaseCallback<UploadFileEntity> baseCallback);

    void recordInstall(T t, BaseCallback baseCallback);
}
