package org.dorretia.xhfincal.common.view;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.common.bean.StateBean;

/**
 * 订阅状态
 */

public interface SubscribeStateView {

    /**
     * 显示订阅状态信息
     *
     * @param baseEntity
     */
    void showSubscribeStateData(BaseEntity<List<StateBean>> baseEntity);

    /**
     * 显示订阅状态错误
     */
    void showSubscribeStateError(String msg);
}
