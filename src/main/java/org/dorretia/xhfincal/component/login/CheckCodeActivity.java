/*
 * Implements the screen where the user types a six-digit SMS code, for one of four flows chosen by
 * an int type carried in the launching Intent: code login, password reset, phone binding, or
 * third-party account binding. The `open` or `openWithThird` method packs the extras, and
 * `initView` reads them back, styles the screen through `changeUIByType` and starts a 60-second
 * resend countdown. Each time the code field reaches six characters, `onVerCodeChanged` sends the
 * request for the current type. On success it either posts an EventBus event or, for a reset,
 * opens `ResetPwdActivity`. The `@Subscribe` handlers close the screen when a login, reset or
 * binding success event is delivered.
 */
package org.dorretia.xhfincal.component.login;

import static org.dorretia.xhfincal.component.login.CheckCodeActivity.CHECK_CODE_TYPE.BIND_PHONE;
import static org.dorretia.xhfincal.component.login.CheckCodeActivity.CHECK_CODE_TYPE.BIND_THIRD;
import static org.dorretia.xhfincal.component.login.CheckCodeActivity.CHECK_CODE_TYPE.LOGIN;
import static org.dorretia.xhfincal.component.login.CheckCodeActivity.CHECK_CODE_TYPE.RECETPWD;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fm.openinstall.OpenInstall;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.dorretia.basecore.base.IEventBus;
import org.dorretia.basecore.log.CoreLog;
import org.dorretia.basecore.statusbar.StatusBarUtil;
import org.dorretia.basecore.utils.SharedPreferencesUtil;
import org.dorretia.basecore.utils.SoftKeyboardUtil;
import org.dorretia.lib.base.App;
import org.dorretia.lib.util.device.DeviceUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.event.CheckCodeSuccessEvent;
import org.dorretia.xhfincal.component.event.LoginSuccessEvent;
import org.dorretia.xhfincal.component.event.ResetSuccessEvent;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.beans.login.LoginBean;
import org.dorretia.xhfincal.component.model.beans.login.LoginResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.widget.verification.VerificationCodeEditText;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 验证验证码
 */

public class CheckCodeActivity extends BusCoreActivity implements IEventBus {
    private static final String TAG = "CheckCodeActivity";

