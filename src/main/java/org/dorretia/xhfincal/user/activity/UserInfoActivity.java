/*
 * Shows the signed-in user's profile, lets them edit it and saves it, working from the shared
 * BaseApp.userEntity. onCreate fills the views from that cached entity, then fetches fresh data;
 * showUserInfoResult replaces the entity and repopulates the views. Saving runs in two stages: a
 * changed avatar is uploaded first, and showUpdateHeadPhotoResult passes the returned URL on to
 * updateUserInfoMethod; otherwise the stored URL is used directly. Binding QQ, WeChat or Weibo
 * goes through UMShareAPI, and the platform is chosen by the shared type field. The celebrity tag
 * grid is loaded through a dictionary request and pre-selected from the saved comma-separated
 * tags. The isPay flag decides whether the back key asks before leaving.
 */
package org.dorretia.xhfincal.user.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.dorretia.lib.base.App;
import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.util.system.PhotoSelectUtils;
import org.dorretia.lib.util.system.StatuBarUtils;
import org.dorretia.lib.util.system.ToastUtils;
import org.dorretia.lib.view.customter.CircleImageView;
import org.dorretia.lib.view.customter.CustomerGridView;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.activity.bean.DictBean;
import org.dorretia.xhfincal.activity.request.ActivityRequest;
import org.dorretia.xhfincal.activity.requestimpl.ActivityRequestImpl;
import org.dorretia.xhfincal.activity.view.DictView;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.loginAndRegister.entity.RequestParams;
import org.dorretia.xhfincal.loginAndRegister.entity.UploadFileEntity;
import org.dorretia.xhfincal.loginAndRegister.request.LoginRequest;
import org.dorretia.xhfincal.loginAndRegister.requestImpl.LoginRequestImpl;
import org.dorretia.xhfincal.loginAndRegister.view.UpdateHeadPhotoView;
import org.dorretia.xhfincal.permission.PermissionRequestActivity;
import org.dorretia.xhfincal.permission.interf.IPermission;
import org.dorretia.xhfincal.permission.utils.PermissionInfoDialog;
import org.dorretia.xhfincal.popup.SuccessDialog;
import org.dorretia.xhfincal.user.adapter.TagsAdapter;
import org.dorretia.xhfincal.user.bean.UserEntity;
import org.dorretia.xhfincal.user.request.UserInfoRequest;
import org.dorretia.xhfincal.user.requestimpl.UserInfoRequestImpl;
import org.dorretia.xhfincal.user.view.UpdateUserInfoView;
import org.dorretia.xhfincal.user.view.UserInfoView;
import org.dorretia.xhfincal.utils.PreferenceUtils;
import org.dorretia.xhfincal.utils.SensitivewordFilter;
import org.dorretia.xhfincal.utils.TextVerUtils;
import org.dorretia.xhfincal.widget.TakePhotoPopupWindows;
import org.dorretia.xhfincal.widget.WarningNormalPopupView;

/**
 * 修改我的详细资料
 */
