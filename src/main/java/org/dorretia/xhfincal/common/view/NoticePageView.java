package org.dorretia.xhfincal.common.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.common.bean.NoticeListBean;

/**
 * @describe 消息view接口
 */

public interface NoticePageView {

    /**
     * 消息分页
     *
     * @param baseEntity
     */
    void showNoticePageResult(BaseEntity<NoticeListBean> baseEntity);


    /**
     * 显示通知分页错误
     *
     * @param msg
     */
    void showNoticePageError(String msg);
}
