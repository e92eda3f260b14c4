/*
 * Receives a single StateBean wrapped in BaseEntity as the total-online-user result, or an error
 * message string when that query fails.
 */
package org.dorretia.xhfincal.common.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.common.bean.StateBean;

public interface LiveTotalOnlineUserNumView {

    /**
     * 播放总人数
     *
     * @param baseEntity
     */
    void showLiveTotalOnlineUserNumResult(BaseEntity<StateBean> baseEntity);

    /**
     * 显示直播总人数错误
     *
     * @param msg
     */
    void showLiveTotalOnlineUserNumError(String msg);

}
