package org.dorretia.xhfincal.common.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.common.bean.LiveBean;

/**
 * 直播详情分页接口
 */

public interface LivePageListView {

    /**
     * 直播详情分页
     *
     * @param baseEntity
     */
    void showLivePageListResult(BaseEntity<LiveBean> baseEntity);

    /**
     * 显示直播详情分页错误
     *
     * @param msg
     */
    void showLivePageListError(String msg);

}
