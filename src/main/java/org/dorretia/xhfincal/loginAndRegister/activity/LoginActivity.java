/*
 * Lets the user start login either by typing a mobile number or by authorising through QQ, WeChat
 * or Weibo with UMShareAPI. A valid number, confirmed by the PhoneTextWatch callback or by the
 * keyboard Done action, opens CaptchaActivity with the number plus any third-party name, avatar,
 * id and type gathered so far. A third-party authorisation fills those fields, shows the avatar
 * and name in place of the platform buttons, and sends a login request. A result with num 0 stores
 * the token and fetches the user profile; a successful profile marks the user logged in, saves it
 * and opens MainActivity. Pressing back while the profile panel is showing resets the third-party
 * state instead of leaving the screen.
 */
package org.dorretia.xhfincal.loginAndRegister.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Map;

import org.dorretia.lib.base.App;
import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.base.BaseParams;
import org.dorretia.lib.util.common.ActivityManager;
import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.lib.util.common.RegexUtils;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.util.system.KeyboardUtils;
import org.dorretia.lib.util.system.ToastUtils;
import org.dorretia.lib.view.customter.CircleImageView;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.MainActivity;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.loginAndRegister.entity.RequestParams;
import org.dorretia.xhfincal.loginAndRegister.listener.OnTextWatchActionListener;
import org.dorretia.xhfincal.loginAndRegister.listener.PhoneTextWatch;
import org.dorretia.xhfincal.loginAndRegister.request.LoginRequest;
import org.dorretia.xhfincal.loginAndRegister.requestImpl.LoginRequestImpl;
import org.dorretia.xhfincal.loginAndRegister.view.LoginView;
import org.dorretia.xhfincal.user.bean.UserEntity;
import org.dorretia.xhfincal.user.request.UserInfoRequest;
import org.dorretia.xhfincal.user.requestimpl.UserInfoRequestImpl;
import org.dorretia.xhfincal.user.view.UserInfoView;
import org.dorretia.xhfincal.utils.PreferenceUtils;

/**
 * <p>类描述：用户登录页面<p>
 */

