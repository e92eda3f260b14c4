/*
 * Receives the user-info update reply carrying a UserEntity, or an error message.
 */
package org.dorretia.xhfincal.user.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.user.bean.UserEntity;

public interface UpdateUserInfoView {

    void showUpdateUserInfoResult(BaseEntity<UserEntity> entity);

    void showUpdateUserInfoError(String errorMsg);
}
