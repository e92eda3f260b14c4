/*
 * Receives install-data results: bound data and channel on success, or error text.
 */
package org.dorretia.applinkutil.callback;

public interface OpenInstallCallback {
    void showAppOpenInstallResult(String string);//想要的数据
    void showAppOpenInstallChannel(String string);//渠道
    void showAppOpenInstallError(String string);//安装失败的错误
}
