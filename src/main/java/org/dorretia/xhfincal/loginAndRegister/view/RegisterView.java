/*
 * Callback pair for mobile registration: the BaseEntity reply after the request, or its error
 * message.
 */
package org.dorretia.xhfincal.loginAndRegister.view;

import org.dorretia.lib.base.BaseEntity;

public interface RegisterView {

    /**
     * 返回注册请求后结果
     */
    void showMobileRegisterResult(BaseEntity baseEntity);

    /**
     * 返回注册结果错误内容
     */
    void showMobileRegisterError(String errorMessage);
}
