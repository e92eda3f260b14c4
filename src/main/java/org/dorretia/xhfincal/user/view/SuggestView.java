/*
 * Receives the submitted suggestion's response entity, or an error message.
 */
package org.dorretia.xhfincal.user.view;

import org.dorretia.lib.base.BaseEntity;

public interface SuggestView {
    void showSuggestResult(BaseEntity entity);
    void showSuggestError(String errorMsg);
}
