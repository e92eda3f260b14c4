/*
 * Receives the user operation-count reply as a CountBean entity, or an error message.
 */
package org.dorretia.xhfincal.user.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.user.bean.CountBean;

public interface CountUserOPNumView {

    void showCountUserOPNumResult(BaseEntity<CountBean> entity);

    void showCountUserOPNumError(String errorMsg);
}
