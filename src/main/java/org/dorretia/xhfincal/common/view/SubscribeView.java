package org.dorretia.xhfincal.common.view;

import org.dorretia.lib.base.BaseEntity;

/**
 * 订阅接口View
 */

public interface SubscribeView {

    /**
     * 显示订阅结果
     *
     * @param baseEntity
     */
    void showSubscribeData(BaseEntity baseEntity);

    /**
     * 显示订阅错误
     *
     * @param msg
     */
    void showSubscribeError(String msg);

}
