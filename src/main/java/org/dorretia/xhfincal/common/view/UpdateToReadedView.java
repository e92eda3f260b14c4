package org.dorretia.xhfincal.common.view;

import org.dorretia.lib.base.BaseEntity;

/**
 * @desc : 置为已读view层接口
 */

public interface UpdateToReadedView {

    /**
     * 置为已读结果
     *
     * @param baseEntity
     */
    void showUpdateToReadedResult(BaseEntity baseEntity);

    /**
     * 显示置为已读错误
     *
     * @param msg
     */
    void showUpdateToReadedError(String msg);
}
