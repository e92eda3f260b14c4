/*
 * Callback pair for login: it receives either the BaseEntity reply or an error message to display.
 */
package org.dorretia.xhfincal.loginAndRegister.view;

import org.dorretia.lib.base.BaseEntity;

public interface LoginView {
    /**
     * 返回登录结果
     */
    void showLoginResult(BaseEntity baseEntity);

    /**
     * 展示登录错误内容
     */
    void showLoginError(String errorMessage);
}
