/*
 * Receives a celebrity application's outcome: the response entity, or an error message.
 */
package org.dorretia.xhfincal.user.view;

import org.dorretia.lib.base.BaseEntity;

public interface ApplyCelebrityView {
    void showApplyCelebrityResult(BaseEntity entity);

    void showApplyCelebrityError(String errorMsg);
}
