package org.dorretia.xhfincal.common.view;

import org.dorretia.lib.base.BaseEntity;

/**
 * 取消订阅
 */

public interface CancelSubscribeView {

    /**
     * 显示取消订阅结果
     *
     * @param baseEntity
     */
    void showCancelSubscribeData(BaseEntity baseEntity);

    /**
     * 显示取消订阅错误
     *
     * @param msg
     */
    void showCancelSubscribeError(String msg);

}
