/*
 * Receives the fetched user profile as a UserEntity entity, or an error message.
 */
package org.dorretia.xhfincal.user.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.user.bean.UserEntity;

public interface UserInfoView {

    void showUserInfoResult(BaseEntity<UserEntity> entity);

    void showUserInfoError(String errorMsg);
}
