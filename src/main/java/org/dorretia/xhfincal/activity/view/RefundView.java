/*
 * Receives the untyped envelope from a refund request, or an error message.
 */
package org.dorretia.xhfincal.activity.view;

import org.dorretia.lib.base.BaseEntity;

public interface RefundView {

    void showRefundResult(BaseEntity baseEntity);

    void showRefundError(String error);
}
