/*
 * Receives the untyped envelope from a share-count update, or an error message.
 */
package org.dorretia.xhfincal.activity.view;

import org.dorretia.lib.base.BaseEntity;

public interface AddShareCountView {
    void showAddShareCountResult(BaseEntity baseEntity);

    void showAddShareCountError(String error);
}