    /**
     * Intent extra keys shared by the two launch helpers and by `initView`/`onVerCodeChanged`; a
     * key changed on one side must be changed on the other.
     */
    private static final String EXTRA_PHONE = "extra_phone";
    private static final String EXTRA_CODE = "extra_code";
    private static final String EXTRA_MOBILE_UUID = "extra_mobile_uuid";
    private static final String EXTRA_MOBILE_CAPTCHA = "extra_mobile_captcha";
    private static final String EXTRA_TYPE = "extra_type";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.verification_code)
    VerificationCodeEditText verificationCode;
    @BindView(R.id.tv_retry_get_code)
    TextView tvRetryGetCode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_bg1)
    ImageView ivBg1;
    @BindView(R.id.iv_bg2)
    ImageView ivBg2;
    @BindView(R.id.tv_debug_code)
    TextView tvDebugCode;

    /**
     * Holds a `CHECK_CODE_TYPE` value (0 to 3), stored as an int because it travels through the
     * Intent. Every branch compares it against `getValue()`.
     */
    private int type;

    private String phone;
    /**
     * Passed through unchanged to the resend-SMS calls. The screen never changes them, so every
     * resend reuses the values given at launch.
     */
    private String mobileUUID;
    private String mobileCaptcha;

    /**
     * Read only when the timer field below is built for each new instance, so changing it later
     * does not affect an already-built timer.
     */
    public static long TIME_COUNT = 60000;
    /**
     * Counts down in 1-second ticks and keeps the resend button disabled while running. It is
     * started in `initView` and again after each successful resend, and cancelled in
     * `destroyData`.
     */
    private CountDownTimer timer = new CountDownTimer(TIME_COUNT, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvRetryGetCode.setEnabled(false);
            // Integer division drops the fraction: for example, 42300 ms left shows as 42 seconds.
            tvRetryGetCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            tvRetryGetCode.setTextColor(getResources().getColor(R.color.text_login_code));
        }

        @Override
        public void onFinish() {
            // Only from here on can `onTvRetryGetCodeClicked` be reached by a tap, so a resend is
            // possible once per countdown.
            tvRetryGetCode.setEnabled(true);
            tvRetryGetCode.setText("重新获取验证码");
            tvRetryGetCode.setTextColor(getResources().getColor(R.color.text_blue));
        }
    };


    /**
     * Starts the screen for the LOGIN, RECETPWD or BIND_PHONE flows. `type` must not be null,
     * because `getValue()` is called on it.
     */
    public static void open(Context context, String phone, String code, String mobileUuid, String mobileCaptcha, CHECK_CODE_TYPE type) {
        Intent intent = new Intent(context, CheckCodeActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_CODE, code);
        intent.putExtra(EXTRA_MOBILE_UUID, mobileUuid);
        intent.putExtra(EXTRA_MOBILE_CAPTCHA, mobileCaptcha);
        intent.putExtra(EXTRA_TYPE, type.getValue());
        context.startActivity(intent);
    }

    private static final String EXTRA_THIRD_TYPE = "extra_third_type";
    private static final String EXTRA_UID = "extra_uid";
    private static final String EXTRA_NICKNAME = "extra_nickname";

    /**
     * Same extras as `open`, but the type is forced to BIND_THIRD and the third-party kind, id and
     * nickname are added; `onVerCodeChanged` copies these into the request.
     */
    public static void openWithThird(Context context, String phone, String code, String mobileUuid, String mobileCaptcha, int thirdType, String uid, String nickname) {
        Intent intent = new Intent(context, CheckCodeActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_CODE, code);
        intent.putExtra(EXTRA_MOBILE_UUID, mobileUuid);
        intent.putExtra(EXTRA_MOBILE_CAPTCHA, mobileCaptcha);
        intent.putExtra(EXTRA_TYPE, CHECK_CODE_TYPE.BIND_THIRD.getValue());
        intent.putExtra(EXTRA_THIRD_TYPE, thirdType);
        intent.putExtra(EXTRA_UID, uid);
        intent.putExtra(EXTRA_NICKNAME, nickname);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_new_login_check_code;
    }

    @Override
    protected boolean setStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        // The cast requires the back button's parent to be a RelativeLayout. The top margin equal
        // to the status bar height pushes the button below the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBack.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this);
        ivBack.setLayoutParams(layoutParams);

        phone = getIntent().getStringExtra(EXTRA_PHONE);
        mobileUUID = getIntent().getStringExtra(EXTRA_MOBILE_UUID);
        mobileCaptcha = getIntent().getStringExtra(EXTRA_MOBILE_CAPTCHA);
        // A missing type extra falls back to LOGIN (0).
        type = getIntent().getIntExtra(EXTRA_TYPE, CHECK_CODE_TYPE.LOGIN.getValue());

        getIntent().getStringExtra(EXTRA_CODE);


        tvPhone.setText("接收验证码的手机号是" + phone);
        tvDebugCode.setText("");

        changeUIByType(type);

        timer.start();
    }

    /**
     * LOGIN and RECETPWD show both background images and one back icon. The two binding types hide
     * the images with INVISIBLE, which keeps their layout space, and use another icon. An int
     * matching no type leaves the layout's defaults.
     */
    private void changeUIByType(int type) {
        if (type == LOGIN.getValue()) {
            tvTitle.setText("验证手机号");
            ivBack.setImageResource(R.mipmap.icon_common_back3);
            ivBg1.setVisibility(View.VISIBLE);
            ivBg2.setVisibility(View.VISIBLE);
        } else if (type == RECETPWD.getValue()) {
            tvTitle.setText("忘记密码");
            ivBack.setImageResource(R.mipmap.icon_common_back3);
            ivBg1.setVisibility(View.VISIBLE);
            ivBg2.setVisibility(View.VISIBLE);
        } else if (type == BIND_PHONE.getValue()) {
            tvTitle.setText("验证验证码");
            ivBack.setImageResource(R.mipmap.icon_common_back2);
            ivBg1.setVisibility(View.INVISIBLE);
            ivBg2.setVisibility(View.INVISIBLE);
        } else if (type == BIND_THIRD.getValue()) {
            tvTitle.setText("验证验证码");
            ivBack.setImageResource(R.mipmap.icon_common_back2);
            ivBg1.setVisibility(View.INVISIBLE);
            ivBg2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initData() {
        // Focus and the soft keyboard are requested 200 ms later through the view's message queue
        // rather than immediately during setup.
        verificationCode.postDelayed(() -> {
            verificationCode.requestFocus();
            SoftKeyboardUtil.showSoftKeyboard(verificationCode, getContext());
        }, 200);
    }

    @Override
    protected void destroyData() {
        super.destroyData();
        // Stops pending ticks so the timer callbacks do not keep updating the views after the
        // screen is torn down.
        timer.cancel();
    }

    @Override
    protected void initTitle() {

    }

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_question)
    public void onTvQuestionClicked() {

    }

    /**
     * Runs after every edit of the code field, but acts only when the text is exactly six
     * characters long. Deleting a digit and typing it again therefore sends another request.
     */
    @OnTextChanged(value = R.id.verification_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onVerCodeChanged(Editable editable) {
        // The `length() == 6` test alone already excludes empty text. If the type matches no
        // branch below, the bean is built but nothing is sent.
        if (!TextUtils.isEmpty(editable.toString()) && editable.toString().length() == 6) {
            SoftKeyboardUtil.hideSoftKeyboard(CheckCodeActivity.this);

            LoginBean bean = new LoginBean();
            bean.setMobile(phone);
            bean.setCaptcha(editable.toString());
            if (type == LOGIN.getValue()) {
                CoreLog.d(TAG, "验证码登录-验证");
                SoftKeyboardUtil.hideSoftKeyboard(CheckCodeActivity.this);

                bean.setDeviceType("android");
                // Login requests also carry the device type, the invite user id held in BaseApp
                // and the Android ID.
                bean.setExtensionUserId(BaseApp.inviteUID);
                bean.setDeviceId(DeviceUtils.getAndroidID(App.getInstance()));
                HttpEngine.getLoginService().loginWithCode(bean)
                        .subscribeOn(Schedulers.io())  // 请求在新的线程中执行
                        .observeOn(AndroidSchedulers.mainThread())  // 请求完成后在主线程更显UI
                        .subscribe(new MyObserver<LoginResult>() {
                            @Override
                            protected void onSuccess200(LoginResult result) {
                                // The saved token comes first, then the OpenInstall registration
                                // report. The LoginSuccessEvent posted afterwards is also what
                                // closes this screen through `onLoginSuccessEvent`.
                                SPKeys.saveUserToken(result.token);
                                OpenInstall.reportRegister();
                                showToast("登录成功！");

                                EventBus.getDefault().post(new LoginSuccessEvent());
                            }

                            @Override
                            protected void onFailure(LoginResult result) {
                                super.onFailure(result);
                                showToast("登录失败，请重试！");
                            }
                        });
            } else if (type == RECETPWD.getValue()) {
                // Marks the code check as belonging to the password-reset flow; only this branch
                // sets a captcha type.
                bean.setCaptchaType(1);
                HttpEngine.getLoginService().checkSmsCodeWithoutLogin(bean)
                        .subscribeOn(Schedulers.io())  // 请求在新的线程中执行
                        .observeOn(AndroidSchedulers.mainThread())  // 请求完成后在主线程更显UI
                        .subscribe(new MyObserver<BaseResult>() {
                            @Override
                            protected void onSuccess200(BaseResult result) {
                                CoreLog.d(TAG, "忘记密码-验证成功!");
                                showToast("验证成功！");
                                // This screen stays open beneath the reset screen. It closes only
                                // when a ResetSuccessEvent is delivered to `onResetSuccessEvent`.
                                ResetPwdActivity.open(getContext(), phone, editable.toString());
                            }

                            @Override
                            protected void onFailure(BaseResult result) {
                                super.onFailure(result);
                                showToast("验证失败，请重试！");
                            }
                        });
            } else if (type == BIND_PHONE.getValue()) {
                HttpEngine.getLoginService().checkSmsCodeWithBind(bean)
                        .subscribeOn(Schedulers.io())  // 请求在新的线程中执行
                        .observeOn(AndroidSchedulers.mainThread())  // 请求完成后在主线程更显UI
                        .subscribe(new MyObserver<BaseResult>() {
                            @Override
                            protected void onSuccess200(BaseResult result) {
                                // Stores the newly bound number under "key_user_mobile" before
                                // posting CheckCodeSuccessEvent, which closes this screen and any
                                // other subscriber that listens for it.
                                SharedPreferencesUtil.getInstance(BaseApp.getContext()).setString("key_user_mobile", phone);
                                CoreLog.d(TAG, "绑定手机-验证成功!");
                                showToast("绑定成功！");
                                EventBus.getDefault().post(new CheckCodeSuccessEvent());
                            }

                            @Override
                            protected void onFailure(BaseResult result) {
                                super.onFailure(result);
                                showToast("绑定失败，请重试！");
                            }
                        });
            } else if (type == BIND_THIRD.getValue()) {
                // 2：QQ 1：微信
                int thirdType = getIntent().getIntExtra(EXTRA_THIRD_TYPE, 2);
                String uid = getIntent().getStringExtra(EXTRA_UID);
                String nickname = getIntent().getStringExtra(EXTRA_NICKNAME);

                // A thirdType of 2 fills the QQ fields and 1 fills the WeChat fields. Any other
                // value fills neither, and the request goes out with only phone, code and device
                // data.
                if (thirdType == 2) {
                    bean.setQqId(uid);
                    bean.setQqInfo(nickname);
                } else if (thirdType == 1) {
                    bean.setWxId(uid);
                    bean.setWxInfo(nickname);
                }

                bean.setDeviceType("android");
                bean.setExtensionUserId(BaseApp.inviteUID);
                bean.setDeviceId(DeviceUtils.getAndroidID(App.getInstance()));

                CoreLog.d(TAG, "验证码登录-三方登录");
                SoftKeyboardUtil.hideSoftKeyboard(CheckCodeActivity.this);
                // Third-party binding uses the same code-login endpoint as LOGIN; the only
                // difference is the extra account fields set above.
                HttpEngine.getLoginService().loginWithCode(bean)
                        .subscribeOn(Schedulers.io())  // 请求在新的线程中执行
                        .observeOn(AndroidSchedulers.mainThread())  // 请求完成后在主线程更显UI
                        .subscribe(new MyObserver<LoginResult>() {
                            @Override
                            protected void onSuccess200(LoginResult result) {
                                SPKeys.saveUserToken(result.token);
                                showToast("登录成功！");
                                OpenInstall.reportRegister();

                                EventBus.getDefault().post(new LoginSuccessEvent());
                            }

                            @Override
                            protected void onFailure(LoginResult result) {
                                super.onFailure(result);
                                showToast("登录失败，请重试！");
                            }
                        });

            }
        }
    }

    @OnClick(R.id.tv_retry_get_code)
    public void onTvRetryGetCodeClicked() {
        // LOGIN and BIND_THIRD share the plain send-code endpoint, while reset and binding each
        // have their own. Every branch restarts the countdown only on success, so after a failure
        // the button stays enabled for another tap.
        if (type == LOGIN.getValue() || type == BIND_THIRD.getValue()) {
            CoreLog.d(TAG, "验证码登录-重新获取");
            HttpEngine.getLoginService().sendSmsCode(phone, mobileUUID, mobileCaptcha)
                    .subscribeOn(Schedulers.io())  // 请求在新的线程中执行
                    .observeOn(AndroidSchedulers.mainThread())  // 请求完成后在主线程更显UI
                    .subscribe(new MyObserver<BaseResult>() {
                        @Override
                        protected void onSuccess200(BaseResult result) {
                            // Clears the debug text and restarts the 60-second countdown, which
                            // disables the button again.
                            tvDebugCode.setText("");
                            timer.start();
                        }

                        @Override
                        protected void onFailure(BaseResult result) {
                            super.onFailure(result);
                            showToast("获取验证码失败，请重试！");
                        }
                    });
        } else if (type == RECETPWD.getValue()) {
            CoreLog.d(TAG, "忘记密码-重新获取");
            HttpEngine.getLoginService().sendSmsCodeWithoutLogin(phone, mobileUUID, mobileCaptcha)
                    .subscribeOn(Schedulers.io())  // 请求在新的线程中执行
                    .observeOn(AndroidSchedulers.mainThread())  // 请求完成后在主线程更显UI
                    .subscribe(new MyObserver<BaseResult>() {
                        @Override
                        protected void onSuccess200(BaseResult result) {
                            tvDebugCode.setText("");
                            timer.start();
                        }

                        @Override
                        protected void onFailure(BaseResult result) {
                            super.onFailure(result);
                            showToast("获取验证码失败，请重试！");
                        }
                    });
        } else if (type == BIND_PHONE.getValue()) {
            CoreLog.d(TAG, "绑定手机-重新获取");
            HttpEngine.getLoginService().sendSmsCodeWithBind(phone, mobileUUID, mobileCaptcha)
                    .subscribeOn(Schedulers.io())  // 请求在新的线程中执行
                    .observeOn(AndroidSchedulers.mainThread())  // 请求完成后在主线程更显UI
                    .subscribe(new MyObserver<BaseResult>() {
                        @Override
                        protected void onSuccess200(BaseResult result) {
                            tvDebugCode.setText("");
                            timer.start();
                        }

                        @Override
                        protected void onFailure(BaseResult result) {
                            super.onFailure(result);
                            showToast("获取验证码失败，请重试！");
                        }
                    });
        }
    }

    /**
     * These handlers fire only while this activity is registered with EventBus. Each one just
     * finishes the screen, whichever flow posted the event.
     */
    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        finish();
    }

    @Subscribe
    public void onResetSuccessEvent(ResetSuccessEvent event) {
        finish();
    }

    @Subscribe
    public void onCheckCodeSuccessEvent(CheckCodeSuccessEvent event) {
        finish();
    }

    /**
     * The int values travel in the Intent, so they must stay unique. RECETPWD is the
     * password-reset flow.
     */
    public enum CHECK_CODE_TYPE {
        // 0：验证码登录-验证 1：忘记密码-验证 2：绑定手机-验证 3：三方登录-验证
        LOGIN(0), RECETPWD(1), BIND_PHONE(2), BIND_THIRD(3);

        private int type;

        CHECK_CODE_TYPE(int type) {
            this.type = type;
        }

        public int getValue() {
            return type;
        }
    }
}
