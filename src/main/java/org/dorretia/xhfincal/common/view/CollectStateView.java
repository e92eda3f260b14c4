package org.dorretia.xhfincal.common.view;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.common.bean.StateBean;

/**
 * 收藏状态view层接口
 */

public interface CollectStateView {

    /**
     * 显示收藏状态数据
     *
     * @param baseEntity
     */
    void showCollectStateResult(BaseEntity<List<StateBean>> baseEntity);

    /**
     * 显示收藏状态错误
     *
     * @param msg
     */
    void showCollectStateError(String msg);
}
