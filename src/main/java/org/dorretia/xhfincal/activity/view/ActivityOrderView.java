/*
 * Receives an order result carried as an ApplyBean envelope, or an error message.
 */
package org.dorretia.xhfincal.activity.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.activity.bean.ApplyBean;

public interface ActivityOrderView {
    void showOrderResult(BaseEntity<ApplyBean> baseEntity);

    void showOrderError(String error);
}
