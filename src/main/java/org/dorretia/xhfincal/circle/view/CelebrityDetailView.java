/*
 * Callbacks through which a celebrity detail load delivers its parsed response or a failure
 * message.
 */
package org.dorretia.xhfincal.circle.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.circle.bean.CelebrityBean;

public interface CelebrityDetailView {
    void showCelebrityDetailData(BaseEntity<CelebrityBean> bean);

    void showCelebrityDetailError(String failureMsg);
}
