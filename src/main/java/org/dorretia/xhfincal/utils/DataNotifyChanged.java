package org.dorretia.xhfincal.utils;

import java.util.List;

/**
 * 通知列表数据发生变化
 */

public interface DataNotifyChanged<T> {
    /**
     * 通知首页数据发生变化,刷新列表
     * @param list 最新的数据
     */
    public void notifyFirstPageDataChangedToAdapter(List<T> list);

    /**
     * 通知加载更多的数据发生变化
     * @param list 最新的数据
     */
    public void notifyAddMorePageDataChangedToAdapter(List<T> list);
}
