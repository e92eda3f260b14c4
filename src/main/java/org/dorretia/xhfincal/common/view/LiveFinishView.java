package org.dorretia.xhfincal.common.view;

import org.dorretia.lib.base.BaseEntity;

/**
 * 结束直播接口
 */

public interface LiveFinishView {


    /**
     * 结束直播
     *
     * @param baseEntity
     */
    void showLiveFinishResult(BaseEntity baseEntity);

    /**
     * 结束直播错误
     *
     * @param msg
     */
    void showLiveFinishError(String msg);
}
