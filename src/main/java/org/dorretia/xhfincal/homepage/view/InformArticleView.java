/*
 * Callback pair for the inform-article action: an untyped wrapped entity, or an error message.
 */
package org.dorretia.xhfincal.homepage.view;

import org.dorretia.lib.base.BaseEntity;

public interface InformArticleView {
    void showInformArticleResult(BaseEntity baseEntity);

    void showInformArticleError(String error);
}
