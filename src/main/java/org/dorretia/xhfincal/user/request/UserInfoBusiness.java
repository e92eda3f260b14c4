/*
 * Callback-based contract for user-account server operations: each method starts a request and
 * reports the outcome through the supplied BaseCallback instead of a return value.
 */
package org.dorretia.xhfincal.user.request;

import org.dorretia.lib.base.BaseCallback;
import org.dorretia.lib.base.BaseParams;

public interface UserInfoBusiness<T> {

    void getUserInfo(BaseCallback callback);

    /**
     * Unlike the parameterised methods, this one takes a plain BaseParams rather than T.
     */
    void updateUserInfo(BaseParams userEntity, BaseCallback callback);

    void countUserOPNum(BaseCallback callback);

    void certification(T baseParams, BaseCallback callback);

    void applyCelebrity(T baseParams, BaseCallback callback);

    void suggest(T baseParams, BaseCallback callback);

    void record(T baseParams, BaseCallback callback);

    void getCfgByCodes(T baseParams, BaseCallback callback);
}
