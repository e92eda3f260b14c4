package org.dorretia.xhfincal.common.view;

import org.dorretia.lib.base.BaseEntity;

/**
 * @desc : 收藏view层接口
 */

public interface CollectView {

    /**
     * 显示收藏结果
     *
     * @param baseEntity
     */
    void showCollectResult(BaseEntity baseEntity);

    /**
     * 显示收藏本内容错误
     *
     * @param msg
     */
    void showCollectError(String msg);

}
