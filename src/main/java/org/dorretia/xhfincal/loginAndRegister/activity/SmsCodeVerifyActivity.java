/*
 * Verifies a four-digit SMS code for a phone number and then logs the user in or registers a new
 * account. onCreate points the shared ApiRequest login and user-info requests at this activity,
 * reads the phone and third-party details from the intent, sends the SMS, asks whether the number
 * exists, and starts a 60-second resend timer. The check-mobile answer sets type, which decides
 * whether the login button calls login or mobileRegister. Either success stores the token and
 * requests user info. The user-info result saves the user and login state and moves on to
 * MainActivity for a login or SelectInterestContentActivity for a registration.
 */
package org.dorretia.xhfincal.loginAndRegister.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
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

import com.fm.openinstall.OpenInstall;
import com.zhy.autolayout.AutoLinearLayout;

import org.dorretia.lib.base.App;
import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.authentication.AndroidDes3Utils;
import org.dorretia.lib.util.common.ActivityManager;
import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.lib.util.system.KeyboardUtils;
import org.dorretia.lib.util.system.ToastUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.MainActivity;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.loginAndRegister.entity.RequestParams;
import org.dorretia.xhfincal.loginAndRegister.listener.OnTextWatchModifyActionListener;
import org.dorretia.xhfincal.loginAndRegister.listener.SMSTextWatch;
import org.dorretia.xhfincal.loginAndRegister.view.CheckMobileView;
import org.dorretia.xhfincal.loginAndRegister.view.LoginView;
import org.dorretia.xhfincal.loginAndRegister.view.RegisterView;
import org.dorretia.xhfincal.loginAndRegister.view.SmsResultView;
import org.dorretia.xhfincal.user.activity.UserAgreementActivity;
import org.dorretia.xhfincal.user.bean.UserEntity;
import org.dorretia.xhfincal.user.view.UserInfoView;
import org.dorretia.xhfincal.utils.ApiRequest;
import org.dorretia.xhfincal.utils.PreferenceUtils;

/**
 * 短信验证码输入验证界面
 */
