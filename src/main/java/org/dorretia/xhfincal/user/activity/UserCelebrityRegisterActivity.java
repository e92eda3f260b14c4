/*
 * Lets a user apply for celebrity verification by picking a business-card photo, trade, tags,
 * company and position, then submitting them to the server. Creating the screen starts three
 * asynchronous loads: the trade dictionary, the user info and, once trades arrive, the tag
 * dictionary. Submitting can take two steps: if no uploaded photo URL exists yet, the chosen file
 * is uploaded first, and the upload callback then sends the application. The photo fields, the
 * save flag and the dictionary-phase flag are shared between the click handlers and these
 * callbacks.
 */
package org.dorretia.xhfincal.user.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.base.BaseParams;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.util.system.PhotoSelectUtils;
import org.dorretia.lib.util.system.ToastUtils;
import org.dorretia.lib.view.customter.CustomerGridView;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.activity.bean.DictBean;
import org.dorretia.xhfincal.activity.view.DictView;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.loginAndRegister.entity.RequestParams;
import org.dorretia.xhfincal.loginAndRegister.entity.UploadFileEntity;
import org.dorretia.xhfincal.loginAndRegister.view.UpdateHeadPhotoView;
import org.dorretia.xhfincal.permission.PermissionRequestActivity;
import org.dorretia.xhfincal.permission.interf.IPermission;
import org.dorretia.xhfincal.permission.utils.PermissionInfoDialog;
import org.dorretia.xhfincal.popup.JobsPopupWindows;
import org.dorretia.xhfincal.popup.MessageDialog;
import org.dorretia.xhfincal.user.adapter.TagsAdapter;
import org.dorretia.xhfincal.user.bean.UserEntity;
import org.dorretia.xhfincal.user.request.UserInfoRequest;
import org.dorretia.xhfincal.user.requestimpl.UserInfoRequestImpl;
import org.dorretia.xhfincal.user.view.ApplyCelebrityView;
import org.dorretia.xhfincal.user.view.UserInfoView;
import org.dorretia.xhfincal.utils.ApiRequest;
import org.dorretia.xhfincal.utils.TextVerUtils;
import org.dorretia.xhfincal.widget.TakePhotoPopupWindows;
import org.dorretia.xhfincal.widget.WarningNormalPopupView;

/**
 * 名人认证申请页面
 */

public class UserCelebrityRegisterActivity extends CustomerActivity implements DictView, UpdateHeadPhotoView, ApplyCelebrityView, UserInfoView, IPermission {

    @BindView(R.id.btn_back)
    ImageView btnBack;

    @BindView(R.id.btn_more)
    ImageView btnMore;

    @BindView(R.id.bg_layout)
    AutoLinearLayout bgLayout;

    @BindView(R.id.btn_upload_photo)
    ImageView btnUploadPhoto;

    @BindView(R.id.ed_name)
    EditText edName;

    @BindView(R.id.ed_id_card)
    EditText edIdCard;

    @BindView(R.id.ed_phone)
    TextView edPhone;

    @BindView(R.id.ed_code)
    EditText edCode;

    @BindView(R.id.btn_sms_code)
    TextView btnSmsCode;

    @BindView(R.id.ed_company)
    EditText edCompany;

    @BindView(R.id.ed_word)
    EditText edWord;

    @BindView(R.id.btn_select_jop)
    AutoLinearLayout btnSelectJop;

    @BindView(R.id.tv_jobs)
    TextView tvJobs;

    @BindView(R.id.gv_tags)
    CustomerGridView gvTags;

    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    @BindView(R.id.layout_wait)
    AutoLinearLayout layoutWait;

