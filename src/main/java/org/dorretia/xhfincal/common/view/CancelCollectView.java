package org.dorretia.xhfincal.common.view;

import org.dorretia.lib.base.BaseEntity;

/**
 * 取消收藏view层接口
 */

public interface CancelCollectView {

    /**
     * 取消收藏
     *
     * @param baseEntity
     */
    void showCancelCollectResult(BaseEntity baseEntity);

    /**
     * 取消收藏错误
     *
     * @param msg
     */
    void showCancelCollectError(String msg);
}
