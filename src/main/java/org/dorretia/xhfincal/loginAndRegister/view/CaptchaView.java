/*
 * Callback pair for a captcha request: the server's BaseEntity on success, or an error message
 * string.
 */
package org.dorretia.xhfincal.loginAndRegister.view;

import org.dorretia.lib.base.BaseEntity;

public interface CaptchaView {
    /**
     * 获取验证码结果展示
     */
    void showNewCaptchaResult(BaseEntity baseEntity);

    /**
     * 获取验证码错误展示
     */
    void showNewCaptchaError(String errorMessage);
}
