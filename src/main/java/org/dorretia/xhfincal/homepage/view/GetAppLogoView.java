/*
 * Callback pair delivering the app logo as a wrapped bean, or an error message.
 */
package org.dorretia.xhfincal.homepage.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.homepage.bean.AppLogoBean;

public interface GetAppLogoView {
    void showGetAppLogoResult(BaseEntity<AppLogoBean> ptt);

    void showGetAppLogoError(String error);
}
