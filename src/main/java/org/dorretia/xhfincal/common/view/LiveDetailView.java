package org.dorretia.xhfincal.common.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.common.bean.LiveDetailBean;

/**
 * 直播接口view
 */

public interface LiveDetailView {

    /**
     * 直播详情
     *
     * @param baseEntity
     */
    void showLiveDetailResult(BaseEntity<LiveDetailBean> baseEntity);

    /**
     * 显示直播详情错误
     *
     * @param msg
     */
    void showLiveDetailError(String msg);
}
