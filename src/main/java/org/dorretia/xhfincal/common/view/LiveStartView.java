package org.dorretia.xhfincal.common.view;

import org.dorretia.lib.base.BaseEntity;

/**
 * 开始直播接口
 */

public interface LiveStartView {


    /**
     * 开始直播
     *
     * @param baseEntity
     */
    void showLiveStartResult(BaseEntity baseEntity);

    /**
     * 开始直播错误
     *
     * @param msg
     */
    void showLiveStartError(String msg);
}
