/*
 * Callback pair for cancelling a praise: an untyped wrapped entity, or an error message.
 */
package org.dorretia.xhfincal.homepage.view;

import org.dorretia.lib.base.BaseEntity;

public interface CancelPraiseView {
    void showCancelPraiseResult(BaseEntity baseEntity);

    void showCancelPraiseError(String error);
}
