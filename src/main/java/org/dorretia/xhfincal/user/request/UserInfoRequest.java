/*
 * Presenter-facing contract for the same user operations. Request methods take only their
 * parameters, and their outcomes go to per-operation view objects registered through the setters
 * rather than to a callback argument, so each request method pairs with one setter.
 */
package org.dorretia.xhfincal.user.request;

import org.dorretia.lib.base.BaseParams;
import org.dorretia.lib.base.BaseRequest;
import org.dorretia.xhfincal.user.view.ApplyCelebrityView;
import org.dorretia.xhfincal.user.view.CertificationView;
import org.dorretia.xhfincal.user.view.CfgByCodesView;
import org.dorretia.xhfincal.user.view.CountUserOPNumView;
import org.dorretia.xhfincal.user.view.RecordView;
import org.dorretia.xhfincal.user.view.SuggestView;
import org.dorretia.xhfincal.user.view.UpdateUserInfoView;
import org.dorretia.xhfincal.user.view.UserInfoView;

/**
 * T bounds the parameter type to BaseParams for every method that takes parameters, including
 * updateUserInfo.
 */
public interface UserInfoRequest<T extends BaseParams> extends BaseRequest {

    void getUserInfo();

    void updateUserInfo(T userEntity);

    void countUserOPNum();

    void certification(T baseParams);

    void applyCelebrity(T baseParams);

    void suggest(T baseParams);

    void record(T baseParams);

    void getCfgByCodes(T baseParams);

    void setUserInfoView(UserInfoView userInfoView);

    void setUpdateUserInfoView(UpdateUserInfoView updateUserInfoView);

    void setCountUserOPNumView(CountUserOPNumView countUserOPNumView);

    void setCertificationView(CertificationView certificationView);

    void setApplyCelebrityView(ApplyCelebrityView applyCelebrityView);

    void setSuggestView(SuggestView suggestView);

    /**
     * Registers the view that receives the outcome of record.
     */
    void setRecordViewView(RecordView recordView);

    void setCfgByCodesView(CfgByCodesView cfgByCodesView);
}
