package org.dorretia.xhfincal.common.view;

import org.dorretia.lib.base.BaseEntity;

/**
 * 直播接口view
 */

public interface LiveUrlView {

    /**
     * 直播地址结果
     *
     * @param baseEntity
     */
    void showLiveUrlViewResult(BaseEntity baseEntity);

    /**
     * 显示直播地址错误
     *
     * @param msg
     */
    void showLiveUrlViewError(String msg);
}
