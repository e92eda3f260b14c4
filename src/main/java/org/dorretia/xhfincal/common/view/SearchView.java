package org.dorretia.xhfincal.common.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.common.bean.SearchBean;

/**
 * @describe :查询view层接口
 */

public interface SearchView {

    /**
     * 查询结果数据
     *
     * @param baseEntity
     */
    void showSearchResult(BaseEntity<SearchBean> baseEntity);

    /**
     * 显示查询错误
     *
     * @param msg
     */
    void showSearchError(String msg);
}
