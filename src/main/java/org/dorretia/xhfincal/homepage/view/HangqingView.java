/*
 * Callback pair delivering a wrapped list of HangQing beans, or an error message string on
 * failure.
 */
package org.dorretia.xhfincal.homepage.view;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.homepage.bean.HangQingBean;

public interface HangqingView {
    void showHangqingResult(BaseEntity<List<HangQingBean>> stringListBaseEntity);

    void showHangqingError(String error);
}
