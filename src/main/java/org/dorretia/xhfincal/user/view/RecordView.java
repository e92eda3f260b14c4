/*
 * Receives the view-history record call's response entity, or an error message.
 */
package org.dorretia.xhfincal.user.view;

import org.dorretia.lib.base.BaseEntity;

public interface RecordView {
    void showRecordResult(BaseEntity entity);
    void showRecordError(String errorMsg);
}
