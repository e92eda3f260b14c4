/*
 * Adapts the callback-style business layer to per-operation views. Each request method wraps a
 * call on UserInfoBusinessImpl in an anonymous BaseCallback that forwards a failure message to the
 * matching view's error method and a success entity to its result method. Views are kept in fields
 * filled by the setters, and a request is sent only if its view is non-null when the request
 * method runs. A setter must therefore be called before its matching request, or the request is
 * skipped without any notice.
 */
package org.dorretia.xhfincal.user.requestimpl;

import org.dorretia.lib.base.BaseCallback;
import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.base.BaseParams;
import org.dorretia.xhfincal.user.request.UserInfoBusiness;
import org.dorretia.xhfincal.user.request.UserInfoRequest;
import org.dorretia.xhfincal.user.view.ApplyCelebrityView;
import org.dorretia.xhfincal.user.view.CertificationView;
import org.dorretia.xhfincal.user.view.CfgByCodesView;
import org.dorretia.xhfincal.user.view.CountUserOPNumView;
import org.dorretia.xhfincal.user.view.RecordView;
import org.dorretia.xhfincal.user.view.SuggestView;
import org.dorretia.xhfincal.user.view.UpdateUserInfoView;
import org.dorretia.xhfincal.user.view.UserInfoView;

public class UserInfoRequestImpl implements UserInfoRequest<BaseParams> {
    /**
     * One view per operation. Each stays null until its setter runs, and while it is null the
     * matching request method sends nothing.
     */
    private UserInfoView          userInfoView;
    private UpdateUserInfoView    updateUserInfoView;
    private CountUserOPNumView    countUserOPNumView;
    private CertificationView     certificationView;
    private ApplyCelebrityView    applyCelebrityView;
    private SuggestView    suggestView;
    private RecordView    recordView;
    private CfgByCodesView    cfgByCodesView;


    /**
     * Declared with the raw type, created once in the constructor and shared by all request
     * methods.
     */
    private UserInfoBusiness business;

    /**
     * The business layer is fixed to the HTTP-backed UserInfoBusinessImpl at construction.
     */
    public UserInfoRequestImpl() {
        business = new UserInfoBusinessImpl();
    }

    @Override
    public void getUserInfo() {
        // The callback reads the field again when it fires instead of capturing it now. The view
        // set at response time gets the result, so replacing the view while a request is in flight
        // sends the result to the new view.
        if (userInfoView != null)
            business.getUserInfo(new BaseCallback() {

                @Override
                public void fail(String msg) {
                    userInfoView.showUserInfoError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    userInfoView.showUserInfoResult(t);
                }
            });
    }

    @Override
    public void updateUserInfo(BaseParams userEntity) {
        // Without an update view the entity is not sent to the server at all.
        if (updateUserInfoView != null)
            business.updateUserInfo(userEntity, new BaseCallback() {
                @Override
                public void fail(String msg) {
                    updateUserInfoView.showUpdateUserInfoError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    updateUserInfoView.showUpdateUserInfoResult(t);
                }
            });
    }

    @Override
    public void countUserOPNum() {
        // Skipped entirely unless a count view has been registered.
        if (countUserOPNumView != null)
            business.countUserOPNum(new BaseCallback() {
                @Override
                public void fail(String msg) {
                    countUserOPNumView.showCountUserOPNumError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    countUserOPNumView.showCountUserOPNumResult(t);
                }
            });
    }

    @Override
    public void certification(BaseParams baseParams) {
        // Certification parameters reach the business layer only when a certification view is set;
        // the business layer then logs them and converts them to a map.
        if (certificationView != null)
            business.certification(baseParams, new BaseCallback() {
                @Override
                public void fail(String msg) {
                    certificationView.showCertificationError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    certificationView.showCertificationResult(t);
                }
            });
    }

    @Override
    public void applyCelebrity(BaseParams baseParams) {
        // Sent only when an apply view is registered; success and failure each map to one view
        // method.
        if (applyCelebrityView != null)
            business.applyCelebrity(baseParams, new BaseCallback() {
                @Override
                public void fail(String msg) {
                    applyCelebrityView.showApplyCelebrityError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    applyCelebrityView.showApplyCelebrityResult(t);
                }
            });
    }

    @Override
    public void suggest(BaseParams baseParams) {
        // Sent only when a suggest view is registered.
        if (suggestView != null)
            business.suggest(baseParams, new BaseCallback() {
                @Override
                public void fail(String msg) {
                    suggestView.showSuggestError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    suggestView.showSuggestResult(t);
                }
            });
    }

    @Override
    public void record(BaseParams baseParams) {
        // Sent only when a record view is registered through setRecordViewView.
        if (recordView != null)
            business.record(baseParams, new BaseCallback() {
                @Override
                public void fail(String msg) {
                    recordView.showRecordError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    recordView.showRecordResult(t);
                }
            });
    }

    @Override
    public void getCfgByCodes(BaseParams baseParams) {
        // Sent only when a cfg view is registered.
        if (cfgByCodesView != null)
            business.getCfgByCodes(baseParams, new BaseCallback() {
                @Override
                public void fail(String msg) {
                    // Failure goes to showCfgByCodesNumError, the error method this view type
                    // declares for this operation.
                    cfgByCodesView.showCfgByCodesNumError(msg);
                }

                @Override
                public void success(BaseEntity t) {
                    cfgByCodesView.showCfgByCodesResult(t);
                }
            });
    }


    /**
     * Passing null turns getUserInfo into a no-op until another view is set.
     */
    @Override
    public void setUserInfoView(UserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }

    /**
     * Passing null stops updateUserInfo from sending anything.
     */
    @Override
    public void setUpdateUserInfoView(UpdateUserInfoView updateUserInfoView) {
        this.updateUserInfoView = updateUserInfoView;
    }

    /**
     * Passing null stops countUserOPNum from sending anything.
     */
    @Override
    public void setCountUserOPNumView(CountUserOPNumView countUserOPNumView) {
        this.countUserOPNumView = countUserOPNumView;
    }

    /**
     * Passing null stops certification from sending anything.
     */
    @Override
    public void setCertificationView(CertificationView certificationView) {
        this.certificationView = certificationView;
    }

    /**
     * Passing null stops applyCelebrity from sending anything.
     */
    @Override
    public void setApplyCelebrityView(ApplyCelebrityView applyCelebrityView) {
        this.applyCelebrityView = applyCelebrityView;
    }

    /**
     * Passing null stops suggest from sending anything.
     */
    @Override
    public void setSuggestView(SuggestView suggestView) {
        this.suggestView = suggestView;
    }

    /**
     * This is the only way to enable record; the name is as the interface declares it.
     */
    @Override
    public void setRecordViewView(RecordView recordView) {
        this.recordView = recordView;
    }

    /**
     * Passing null stops getCfgByCodes from sending anything.
     */
    @Override
    public void setCfgByCodesView(CfgByCodesView cfgByCodesView) {
        this.cfgByCodesView = cfgByCodesView;
    }
}
