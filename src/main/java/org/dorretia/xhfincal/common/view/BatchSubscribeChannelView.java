/*
 * Callback pair that receives the untyped BaseEntity of a batch request when it completes, or a
 * plain error message string.
 */
package org.dorretia.xhfincal.common.view;

import org.dorretia.lib.base.BaseEntity;

public interface BatchSubscribeChannelView {

    /**
     * 显示订阅结果
     *
     * @param baseEntity
     */
    void showBatchSubscribeChannelData(BaseEntity baseEntity);

    /**
     * 显示订阅错误
     *
     * @param msg
     */
    void showBatchSubscribeChannelError(String msg);
}