public class LoginActivity extends CustomerActivity implements LoginView, UserInfoView {
    @BindView(R.id.bg_layout)
    AutoLinearLayout bgLayout;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.btn_wechat)
    TextView btnWechat;
    @BindView(R.id.btn_qq)
    TextView btnQq;
    @BindView(R.id.btn_weibo)
    TextView btnWeibo;
    @BindView(R.id.layout_error_warn)
    AutoLinearLayout layoutErrorWarn;
    @BindView(R.id.layout_third_platform_login)
    AutoLinearLayout layoutThirdPlatformLogin;
    @BindView(R.id.iv_show_head_photo)
    CircleImageView ivShowHeadPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.layout_third_platform_info)
    AutoLinearLayout layoutThirdPlatformInfo;
    /**
     * The third-party profile values are set in onComplete and copied into the bundle for
     * CaptchaActivity; the back key sets all of them except sex back to null.
     */
    private String name;
    private String sex;
    private String userId;
    private String iconUrl;
    /**
     * Label of the chosen platform, used as the toast text in every authorisation callback.
     */
    private String flag;
    /**
     * Its results arrive in showLoginResult and showLoginError, because onCreate registers this
     * activity with setLoginView.
     */
    private LoginRequest request;
    /**
     * 用户类型
     **/
    private int type = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActionActivity(this);
        final PhoneTextWatch phoneTextWatch = new PhoneTextWatch(null);
        edPhone.addTextChangedListener(phoneTextWatch);
        phoneTextWatch.setOnTextWatchActionListener(new OnTextWatchActionListener() {
            @Override
            public void showErrorAction() {
                ToastUtils.showShortToast(tag, "手机号码输入错误!");
                layoutErrorWarn.setVisibility(View.VISIBLE);
            }

            @Override
            public void showSuccess() {
                ToastUtils.showShortToast(tag, "手机号码输入正确！");
                layoutErrorWarn.setVisibility(View.INVISIBLE);
                KeyboardUtils.hideSoftInput(tag);
                // CaptchaActivity passes these keys on to the SMS step. Without a third-party
                // login, name, head_photo and unique_id are null and type is -1.
                Bundle bundle = new Bundle();
                bundle.putString("phone", edPhone.getText().toString().trim());
                bundle.putString("name", name);
                bundle.putString("head_photo", iconUrl);
                bundle.putString("unique_id", userId);
                /**用户类型***/
                bundle.putInt("type", type);
                ActivityUtils.goToOtherActivity(tag, CaptchaActivity.class, bundle);
            }
        });
        edPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    // Here RegexUtils.isMobileExact alone decides whether the number is valid,
                    // separately from the watcher's callbacks.
                    boolean isRight = RegexUtils.isMobileExact(edPhone.getText().toString().trim());
                    if (isRight) {
                        KeyboardUtils.hideSoftInput(tag);
                        ToastUtils.showShortToast(tag, "手机号码输入完成,输入正确");
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", edPhone.getText().toString().trim());
                        bundle.putString("name", name);
                        bundle.putString("head_photo", iconUrl);
                        bundle.putString("unique_id", userId);
                        bundle.putInt("type", type);
                        ActivityUtils.goToOtherActivity(tag, CaptchaActivity.class, bundle);
                    } else {
                        layoutErrorWarn.setVisibility(View.VISIBLE);
                    }
                    // Consumes the action whether or not the number is valid.
                    return true;
                }
                return false;
            }
        });
        edPhone.requestFocus();
        // The listeners above do not use this object; only a completed third-party authorisation
        // sends a request through it.
        request = new LoginRequestImpl();
        request.setLoginView(this);
    }

    /**
     * The platform buttons set type 1 for WeChat, 0 for QQ and 2 for Weibo, and
     * loginOrRegisterUserThirdPlatform chooses the id and info fields from that value.
     */
    @OnClick({R.id.btn_back, R.id.btn_close, R.id.btn_wechat, R.id.btn_qq, R.id.btn_weibo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_close:
                ActivityUtils.goToOtherActivity(this, MainActivity.class);
                break;
            case R.id.btn_wechat:
                flag = "微信登陆";
                type = 1;
                // The result comes back through mUMAuthListener; onActivityResult below forwards
                // activity results to UMShareAPI.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, mUMAuthListener);
                break;
            case R.id.btn_qq:
                flag = "QQ登陆";
                type = 0;
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, mUMAuthListener);
                break;
            case R.id.btn_weibo:
                flag = "微博登陆";
                type = 2;
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, mUMAuthListener);
                break;
        }
    }

    /**
     * Receives the outcome of the authorisation. Every path shows flag as its toast, and failure,
     * cancel and a null map also call dismissLoading.
     */
    private UMAuthListener mUMAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            ToastUtils.showShortToast(LoginActivity.this, flag);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            LogUtils.e("code:" + i);
            // A non-null map supplies the name, gender, uid and iconurl keys; a missing key leaves
            // its field null.
            if (map != null) {
                ToastUtils.showShortToast(LoginActivity.this, flag);
                name = map.get("name");
                sex = map.get("gender");
                userId = map.get("uid");
                iconUrl = map.get("iconurl");
                LogUtils.e("用户名：" + name + "，用户性别：" + sex + ",用户ID：" + userId + ",用户头像：" + iconUrl + "，用户类型：" + type);
                // The login request is sent before the panel is switched, and its outcome arrives
                // later in showLoginResult.
                loginOrRegisterUserThirdPlatform();
                showUserInfo();
            } else {
                dismissLoading();
                ToastUtils.showShortToast(LoginActivity.this, flag);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            dismissLoading();
            ToastUtils.showShortToast(LoginActivity.this, flag);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            dismissLoading();
            ToastUtils.showShortToast(LoginActivity.this, flag);
        }
    };

    /**
     * Fills the id and info pair that matches type; for example type 0 sets qqid to userId and
     * qqinfo to name. With type -1 or any other value no request is sent.
     */
    private void loginOrRegisterUserThirdPlatform() {
        RequestParams requestParams = new RequestParams();
        if (type == 0) {
            requestParams.setQqid(userId);
            requestParams.setQqinfo(name);
            request.login(requestParams);
        } else if (type == 1) {
            requestParams.setWxid(userId);
            requestParams.setWxinfo(name);
            request.login(requestParams);
        } else if (type == 2) {
            requestParams.setWbid(userId);
            requestParams.setWbinfo(name);
            request.login(requestParams);
        }
    }

    /**
     * Hiding the platform buttons with INVISIBLE is the sign onKeyDown uses to tell that the
     * profile panel is showing.
     */
    private void showUserInfo() {
        layoutThirdPlatformLogin.setVisibility(View.INVISIBLE);
        layoutThirdPlatformInfo.setVisibility(View.VISIBLE);
        GlideUtils.getInstance().loadImageWithNoAnim(tag, iconUrl, ivShowHeadPhoto);
        tvName.setText(name);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int visibility = layoutThirdPlatformLogin.getVisibility();
        boolean result = false;
        // Back with the buttons invisible undoes showUserInfo and clears name, userId, iconUrl and
        // type, so a later phone login carries no third-party data; sex keeps its value.
        if (keyCode == KeyEvent.KEYCODE_BACK && View.INVISIBLE == visibility) {
            layoutThirdPlatformLogin.setVisibility(View.VISIBLE);
            layoutThirdPlatformInfo.setVisibility(View.GONE);
            tvName.setText("");
            name = userId = iconUrl = null;
            type = -1;
            result = true;
        } else {
            // Any other key, or back while the buttons are visible, gets the default handling.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls release on UMShareAPI before unregistering from ActivityManager, which pairs with
        // the add in onCreate.
        UMShareAPI.get(this).release();
        ActivityManager.getInstance().removeActionActivity(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets UMShareAPI save its state together with the activity's.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    /**
     * 第三方平台登陆反馈
     *
     * @param entity 登陆结果实体
     */
    @Override
    public void showLoginResult(BaseEntity entity) {
        LogUtils.e(entity.toString());
        // num chooses the outcome: 0 means logged in with the token in the memo, -130 shows a
        // prompt to bind a phone number, and any other value shows the entity's info.
        int num = entity.getNum();
        if (num == 0) {
            // The token goes to the static App.token and to preferences before the profile
            // request, and showUserInfoResult later copies it into the user entity.
            App.token = entity.getMemo();
            PreferenceUtils.saveToken(this, App.token);
            // This local variable shadows the request field; its result is reported to
            // showUserInfoResult.
            UserInfoRequest<BaseParams> request = new UserInfoRequestImpl();
            request.setUserInfoView(this);
            request.getUserInfo();
        } else if (num == -130) {
            ToastUtils.showShortToast(this, "请绑定手机号码后登陆！");
        } else {
            showToast(entity.getInfo());
        }
    }

    /**
     * 第三方平台登陆反馈
     *
     * @param msg 错误信息
     */
    @Override
    public void showLoginError(String msg) {

    }

    /**
     * 获取用户信息的反馈
     *
     * @param bean 用户信息实体
     */
    @Override
    public void showUserInfoResult(BaseEntity<UserEntity> bean) {
        // On failure only the info message is shown, and the global login state is left as it was.
        if (bean.isSuccess()) {
            BaseApp.userEntity = bean.getData();
            BaseApp.isLoginState = true;
            // The token is set before saving, so the stored user carries it.
            BaseApp.userEntity.setToken(App.token);
            PreferenceUtils.saveLoginState(this, true);
            PreferenceUtils.saveUser(this, BaseApp.userEntity);
            // Registers the user id as the JPush alias for this device.
            JPushInterface.setAlias(this, 20180108, BaseApp.userEntity.getId());
            ActivityUtils.goToOtherActivity(this, MainActivity.class);
            // Finishing after starting MainActivity takes the login screen off the back stack.
            finish();
        } else {
            showToast(bean.getInfo());
        }
    }

    /**
     * 获取用户信息的反馈
     *
     * @param msg 错误信息
     */
    @Override
    public void showUserInfoError(String msg) {

    }
}
