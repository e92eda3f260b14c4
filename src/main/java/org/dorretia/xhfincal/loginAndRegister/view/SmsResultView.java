/*
 * Callback pair for sending the SMS code: the BaseEntity reply, or an error message when sending
 * fails.
 */
package org.dorretia.xhfincal.loginAndRegister.view;

import org.dorretia.lib.base.BaseEntity;

public interface SmsResultView {
    /**
     * 获取短信验证码结果展示
     */
    void showSendSmsResult(BaseEntity baseEntity);

    /**
     * 获取短信验证码错误展示
     */
    void showSendSmsError(String errorMessage);
}
