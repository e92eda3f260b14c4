/*
 * Receives the configuration looked up by codes as a SystemConfigBean entity, or an error message.
 */
package org.dorretia.xhfincal.user.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.user.bean.SystemConfigBean;

public interface CfgByCodesView {
    void showCfgByCodesResult(BaseEntity<SystemConfigBean> entity);

    void showCfgByCodesNumError(String errorMsg);
}
