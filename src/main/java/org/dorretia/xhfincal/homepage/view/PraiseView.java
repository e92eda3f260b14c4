/*
 * Callback pair for a praise action: an untyped wrapped entity, or an error message.
 */
package org.dorretia.xhfincal.homepage.view;

import org.dorretia.lib.base.BaseEntity;

public interface PraiseView {
    void showPraiseResult(BaseEntity baseEntity);

    void showPraiseError(String error);
}
