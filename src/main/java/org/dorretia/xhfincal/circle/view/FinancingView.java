/*
 * Callbacks delivering an untyped financing response or an error message.
 */
package org.dorretia.xhfincal.circle.view;

import org.dorretia.lib.base.BaseEntity;

public interface FinancingView {
    void showFinancingData(BaseEntity bean);

    void showFinancingError(String msg);
}