public class SmsCodeVerifyActivity extends CustomerActivity implements SmsResultView, CheckMobileView, RegisterView, LoginView, UserInfoView {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_retry)
    TextView btnRetry;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.ed_captcha)
    EditText edCaptcha;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.layout_error_warn)
    AutoLinearLayout layoutErrorWarn;
    @BindView(R.id.btn_user_agreement)
    TextView btnUserAgreement;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.tv_show_phone)
    TextView tvShowPhone;
    @BindView(R.id.bg_layout)
    AutoLinearLayout bgLayout;
    /**
     * code holds the SMS code decoded from the send-SMS response. The other fields come from the
     * intent extras.
     */
    private String code, name, phone, uniqueID, headPhoto;
    private SMSTextWatch smsTextWatch;
    private RequestParams requestParams;
    /**
     * type starts as REGISTER_TYPE and is overwritten by the check-mobile response. Only the exact
     * value -111 means login, and any other number leads to registration.
     */
    private final int REGISTER_TYPE = 0;
    private final int LOGIN_TYPE = -111;
    private int type = REGISTER_TYPE;
    /**
     * CODE_LENGTH matches the four single-character boxes tvOne to tvFour.
     */
    private final int CODE_LENGTH = 4;
    /**
     * Taken from the "type" extra with -1 as the fallback. The values 0, 1 and 2 choose which
     * third-party id and info fields registerOrRegisterUserThirdPlatform fills, and any other
     * value leaves them all unset.
     */
    private int loginType;//登录方式，默认未知

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_code_verify);
        ButterKnife.bind(this);

        ActivityManager.getInstance().addActionActivity(this);

        btnBack.setVisibility(View.VISIBLE);

        // These setters make the shared request objects deliver their results to the callback
        // methods of this activity.
        ApiRequest.getInstance().getLoginRequest().setSmsResultView(this);
        ApiRequest.getInstance().getLoginRequest().setCheckMobileView(this);
        ApiRequest.getInstance().getLoginRequest().setRegisterView(this);
        ApiRequest.getInstance().getLoginRequest().setLoginView(this);
        ApiRequest.getInstance().getUserInfoRequest().setUserInfoView(this);

        // 获取上个页面的数据
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with a bundle holding at least the phone.
        LogUtils.e("SmsCodeVerifyActivity=" + extras.toString());
        phone = extras.getString("phone");
        name = extras.getString("name");
        uniqueID = extras.getString("unique_id");
        headPhoto = extras.getString("head_photo");
        loginType = extras.getInt("type",-1);
        tvShowPhone.setText(phone);
        requestParams = new RequestParams();
        // The mobile is read back from the TextView and trimmed, so it is the same value as phone
        // without surrounding whitespace.
        requestParams.setMobile(tvShowPhone.getText().toString().trim());
        // The SMS send and the mobile check run independently. Until the check answers, type stays
        // REGISTER_TYPE, so an early tap on the login button registers.
        ApiRequest.getInstance().getLoginRequest().sendSms(requestParams);
        ApiRequest.getInstance().getLoginRequest().checkMobile(requestParams);
        // countDownTimer is a field initializer, so it already exists here even though it is
        // declared below onCreate.
        countDownTimer.start();

        smsTextWatch = new SMSTextWatch();
        edCaptcha.addTextChangedListener(smsTextWatch);
        // The watcher spreads the typed text over the four boxes. For example, "12" puts "1" in
        // tvOne and "2" in tvTwo and clears the rest. A length above four matches no case and
        // leaves the boxes as they were.
        smsTextWatch.setOnTextWatchActionListener(new OnTextWatchModifyActionListener() {
            @Override
            public void onTextChanged(String text) {
                LogUtils.e(text);
                if (TextUtils.isEmpty(text)) {
                    tvOne.setText("");
                    tvTwo.setText("");
                    tvThree.setText("");
                    tvFour.setText("");
                } else {
                    int length = text.length();
                    switch (length) {
                        case 1:
                            tvOne.setText(text);
                            tvTwo.setText("");
                            tvThree.setText("");
                            tvFour.setText("");
                            break;
                        case 2:
                            tvOne.setText(text.substring(0, 1));
                            tvTwo.setText(text.substring(1, 2));
                            tvThree.setText("");
                            tvFour.setText("");
                            break;
                        case 3:
                            tvOne.setText(text.substring(0, 1));
                            tvTwo.setText(text.substring(1, 2));
                            tvThree.setText(text.substring(2, 3));
                            tvFour.setText("");
                            break;
                        case 4:
                            tvOne.setText(text.substring(0, 1));
                            tvTwo.setText(text.substring(1, 2));
                            tvThree.setText(text.substring(2, 3));
                            tvFour.setText(text.substring(3, 4));
                            break;
                    }
                }
            }

            @Override
            public void showErrorAction() {
                ToastUtils.showShortToast(tag, "短信验证码输入错误!");
                layoutErrorWarn.setVisibility(View.VISIBLE);
            }

            @Override
            public void showSuccess() {
                layoutErrorWarn.setVisibility(View.INVISIBLE);
                KeyboardUtils.hideSoftInput(tag);
            }
        });
        edCaptcha.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The event is null for plain IME actions, so the Enter-key test guards against it
                // before reading the key code.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String captcha = edCaptcha.getText().toString().trim();
                    // For a code shorter than four characters, handled stays false, so the editor
                    // still applies its default action after the warning.
                    if (captcha.length() < CODE_LENGTH) {
                        ToastUtils.showShortToast(tag, "请输入正确的短信验证码");
                        layoutErrorWarn.setVisibility(View.VISIBLE);
                    } else {
                        String randomCode = smsTextWatch.getCode();
                        // The typed code is compared, ignoring case, with the one stored in the
                        // watcher by showSendSmsResult. A match only hides the keyboard; login or
                        // registration still waits for the button.
                        if (captcha.equalsIgnoreCase(randomCode)) {
                            KeyboardUtils.hideSoftInput(tag);
                        } else {
                            layoutErrorWarn.setVisibility(View.VISIBLE);
                        }
                        handled = true;
                    }
                }
                return handled;
            }
        });
        edCaptcha.requestFocus();
    }

    @OnClick({R.id.btn_back, R.id.btn_retry, R.id.btn_login, R.id.btn_user_agreement, R.id.btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_close:
                ActivityUtils.goToOtherActivity(this, MainActivity.class);
                break;
            case R.id.btn_retry:
                // The tap is accepted only once onFinish has reset the label to the resend text.
                // During the countdown the label shows seconds and the tap is ignored.
                if (btnRetry.getText().toString().trim().equals("重新发送")) {
                    // The button stays unclickable until the restarted timer's onFinish makes it
                    // clickable again.
                    btnRetry.setClickable(false);
                    countDownTimer.start();

                    requestParams = new RequestParams();
                    requestParams.setMobile(tvShowPhone.getText().toString().trim());
                    ApiRequest.getInstance().getLoginRequest().sendSms(requestParams);
                }
                break;
            case R.id.btn_login:
                // Fresh params are built on each tap, holding any third-party fields first and
                // then the mobile and captcha.
                requestParams = registerOrRegisterUserThirdPlatform();
                requestParams.setMobile(tvShowPhone.getText().toString().trim());
                requestParams.setCaptcha(edCaptcha.getText().toString().trim());
                LogUtils.e(requestParams.toString());
                LogUtils.e("type=" + type);
                if (type == LOGIN_TYPE) {
                    LogUtils.e("登陆");
                    ApiRequest.getInstance().getLoginRequest().login(requestParams);
                } else {
                    LogUtils.e("注册账号");
                    // Only registration carries the invite uid and channel code held in BaseApp.
                    requestParams.setUid(BaseApp.inviteUID);
                    requestParams.setChannelCode(BaseApp.channelCode);
                    ApiRequest.getInstance().getLoginRequest().mobileRegister(requestParams);
                }
                break;
            case R.id.btn_user_agreement:
                ActivityUtils.goToOtherActivity(this, UserAgreementActivity.class);
                break;
        }
    }

    /**
     * Builds params carrying the third-party unique id and name, chosen by loginType: 0 fills the
     * qq fields, 1 the wx fields, 2 the wb fields. Any other value returns empty params.
     */
    private RequestParams registerOrRegisterUserThirdPlatform() {
        RequestParams requestParams = new RequestParams();
        if (loginType == 0) {
            requestParams.setQqid(uniqueID);
            requestParams.setQqinfo(name);
        } else if (loginType == 1) {
            requestParams.setWxid(uniqueID);
            requestParams.setWxinfo(name);
        } else if (loginType == 2) {
            requestParams.setWbid(uniqueID);
            requestParams.setWbinfo(name);
        }
        return requestParams;
    }

    // 倒计时60s
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        public void onTick(long millisUntilFinished) {
            int count = (int) (millisUntilFinished / 1000);
            if (count < 10) {
                btnRetry.setText("0" + count + "\t秒");
            } else {
                btnRetry.setText(count + "\t秒");
            }
        }

        // Restoring the resend text is what re-enables the retry branch in onViewClicked.
        public void onFinish() {
            btnRetry.setText("重新发送");
            btnRetry.setClickable(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActionActivity(this);
    }

    @Override
    public void showSendSmsResult(BaseEntity smsEntity) {
        LogUtils.e(smsEntity.toString());
        boolean success = smsEntity.isSuccess();
        if (success) {
            edCaptcha.requestFocus();
            String memo = smsEntity.getMemo();
            try {
                code = AndroidDes3Utils.decode(memo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            smsTextWatch.setCode(code);
            if (phone.equals("13000000000")) {
                showToast("该功能为测试使用");
                edCaptcha.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        edCaptcha.setText(code);
                    }
                }, 3000);
            }
        } else {
            ToastUtils.showShortToast(this, smsEntity.getInfo());
        }
    }

    @Override
    public void showSendSmsError(String msg) {
    }


    @Override
    public void showCheckMobileResult(BaseEntity loginEntity) {
        LogUtils.e(loginEntity.toString());
        // The response's num becomes type, which is compared with LOGIN_TYPE by the login button
        // and the user-info result.
        type = loginEntity.getNum();
    }

    @Override
    public void showCheckMobileError(String msg) {
    }

    @Override
    public void showMobileRegisterResult(BaseEntity registerEntity) {
        LogUtils.e(registerEntity.toString());
        if (registerEntity.isSuccess()) {
            // On a successful registration the memo carries the token. It is saved, the
            // new-message flag is cleared and persisted, user info is requested, and the
            // registration is reported to OpenInstall.
            App.token = registerEntity.getMemo();
            PreferenceUtils.saveToken(this, App.token);
            App.isNewMessage = false;
            PreferenceUtils.saveIsHasNewMessage(this,App.isNewMessage);
            ApiRequest.getInstance().getUserInfoRequest().getUserInfo();
            OpenInstall.reportRegister(); //OpenInstall上报注册量
        } else {
            showToast(registerEntity.getInfo());
        }
    }

    @Override
    public void showMobileRegisterError(String msg) {
    }

    @Override
    public void showLoginResult(BaseEntity loginEntity) {
        LogUtils.e(loginEntity.toString());
        if (loginEntity.isSuccess()) {
            // The login path stores the token and requests user info like registration, but leaves
            // the new-message flag alone and reports nothing to OpenInstall.
            App.token = loginEntity.getMemo();
            PreferenceUtils.saveToken(this, App.token);
            ApiRequest.getInstance().getUserInfoRequest().getUserInfo();
        } else {
            if (loginEntity.getNum() == LOGIN_TYPE) {
                showToast(loginEntity.getInfo());
            } else {
                showToast(loginEntity.getInfo());
            }
        }
    }

    @Override
    public void showLoginError(String msg) {

    }

    @Override
    public void showUserInfoResult(BaseEntity<UserEntity> bean) {
        LogUtils.e(bean.toString());
        if (bean.isSuccess()) {
            BaseApp.isLoginState = true;
            PreferenceUtils.saveLoginState(this, BaseApp.isLoginState);
            UserEntity data = bean.getData();
            BaseApp.userEntity = data;
            BaseApp.userEntity.setToken(App.token);
            PreferenceUtils.saveUser(this,BaseApp.userEntity);

            // 登录成功后设置极光的别名,用于个人推送
            JPushInterface.setAlias(this, 20180108, BaseApp.userEntity.getId());

            // After a login, every registered activity is finished after MainActivity starts.
            // After a registration, the stack stays open so the interest screen's read button can
            // close it later.
            if (type == LOGIN_TYPE) {
                ActivityUtils.goToOtherActivity(this, MainActivity.class);
                ActivityManager.getInstance().finishAllActionActivity();
            } else {
                ActivityUtils.goToOtherActivity(this, SelectInterestContentActivity.class);
            }
        } else {
            showToast(bean.getInfo());
        }
    }

    @Override
    public void showUserInfoError(String msg) {

    }
}
