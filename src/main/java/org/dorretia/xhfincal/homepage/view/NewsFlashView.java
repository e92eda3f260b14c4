/*
 * Callback pair delivering a wrapped news flash bean on success, or an error message string.
 */
package org.dorretia.xhfincal.homepage.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.homepage.bean.NewsFlashBean;

public interface NewsFlashView {
    void showNewsFlashResult(BaseEntity<NewsFlashBean> newsFlashBeanBaseEntity);

    void showNewsFlashError(String error);
}