    /**
     * Created lazily on the first back press while unsaved, then reused for later presses.
     */
    private WarningNormalPopupView warningNormalPopupView;
    private JobsPopupWindows jobsPopupWindows;
    private PhotoSelectUtils mPhotoSelectUtils;
    private TakePhotoPopupWindows takePhotoPopWin;
    /**
     * Local photo file picked or taken by the user; it is uploaded only when headPhotoUrl is
     * empty.
     */
    private File headPhoto;
    private TagsAdapter tagsAdapter;
    /**
     * Server URL of the uploaded photo; it is cleared whenever a new photo is picked so the new
     * file gets uploaded.
     */
    private String headPhotoUrl;
    /**
     * When false, a back press asks for confirmation first; it becomes true once an application
     * result comes back.
     */
    private boolean isSave = false;
    /**
     * Tells which dictionary request a showDictResult belongs to: false for the trade list, true
     * for the tag list.
     */
    private boolean isTag = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_celebrity_register);
        ButterKnife.bind(this);

        // Both views are registered before any request is sent so their results can reach this
        // activity.
        ApiRequest.getInstance().getActivityRequest().setDictView(this);
        ApiRequest.getInstance().getLoginRequest().setUpdateHeadPhotoView(this);

        NewsParams newsParams = new NewsParams();
        newsParams.setCode("FIX_TRADE");
        ApiRequest.getInstance().getActivityRequest().getDict(newsParams);

        tagsAdapter = new TagsAdapter(this);
        gvTags.setAdapter(tagsAdapter);
        // Tapping a tag flips its selected state, and the grid is redrawn so the new state shows;
        // tagsAdapter.getTags() later reads these selections.
        gvTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DictBean dictBean = (DictBean) tagsAdapter.getItem(position);
                boolean select = dictBean.isSelected();
                dictBean.setSelected(!select);
                tagsAdapter.notifyDataSetChanged();
            }
        });
        init();
        initJobsPopup();

        // Loads the current user's info so showUserInfoResult can hide submit when an application
        // is pending or already approved.
        UserInfoRequest<BaseParams> userInfoRequest = new UserInfoRequestImpl();
        userInfoRequest.setUserInfoView(this);
        userInfoRequest.getUserInfo();
    }

    private void init() {
        // The trailing true is passed through to PhotoSelectUtils unchanged. The callback keeps
        // the new file, drops any earlier upload URL and shows a preview on the upload button.
        mPhotoSelectUtils = new PhotoSelectUtils(this, new PhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                headPhoto = outputFile;
                headPhotoUrl = null;
                GlideUtils.getInstance().loadImageWithNoAnim(tag, outputUri, btnUploadPhoto);
            }
        }, true);
    }

    /**
     * Dims the window, then shows the camera/album sheet at the bottom; each choice restores the
     * alpha. The sheet and its listener are built only once.
     */
    public void showTakePhotoBottom() {

        setWindowsAlpha();

        if (takePhotoPopWin == null) {
            takePhotoPopWin = new TakePhotoPopupWindows(this);

            takePhotoPopWin.setOnPopupClickListener(new TakePhotoPopupWindows.OnPopupClickListener() {
                @Override
                public void showCamera() {
                    takePhoto();
                    resetWindowsAlpha();
                }

                @Override
                public void showAlbums() {
                    selectPhoto();
                    resetWindowsAlpha();
                }

                @Override
                public void cancel() {
                    resetWindowsAlpha();
                }
            });
        }

        takePhotoPopWin.showAtLocation(btnUploadPhoto,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick({2131755237, 2131755238, 2131755279, 2131755349, 2131755351, 2131755285})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_upload_photo:
                showTakePhotoBottom();
                break;
            case R.id.btn_select_jop:
                initJobsPopup();
                jobsPopupWindows.showAtLocation(btnSelectJop, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_submit:
                // Each submit resets isSave, so a back press during the request still asks for
                // confirmation. Checks run in order: at least one tag, then a photo (URL or file),
                // then either upload or direct submit.
                isSave = false;
                if (tagsAdapter.getTags().size() == 0) {
                    showToast("请选择至少一个标签!");
                } else {
                    if (TextVerUtils.CheckNull(headPhotoUrl) && headPhoto == null) {
                        showToast("请选择名片再认证！");
                    } else {

                        // A fresh photo has no URL yet, so it is uploaded first;
                        // showUpdateHeadPhotoResult then calls registerInfo. A photo already
                        // uploaded skips straight to registerInfo.
                        if (TextVerUtils.CheckNull(headPhotoUrl)) {
                            RequestParams requestParams = new RequestParams();
                            requestParams.setFile(headPhoto);
                            ApiRequest.getInstance().getLoginRequest().updateHeadPhoto(requestParams);
                        } else {
                            registerInfo(headPhotoUrl);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Builds the application from the form fields and the given photo URL and sends it; the result
     * arrives in showApplyCelebrityResult.
     */
    private void registerInfo(String photoUrl) {
        ApiRequest.getInstance().getUserInfoRequest().setApplyCelebrityView(this);

        NewsParams newsParams = new NewsParams();
        newsParams.setCompany(TextVerUtils.toTrim(edCompany));
        newsParams.setPosition(TextVerUtils.toTrim(edWord));
        newsParams.setTrade(TextVerUtils.toTrim(tvJobs));
        newsParams.setBusinesscard(photoUrl);

        // Joins the selected tags with commas and no trailing comma, e.g. ["A","B","C"] gives
        // "A,B,C" and a single "A" gives "A".
        List<String> tags = tagsAdapter.getTags();
        String tag = "";
        for (int i = 0; i < tags.size(); i++) {
            tag += tags.get(i);
            if (i != tags.size() - 1) {
                tag += ",";
            }
        }
        newsParams.setTags(tag);

        ApiRequest.getInstance().getUserInfoRequest().applyCelebrity(newsParams);
    }

    /**
     * Builds the trade picker once; later calls return at once. It also runs in onCreate so
     * showDictResult can fill it when the trade list arrives.
     */
    private void initJobsPopup() {
        if (jobsPopupWindows == null) {
            jobsPopupWindows = new JobsPopupWindows(this);
            jobsPopupWindows.setOnPopupClickListener(new JobsPopupWindows.OnPopupClickListener() {
                @Override
                public void cancel() {
                    resetWindowsAlpha();
                }

                // Keeps the previous trade text when the picker returns an empty selection.
                @Override
                public void onNext(String data) {
                    resetWindowsAlpha();
                    if (!TextUtils.isEmpty(data)) {
                        tvJobs.setText(data);
                    }
                }
            });
            jobsPopupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetWindowsAlpha();
                }
            });
        }
    }

    /**
     * Camera capture asks for storage and camera permissions; code 10001 sends the grant to
     * takePhoto in permissionGranted.
     */
    private void takePhoto() {
        PermissionRequestActivity.permissionRequest(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 10001, this);
    }

    /**
     * Album picking needs only storage permissions; code 10002 sends the grant to selectPhoto.
     */
    private void selectPhoto() {
        PermissionRequestActivity.permissionRequest(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10002, this);
    }

    /**
     * Request codes other than 10001 and 10002 are ignored.
     */
    @Override
    public void permissionGranted(int requestCode) {
        switch (requestCode) {
            case 10001:
                mPhotoSelectUtils.takePhoto();
                break;
            case 10002:
                mPhotoSelectUtils.selectPhoto();
                break;
        }
    }

    @Override
    public void permissionDeny(int requestCode, List<String> denyList) {
        PermissionInfoDialog.showPermissionDennyDialog(this);
    }

    @Override
    public void permissionCancel(int requestCode) {
        showPermissionCancelToast();
    }

    /**
     * Hands camera and album results to PhotoSelectUtils, which then calls the onFinish listener
     * set in init.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and only while unsaved; returning true consumes it so
        // the activity stays open until the user picks yes.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isSave) {
            if (warningNormalPopupView == null) {

                setWindowsAlpha();

                warningNormalPopupView = new WarningNormalPopupView(this);
                warningNormalPopupView.setTitleText("确认离开本页？");
                warningNormalPopupView.setContentText("离开后已填写的信息将不在保存");
                warningNormalPopupView.setOnWarningClickListener(new WarningNormalPopupView.onWarningClickListener() {
                    @Override
                    public void cancelAction() {
                        resetWindowsAlpha();
                    }

                    @Override
                    public void yes() {
                        resetWindowsAlpha();
                        finish();
                    }
                });
                warningNormalPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        resetWindowsAlpha();
                    }
                });
            }
            warningNormalPopupView.show(tvJobs);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Used for two dictionary loads in turn. The first success fills the trade picker, sets isTag
     * and requests the tag dictionary; the second fills the tag grid. A failed response leaves
     * isTag unchanged, so later phases do not run.
     */
    @Override
    public void showDictResult(BaseEntity<List<DictBean>> bean) {
        LogUtils.e(bean.toString());
        if (bean.isSuccess()) {
            List<DictBean> data = bean.getData();
            if (!isTag) {
                jobsPopupWindows.setDataSet(data);
                isTag = true;
                NewsParams newsParams = new NewsParams();
                newsParams.setCode("FIX_CELEBRITY_TAG");
                ApiRequest.getInstance().getActivityRequest().getDict(newsParams);
            } else {
                tagsAdapter.notifyFirstPageDataChangedToAdapter(data);
            }

        }
    }

    @Override
    public void showDictError(String msg) {

    }

    /**
     * On a successful upload, the returned URL is stored and the application is sent with it; on
     * failure the server message is shown and nothing is submitted.
     */
    @Override
    public void showUpdateHeadPhotoResult(BaseEntity<UploadFileEntity> updateFileBaseEntity) {
        LogUtils.e(updateFileBaseEntity.toString());
        if (updateFileBaseEntity.isSuccess()) {
            headPhotoUrl = updateFileBaseEntity.getData().getUrl();
            registerInfo(headPhotoUrl);
        } else {
            showToast(updateFileBaseEntity.getInfo());
        }
    }

    @Override
    public void showUpdateHeadPhotoError(String msg) {

    }

    /**
     * isSave is set before the success check, so after any result a back press leaves without the
     * confirmation dialog.
     */
    @Override
    public void showApplyCelebrityResult(BaseEntity bean) {
        LogUtils.e(bean.toString());
        isSave = true;
        if (bean.isSuccess()) {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setTitle("您的名人申请已提交");
            messageDialog.setDesc("我们将审核您的名人申请，并\n将处理结果发送至您的通知中\n心，审核需要3-5个工作日，\n请耐心等待");
            messageDialog.show();
        } else {
            ToastUtils.showShortToast(UserCelebrityRegisterActivity.this, bean.getInfo());
        }
    }

    @Override
    public void showApplyCelebrityError(String msg) {

    }

    /**
     * A pending audit shows the waiting layout and hides submit. Otherwise submit is hidden if the
     * app-wide user is already a celebrity. The pending flag is then copied into that app-wide
     * user.
     */
    @Override
    public void showUserInfoResult(BaseEntity<UserEntity> bean) {
        LogUtils.e(bean.toString());
        if (bean.isSuccess()) {
            UserEntity userEntity = bean.getData();
            if (userEntity.isCelebritywaitauditflag()) {
                layoutWait.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.GONE);
            } else if (BaseApp.userEntity.isCelebrityflag()) {
                btnSubmit.setVisibility(View.GONE);
            }
            BaseApp.userEntity.setCelebritywaitauditflag(userEntity.isCelebritywaitauditflag());
        }
    }

    @Override
    public void showUserInfoError(String msg) {

    }
}
