/*
 * Receives a TokenBean wrapped in BaseEntity when the token request completes, or a plain error
 * message when it fails.
 */
package org.dorretia.xhfincal.common.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.common.bean.TokenBean;

public interface UserTokenView {

    /**
     * 用户TOKEN
     *
     * @param baseEntity
     */
    void showUserTokenResult(BaseEntity<TokenBean> baseEntity);

    /**
     * 显示用户TOKEN错误
     *
     * @param msg
     */
    void showUserTokenError(String msg);

}
