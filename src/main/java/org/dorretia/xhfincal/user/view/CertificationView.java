/*
 * Receives a certification request's outcome: the response entity, or an error message.
 */
package org.dorretia.xhfincal.user.view;

import org.dorretia.lib.base.BaseEntity;

public interface CertificationView {
    void showCertificationResult(BaseEntity entity);

    void showCertificationError(String errorMsg);
}