public class UserInfoActivity extends CustomerActivity implements UpdateHeadPhotoView, UpdateUserInfoView, DictView, UserInfoView, IPermission {
    /**
     * Views injected by ButterKnife.bind in onCreate; they are null until that call, so nothing
     * that touches them may run earlier.
     */
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.iv_agent_photo)
    CircleImageView ivAgentPhoto;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.btn_qq)
    AutoLinearLayout btnQq;
    @BindView(R.id.btn_wechat)
    AutoLinearLayout btnWechat;
    @BindView(R.id.btn_weibo)
    AutoLinearLayout btnWeibo;
    @BindView(R.id.ed_nick_name)
    EditText tvNickName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_weibo)
    TextView tvWeibo;
    @BindView(R.id.layout_celebrity)
    AutoLinearLayout layoutCelebrity;
    @BindView(R.id.tv_person_show)
    EditText tvPersonShow;
    @BindView(R.id.layout_wait)
    AutoLinearLayout layoutWait;
    @BindView(R.id.gv_tags)
    CustomerGridView gvTags;
    @BindView(R.id.bg_layout)
    AutoLinearLayout bgLayout;
    /**
     * Image file picked by PhotoSelectUtils; it is uploaded on save only when headPhotoUrl no
     * longer equals the stored headimg.
     */
    private File headPhoto;
    private TakePhotoPopupWindows takePhotoPopWin;
    private PhotoSelectUtils mPhotoSelectUtils;
    private UserInfoRequest userInfoRequest;
    private TagsAdapter adapter;//标签适配器
    /**
     * Starts as the profile's remote URL and becomes a local absolute path after a pick, so the
     * string comparison in the save handler detects a new avatar.
     */
    private String headPhotoUrl;//头像地址
    private WarningNormalPopupView warningNormalPopupView;
    ///第三方的登录
    private final String msg = "未绑定";//是否绑定的判断
    /**
     * Platform ids captured in the auth callback; they stay null until a binding completes on this
     * screen and are sent with every later save.
     */
    private String qqId;
    private String weChatId;
    private String name;
    private String weiBoId;

    /**
     * Selects which platform's fields onComplete fills: 0 QQ, 1 WeChat, 2 Weibo, -1 before any
     * binding click.
     */
    private int type = -1;
    /**
     * Toast text shown by every auth callback; it is set in the click handler before authorization
     * starts.
     */
    private String flag;
    /**
     * When true the back key closes the screen without a warning; it is set after a successful
     * save or while locked for review, and cleared when a binding starts.
     */
    private boolean isPay = false;//判断是否改变了数据。如果改变了没有保存就给弹出警告提示 如果保存了 关闭按钮不在弹出警告提示
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status-bar call's return value picks the color: nonzero gives white, zero
        // gives transparent.
        if (StatuBarUtils.setStatusBarLightMode(this) != 0) {
            StatuBarUtils.setStatusBarColor(this, R.color.bgColor_white);
        } else {
            StatuBarUtils.setStatusBarColor(this, R.color.transparent);
        }
        setContentView(R.layout.activity_user_info);
        // Must come before init and initUserInfoSet, because both write to the bound views.
        ButterKnife.bind(this);
        init();
        userInfoRequest = new UserInfoRequestImpl();
        userInfoRequest.setUpdateUserInfoView(this);
        userInfoRequest.setUserInfoView(this);
        initUserInfoSet();//初始化个人信息
        // Runs after the cached entity has been shown, so the screen has content at once;
        // showUserInfoResult later repopulates it from the server.
        userInfoRequest.getUserInfo();//获取编辑信息

    }

    //初始化个人信息
    private void initUserInfoSet() {
        tvNickName.setText(BaseApp.userEntity.getName());
        if (!TextVerUtils.CheckNull(BaseApp.userEntity.getName())) {
            // Moves the cursor to the end of the name; this is skipped when CheckNull is true for
            // the name.
            tvNickName.setSelection(BaseApp.userEntity.getName().length());
        }
        LogUtils.e("是否是名人：isCelebrityflag():" + BaseApp.userEntity.isCelebrityflag());
        if (BaseApp.userEntity.isCelebrityflag()) {
            layoutCelebrity.setVisibility(View.VISIBLE);
            adapter = new TagsAdapter(this);
            gvTags.setAdapter(adapter);
            tvPersonShow.setText(TextVerUtils.isNull(BaseApp.userEntity.getIntro()));
            //查询名人列表标签
            ActivityRequest<NewsParams> activityRequest = new ActivityRequestImpl();
            activityRequest.setDictView(this);
            NewsParams newsParams = new NewsParams();
            newsParams.setCode("FIX_CELEBRITY_TAG");//名人标签
            activityRequest.getDict(newsParams);

            // A pending review locks editing: save, both text fields and the tag grid are
            // disabled, and isPay is set so back does not warn about unsaved changes.
            if (BaseApp.userEntity.isCelebritywaitauditflag()) {//判断是否待审核
                layoutWait.setVisibility(View.VISIBLE);
                btnSave.setClickable(false);
                isPay = true;
                tvNickName.setClickable(false);
                tvPersonShow.setClickable(false);
                tvNickName.setFocusable(false);
                tvPersonShow.setFocusable(false);
                gvTags.setOnItemClickListener(null);
                gvTags.setSelector(getResources().getDrawable(R.drawable.transparent));
                btnSave.setTextColor(getResources().getColor(R.color.bg_gray_70));
            } else {
                layoutWait.setVisibility(View.GONE);
                btnSave.setClickable(true);
                tvNickName.setClickable(true);
                tvPersonShow.setClickable(true);
                tvNickName.setFocusable(true);
                tvPersonShow.setFocusable(true);
                // Tapping a tag flips its selected flag; adapter.getTags reads these flags when
                // the save request is built.
                gvTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        DictBean bean = (DictBean) adapter.getItem(position);
                        boolean isSelect = bean.isSelected();
                        bean.setSelected(!isSelect);
                        adapter.notifyDataSetChanged();
                    }
                });
                btnSave.setTextColor(getResources().getColor(R.color.colorBlue));
            }
        }
        GlideUtils.getInstance().loadImageWithNoAnim(this, BaseApp.userEntity.getHeadimg(), ivAgentPhoto);
        // This is the baseline the save handler compares against to decide whether an upload is
        // needed.
        headPhotoUrl = BaseApp.userEntity.getHeadimg();
        tvPhone.setText(BaseApp.userEntity.getMobile());
        //第三方
        tvQq.setText(TextVerUtils.CheckNull(BaseApp.userEntity.getQqinfo()) ? msg : BaseApp.userEntity.getQqinfo());
        if (!tvQq.getText().toString().trim().equals(msg)) {
            tvQq.setCompoundDrawables(null, null, null, null);
        }
        tvWechat.setText(TextVerUtils.CheckNull(BaseApp.userEntity.getWxinfo()) ? msg : BaseApp.userEntity.getWxinfo());
        if (!tvWechat.getText().toString().trim().equals(msg)) {
            tvWechat.setCompoundDrawables(null, null, null, null);
        }
        tvWeibo.setText(TextVerUtils.CheckNull(BaseApp.userEntity.getWbinfo()) ? msg : BaseApp.userEntity.getWbinfo());
        if (!tvWeibo.getText().toString().trim().equals(msg)) {
            tvWeibo.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 初始化设置
     */
    private void init() {
        // 头像选择工具
        mPhotoSelectUtils = new PhotoSelectUtils(this, new PhotoSelectUtils.PhotoSelectListener() {

            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                headPhoto = outputFile;
                headPhotoUrl = outputFile.getAbsolutePath();
                GlideUtils.getInstance().loadImageWithNoAnim(tag, outputUri, ivAgentPhoto);

            }
        }, true);
    }

    /**
     * One handler for the buttons bound by the annotation; each case goes by the clicked view's
     * id.
     */
    @OnClick({R.id.btn_back, R.id.btn_wechat, R.id.btn_qq, R.id.btn_weibo, R.id.btn_save, R.id.iv_agent_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_agent_photo://修改用户头像
                showTakePhotoBottom();
                break;
            case R.id.btn_wechat://微信
                flag = "微信登录";
                // Already-bound platforms ignore the click. Clearing isPay means back warns while
                // the binding is in progress.
                if (TextVerUtils.toTrim(tvWechat).equals(msg)) {
                    type = 1;
                    isPay = false;
                    // The result comes back through onActivityResult into mUMAuthListener, which
                    // reads type to know which platform this was.
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, mUMAuthListener);
                }
                break;
            case R.id.btn_qq://QQ
                if (TextVerUtils.toTrim(tvQq).equals(msg)) {
                    type = 0;
                    flag = "QQ登录";
                    isPay = false;
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, mUMAuthListener);
                }
                break;
            case R.id.btn_weibo://微博
                if (TextVerUtils.toTrim(tvWeibo).equals(msg)) {
                    flag = "微博登录";
                    type = 2;
                    isPay = false;
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, mUMAuthListener);
                }
                break;
            case R.id.btn_save://保存修改数据
                // If the avatar changed, only the upload starts here, and the profile save follows
                // in showUpdateHeadPhotoResult. Otherwise the profile is saved now with the stored
                // URL.
                if (!BaseApp.userEntity.getHeadimg().equals(headPhotoUrl)) {//如果头像修改过，先上传头像，然后在保存

                    LoginRequest<RequestParams> requestParams = new LoginRequestImpl();
                    requestParams.setUpdateHeadPhotoView(this);
                    RequestParams params = new RequestParams();
                    params.setFile(headPhoto);
                    requestParams.updateHeadPhoto(params);
                } else {
                    updateUserInfoMethod(BaseApp.userEntity.getHeadimg());
                }
                break;
        }
    }

    //弹出图片选择器
    public void showTakePhotoBottom() {
        //改变窗口背景透明度
        setWindowsAlpha();
        if (takePhotoPopWin == null) {
            takePhotoPopWin = new TakePhotoPopupWindows(this);
            takePhotoPopWin.setOnPopupClickListener(new TakePhotoPopupWindows.OnPopupClickListener() {
                @Override
                public void showCamera() {
                    takePhoto();
                    //恢复窗口背景透明度
                    resetWindowsAlpha();
                }

                @Override
                public void showAlbums() {
                    selectPhoto();
                    //恢复窗口背景透明度
                    resetWindowsAlpha();
                }

                @Override
                public void cancel() {
                    //恢复窗口背景透明度
                    resetWindowsAlpha();
                }
            });
            takePhotoPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //恢复窗口背景透明度
                    resetWindowsAlpha();
                }
            });


        }
        // 显示窗口
        takePhotoPopWin.showAtLocation(btnBack, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Request codes that let permissionGranted tell camera capture from album selection.
     */
    private static final int REQUECT_CODE_TAKE_PHOTO = 10001;//请求码
    private static final int REQUECT_CODE_SELECT_PHOTO = 10002;//请求码

    //拍照
    private void takePhoto() {
        // The camera path asks for camera access along with storage; the album path below asks
        // only for storage.
        PermissionRequestActivity.permissionRequest(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUECT_CODE_TAKE_PHOTO, this);
    }

    //选择图片
    private void selectPhoto() {
        PermissionRequestActivity.permissionRequest(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUECT_CODE_SELECT_PHOTO, this);
    }

    //已被允许
    @Override
    public void permissionGranted(int requestCode) {
        // Runs only after the permissions are granted; it starts the matching PhotoSelectUtils
        // action, whose result returns via onActivityResult.
        switch (requestCode) {
            case REQUECT_CODE_TAKE_PHOTO:
                //拍照
                mPhotoSelectUtils.takePhoto();
                break;
            case REQUECT_CODE_SELECT_PHOTO:
                //选择照片
                mPhotoSelectUtils.selectPhoto();
                break;
        }
    }

    //已拒绝
    @Override
    public void permissionDeny(int requestCode, List<String> deniedPermissions) {
        // Shows the same dialog whatever the request code or the set of denied permissions.
        PermissionInfoDialog.showPermissionDennyDialog(this);
    }

    @Override
    public void permissionCancel(int requestCode) {
        showPermissionCancelToast();
    }


    //第三方登录回调结果处理
    private UMAuthListener mUMAuthListener = new UMAuthListener() {
        //授权开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
            ToastUtils.showShortToast(tag, flag);
        }

        //授权成功的回调
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtils.e("code:" + action);
            // Takes the display name from "name" and the id from "uid". The label is updated at
            // once and a save is sent with only that platform's fields; its result goes to
            // showUpdateUserInfoResult.
            if (data != null) {
                RequestParams params = new RequestParams();
                ToastUtils.showShortToast(tag, flag);
                name = data.get("name");
                switch (type) {
                    case 1://微信
                        weChatId = data.get("uid");
                        tvWechat.setText(name);
                        params.setWxinfo(name);
                        params.setWxid(weChatId);
                        break;
                    case 0://qq
                        qqId = data.get("uid");
                        tvQq.setText(name);
                        params.setQqinfo(name);
                        params.setQqid(qqId);
                        break;
                    case 2://微博
                        weiBoId = data.get("uid");
                        tvWeibo.setText(name);
                        params.setWbinfo(name);
                        params.setWbid(weiBoId);
                        break;
                }
                userInfoRequest.updateUserInfo(params);
            } else {
                // With no data returned, the loading state is dismissed and only the toast is
                // shown; nothing is saved.
                dismissLoading();
                ToastUtils.showShortToast(tag, flag);
            }
        }

        //授权失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            dismissLoading();
            ToastUtils.showShortToast(tag, flag);
        }
        //授权取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissLoading();
            ToastUtils.showShortToast(tag, flag);
        }
    };


    //处理第三方登录回调的信息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to both handlers, the share SDK and the photo helper.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        //头像图片返回数据 处理
        mPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }

    //修改用户信息返回结果处理
    @Override
    public void showUpdateUserInfoResult(BaseEntity<UserEntity> baseEntity) {
        LogUtils.e(baseEntity.toString());
        if (baseEntity.isSuccess()) {
            isPay = true;
            if (BaseApp.userEntity.isCelebrityflag()) {
                BaseApp.userEntity.setCelebritywaitauditflag(true);
                layoutWait.setVisibility(View.VISIBLE);
                btnSave.setClickable(false);
                tvNickName.setClickable(false);
                tvPersonShow.setClickable(false);
                //关闭其他焦点
                btnSave.requestFocus();
                btnSave.setTextColor(getResources().getColor(R.color.bg_gray_70));
            }
            SuccessDialog successDialog = new SuccessDialog(this);
            successDialog.setText("保存成功");
            successDialog.show();
            userInfoRequest.getUserInfo();//重新请求数据
        } else {
            showToast(baseEntity.getInfo());
        }
    }

    //修改用户信息result
    @Override
    public void showUpdateUserInfoError(String error) {
    }

    //上传头像result
    @Override
    public void showUpdateHeadPhotoResult(BaseEntity<UploadFileEntity> baseEntity) {
        // On failure nothing follows, so the profile save is skipped. On success the server URL
        // replaces the local path and the save continues with it.
        if (baseEntity.isSuccess()) {
            headPhotoUrl = baseEntity.getData().getUrl();
            GlideUtils.getInstance().loadImageWithNoAnim(this, headPhotoUrl, ivAgentPhoto);
            updateUserInfoMethod(headPhotoUrl);
        }
    }

    //保存
    private void updateUserInfoMethod(String headPhotoUrl) {
        LogUtils.e("headImg:" + headPhotoUrl);
        RequestParams params = new RequestParams();
        params.setHeadimg(headPhotoUrl);
        //名字
        params.setName(TextVerUtils.toTrim(tvNickName));
        //敏感词过滤
        SensitivewordFilter filter = SensitivewordFilter.getInstance(BaseApp.keyWordSet);
        // If the trimmed nickname contains a word from BaseApp.keyWordSet, the save stops here;
        // only the log records the matched word.
        boolean tip_bl = filter.isContaintSensitiveWord(TextVerUtils.toTrim(tvNickName), SensitivewordFilter.minMatchTYpe);
        if (tip_bl) {
            String sensitiveWord = filter.getSensitiveWord(TextVerUtils.toTrim(tvNickName), SensitivewordFilter.minMatchTYpe);
            LogUtils.e("输入敏感词：" + sensitiveWord);
            return;
        }
        ///第三方
        params.setQqid(qqId);
        params.setQqinfo(TextVerUtils.toTrim(tvQq));
        params.setWxid(weChatId);
        params.setWxinfo(TextVerUtils.toTrim(tvWechat));
        params.setWbid(weiBoId);
        params.setWbinfo(TextVerUtils.toTrim(tvWeibo));
        //名人
        if (BaseApp.userEntity.isCelebrityflag()) {
            // Joins the selected tags with commas and no trailing comma: ["A","B","C"] gives
            // "A,B,C", and an empty list gives "".
            List<String> userTags = adapter.getTags();//获取选中的标签
            String tags = "";
            for (int i = 0; i < userTags.size(); i++) {
                tags += userTags.get(i);
                if (i != userTags.size() - 1) {
                    tags += ",";
                }
            }
            params.setTags(tags);
            //简介
            params.setIntro(TextVerUtils.toTrim(tvPersonShow));
            //敏感词过滤
            boolean intro_bl = filter.isContaintSensitiveWord(TextVerUtils.toTrim(tvPersonShow), SensitivewordFilter.minMatchTYpe);
            if (intro_bl) {
                String sensitiveWord = filter.getSensitiveWord(TextVerUtils.toTrim(tvPersonShow), SensitivewordFilter.minMatchTYpe);
                LogUtils.e("输入敏感词：" + sensitiveWord);
                return;
            }
        }
        userInfoRequest.updateUserInfo(params);
    }

    //上传头像result
    @Override
    public void showUpdateHeadPhotoError(String error) {
    }

    //重写返回键方法，提示用户数据未保存
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !isPay) {
            //改变窗口背景透明度
            setWindowsAlpha();
            // The popup is built once; its listeners restore the window alpha, and confirm also
            // finishes the activity.
            if (warningNormalPopupView == null) {
                warningNormalPopupView = new WarningNormalPopupView(this);
                warningNormalPopupView.setTitleText("确认离开本页？");
                warningNormalPopupView.setContentText("离开后已填写的信息将不在保存");
                warningNormalPopupView.setOnWarningClickListener(new WarningNormalPopupView.onWarningClickListener() {
                    @Override
                    public void cancelAction() {
                        //恢复窗口背景透明度
                        resetWindowsAlpha();
                    }

                    @Override
                    public void yes() {
                        //恢复窗口背景透明度
                        resetWindowsAlpha();
                        finish();
                    }
                });
                warningNormalPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //恢复窗口背景透明度
                        resetWindowsAlpha();
                    }
                });
            }
            warningNormalPopupView.show(tvPhone);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    //查询名人标签
    @Override
    public void showDictResult(BaseEntity<List<DictBean>> bean) {
        if (bean.isSuccess()) {
            List<DictBean> data = bean.getData();
            if (BaseApp.userEntity.isCelebrityflag()) {//是名人
                layoutCelebrity.setVisibility(View.VISIBLE);
                String bgTags = BaseApp.userEntity.getTags();//已选中的标签
                // Saved tags are comma-separated; "A,B" marks both A and B. For each saved tag the
                // inner loop stops at the first entry with an equal name.
                if (bgTags.contains(",")) {
                    String[] digitArray = bgTags.split(",");
                    for (String str : digitArray) {
                        for (DictBean bean1 : data) {
                            String name = bean1.getName();
                            if (name.equals(str)) {
                                bean1.setSelected(true);
                                break;
                            }
                        }
                    }
                } else {
                    // A single tag has no comma and is matched by exact name; the check skips a
                    // blank value so nothing gets marked.
                    if (!TextVerUtils.CheckNull(bgTags)) {
                        for (DictBean item : data) {
                            String name = item.getName();
                            if (name.equals(bgTags)) {
                                item.setSelected(true);
                                break;
                            }
                        }
                    }
                }
            }
            adapter.notifyFirstPageDataChangedToAdapter(data);//填充标签
        } else {
            showToast(bean.getInfo());
        }
    }

    @Override
    public void showDictError(String error) {

    }

    //获取用户信息返回结果处理
    @Override
    public void showUserInfoResult(BaseEntity<UserEntity> baseEntity) {
        // On success the fetched entity replaces the shared BaseApp.userEntity. App.token is
        // copied onto it before it is persisted, and the views are rebuilt from it; on failure
        // only the message is logged.
        LogUtils.e(baseEntity.toString());
        if (baseEntity.isSuccess()) {
            BaseApp.userEntity = baseEntity.getData();
            BaseApp.userEntity.setToken(App.token);
            PreferenceUtils.saveUser(this, BaseApp.userEntity);
            initUserInfoSet();//重新初始化个人信息
        } else {
            LogUtils.e(baseEntity.getInfo());
        }
    }

    //获取用户信息result
    @Override
    public void showUserInfoError(String error) {
    }
}
