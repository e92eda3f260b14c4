/*
 * Callback pair that receives either a wrapped list of ADBean results or an error message.
 */
package org.dorretia.xhfincal.common.view;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.common.bean.ADBean;

public interface AdvView {

    void showAdvResult(BaseEntity<List<ADBean>> bean);

    void showAdvtError(String msg);

}
