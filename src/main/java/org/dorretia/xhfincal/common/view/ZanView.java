package org.dorretia.xhfincal.common.view;

import org.dorretia.lib.base.BaseEntity;

/**
 * @desc : 点赞view层接口
 */

public interface ZanView {

    /**
     * 点赞结果
     *
     * @param baseEntity
     */
    void showZanResult(BaseEntity baseEntity);

    /**
     * 显示点赞错误
     *
     * @param msg
     */
    void showZanError(String msg);
}
