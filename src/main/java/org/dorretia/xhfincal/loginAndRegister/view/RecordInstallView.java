/*
 * Callback pair for the install-record request: the BaseEntity reply, or an error message on
 * failure.
 */
package org.dorretia.xhfincal.loginAndRegister.view;

import org.dorretia.lib.base.BaseEntity;

public interface RecordInstallView {
    /**
     * 返回数据结果
     */
    void showRecordInstallResult(BaseEntity baseEntity);

    /**
     * 展示数据的错误内容
     */
    void showRecordInstallError(String errorMessage);
}
