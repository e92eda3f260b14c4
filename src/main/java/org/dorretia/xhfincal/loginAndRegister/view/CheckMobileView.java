/*
 * Callback pair for the mobile-number check: the BaseEntity reply on success, otherwise an error
 * message.
 */
package org.dorretia.xhfincal.loginAndRegister.view;

import org.dorretia.lib.base.BaseEntity;

public interface CheckMobileView {

    /**
     * 验证手机号码是否存在结果展示
     */
    void showCheckMobileResult(BaseEntity baseEntity);

    /**
     * 验证手机号码是否存在错误展示
     */
    void showCheckMobileError(String errorMessage);
}
