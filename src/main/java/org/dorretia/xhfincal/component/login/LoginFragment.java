/*
 * Shows a phone-number login screen with two modes, SMS code (the default) and password, switched
 * by tapping one text view. initView sets up every listener, builds the clickable agreement text,
 * creates a per-screen id and fetches the first image captcha under it. Sending an SMS code reuses
 * that id with the typed captcha, while password login sends only mobile and password. Each
 * request subscribes on the RxJava io scheduler and delivers on the main thread, where views are
 * touched. A successful login saves the token and posts a LoginSuccessEvent on the default
 * EventBus.
 */
package org.dorretia.xhfincal.component.login;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fm.openinstall.OpenInstall;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

import org.dorretia.basecore.utils.SoftKeyboardUtil;
import org.dorretia.lib.base.App;
import org.dorretia.lib.util.device.DeviceUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.component.base.AssetsHelper;
import org.dorretia.xhfincal.component.base.BusCoreFragment;
import org.dorretia.xhfincal.component.base.MyBaseWebActivity;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.event.LoginSuccessEvent;
import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.beans.login.LoginBean;
import org.dorretia.xhfincal.component.model.beans.login.LoginResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.widget.TimingButton;
import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends BusCoreFragment {


    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_allow_protocol)
    TextView tvAllowProtocol;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.rl_allow_protocol)
    LinearLayout rlAllow;
    @BindView(R.id.iv_allow_protocol)
    ImageView ivAllowProtocol;
    @BindView(R.id.tv_loginType)
    TextView tvLoginType;
    @BindView(R.id.ll_pwLogin)
    LinearLayout llPwLogin;
    @BindView(R.id.ll_codeLogin)
    LinearLayout llCodeLogin;
    @BindView(R.id.iv_mobile_captcha)
    ImageView ivMobileCaptcha;
    @BindView(R.id.tb_code)
    TimingButton tbCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;

    /**
     * Agreement checkbox state; it starts unchecked, so the login button refuses until the user
     * taps the icon wired in initAgree.
     */
    boolean isAgree = false;

    /**
     * Random id made once in initView, "android-" followed by a random UUID; the captcha image is
     * fetched under it and the same value goes with the SMS request, so the typed captcha pairs
     * with the image on screen.
     */
    private String mobileUUID;

    @Override
    protected int getContentView() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initData() {



    }

    /**
     * Mode flag: false shows the SMS-code panel, true the password panel. The initial branch in
     * initView and the toggle listener must keep panel visibility, label text and this flag in
     * step.
     */
    boolean isPwLogin = false;

    @Override
    protected void initView() {

        // The label names the mode a tap switches to: in password mode it reads "免密登录"
        // (password-free login), in code mode "手机号码登录".
        if (isPwLogin) {
            llPwLogin.setVisibility(View.VISIBLE);
            llCodeLogin.setVisibility(View.GONE);
            tvLoginType.setText("免密登录");
        } else {
            llPwLogin.setVisibility(View.GONE);
            llCodeLogin.setVisibility(View.VISIBLE);
            tvLoginType.setText("手机号码登录");
        }
        // Draw the checkbox from isAgree before any tap so icon and flag agree from the start.
        ivAllowProtocol.setImageResource(isAgree
                ? R.mipmap.icon_common_choose_selected
                : R.mipmap.icon_common_choose_unselected);

        ImmersionBar.with(this)
                .statusBarDarkFont(true).init();


        tvForgetPwd.setOnClickListener(v -> ForgetPwdActivity.open(getContext()));

        // Flip mode by swapping panels, relabelling, then storing the new flag; panels are only
        // hidden, so text typed in either one is kept.
        tvLoginType.setOnClickListener(v -> {

            if (isPwLogin) {
                llPwLogin.setVisibility(View.GONE);
                llCodeLogin.setVisibility(View.VISIBLE);
                tvLoginType.setText("手机号码登录");
                isPwLogin = false;
            } else {
                llPwLogin.setVisibility(View.VISIBLE);
                llCodeLogin.setVisibility(View.GONE);
                tvLoginType.setText("免密登录");
                isPwLogin = true;
            }
        });


        // Checks run in order and stop at the first failure, so only one toast shows: agreement,
        // then a mobile of exactly 11 characters (length only, so a 10-digit number fails and any
        // 11 characters pass), then the fields of the current mode.
        btnLogin.setOnClickListener(v -> {

            if (!isAgree) {
                showToast("请同意服务协议");
                return;
            }
            if (etMobile.getText().toString().length() != 11) {
                showToast("请输入正确手机号");
                return;
            }

            if (isPwLogin) {
                if (etPw.getText().toString().length() == 0) {
                    showToast("请输入密码");
                    return;
                }
                pwLogin();
            } else {
                if (etCaptcha.getText().toString().length() == 0) {
                    showToast("请输入图形验证码");
                    return;
                }
                if (etCode.getText().toString().length() == 0) {
                    showToast("请输入验证码");
                    return;
                }
                codeLogin();
            }
        });

        initAgree();

        // The id is set before the first fetch and never changes afterwards, so tapping the image
        // asks for a new captcha under the same id.
        mobileUUID = "android-" + UUID.randomUUID().toString();

        getMobileCode(mobileUUID);

        ivMobileCaptcha.setOnClickListener(v -> getMobileCode(mobileUUID));

        // Same mobile and captcha checks as the login button but without the agreement check; the
        // countdown itself starts only after the server accepts the request, inside sendSmsCode.
        tbCode.setOnClickListener(v -> {
            if (etMobile.getText().toString().length() != 11) {
                showToast("请输入正确手机号");
                return;
            }
            if (etCaptcha.getText().toString().length() == 0) {
                showToast("请输入图形验证码");
                return;
            }

            sendSmsCode();
        });


    }


    /**
     * Builds the agreement sentence with two clickable, coloured ranges and wires the checkbox
     * toggle. Bounds come from indexOf on the assembled 22-character string: the prefix is 5
     * characters and the agreement title 10, so the first range is [5,15), ending at "和", and the
     * second is [16,22), from just after "和" to the end. Editing any piece of the text shifts
     * these bounds.
     */
    private void initAgree() {


        String str = "登录即同意" + "《示例应用服务协议》" + "和" + "《隐私政策》";
        SpannableString ss = new SpannableString(str);

        //添加点击
        ss.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                // Both links open MyBaseWebActivity with the URL from AssetsHelper.getProtocol();
                // only the page title differs.
                MyBaseWebActivity.open(getContext(), AssetsHelper.getInstance().getProtocol(), "服务协议");
            }
        }, str.indexOf("《示例应用服务协议》"), str.indexOf("和"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The colour range matches the click range exactly so the whole link is tinted.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#f24220")), str.indexOf("《示例应用服务协议》"), str.indexOf("和"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                MyBaseWebActivity.open(getContext(), AssetsHelper.getInstance().getProtocol(), "隐私政策");
            }
        }, str.indexOf("和") + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#f24220")), str.indexOf("和") + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAllowProtocol.setText(ss);
        // Without LinkMovementMethod the TextView ignores touches on its ClickableSpans.
        tvAllowProtocol.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件


        // Tapping the icon flips isAgree and redraws it; the links in the text are separate click
        // targets.
        ivAllowProtocol.setOnClickListener(v -> {
            isAgree = !isAgree;
            ivAllowProtocol.setImageResource(isAgree
                    ? R.mipmap.icon_common_choose_selected
                    : R.mipmap.icon_common_choose_unselected);

        });
    }


    /**
     * Sends mobile and password only, with no device or invite fields. On success it stores the
     * token and posts LoginSuccessEvent; on failure, after MyObserver's own handling, it shows the
     * server's msg when a result object is present.
     */
    private void pwLogin() {
        LoginBean bean = new LoginBean();
        bean.setMobile(etMobile.getText().toString());
        bean.setPassword(etPw.getText().toString());

        HttpEngine.getLoginService().loginWithPwd(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<LoginResult>() {
                    @Override
                    protected void onSuccess200(LoginResult result) {
                        SPKeys.saveUserToken(result.token);
                        EventBus.getDefault().post(new LoginSuccessEvent());
                    }

                    @Override
                    protected void onFailure(LoginResult collectResult) {
                        super.onFailure(collectResult);
                        // The failure result may be null, so its message is read only when
                        // present.
                        if (collectResult != null) {
                            showToast(collectResult.msg);
                        }
                    }
                });
    }

    /**
     * Requests a captcha image for uuid; the response data is a Base64 string decoded to bytes and
     * handed to Glide, which replaces the picture in ivMobileCaptcha. There is no onFailure
     * override here, so failures get only MyObserver's default handling.
     */
    private void getMobileCode(String uuid) {

        HttpEngine.getLoginService().getCaptchaImage(uuid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseDataResult<String>>() {
                    @Override
                    protected void onSuccess200(BaseDataResult<String> result) {

                        byte[] imageByte = android.util.Base64.decode(result.data, android.util.Base64.DEFAULT);
                        Glide.with(getContext()).load(imageByte).into(ivMobileCaptcha);
                    }
                });

    }

    /**
     * Sends the mobile, the screen's uuid and the typed image captcha. TimingButton.start() is
     * called only on success; on failure the countdown is not started and a retry toast shows.
     */
    private void sendSmsCode() {

        HttpEngine.getLoginService().sendSmsCode(etMobile.getText().toString(), mobileUUID, etCaptcha.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                    @Override
                    protected void onSuccess200(BaseResult result) {
                        showToast("发送成功");
                        tbCode.start();
                    }

                    @Override
                    protected void onFailure(BaseResult collectResult) {
                        super.onFailure(collectResult);
                        showToast("获取验证码失败，请重试！");
                    }
                });
    }

    /**
     * Builds the code-login request: the SMS code goes in the captcha field, with device type
     * "android", the invite id from BaseApp.inviteUID and the Android ID from DeviceUtils. The
     * keyboard is hidden before the request goes out. On success the token is saved before
     * LoginSuccessEvent is posted.
     */
    private void codeLogin() {
        SoftKeyboardUtil.hideSoftKeyboard(requireActivity());

        LoginBean bean = new LoginBean();
        bean.setMobile(etMobile.getText().toString());
        bean.setCaptcha(etCode.getText().toString() + "");
        SoftKeyboardUtil.hideSoftKeyboard(requireActivity());
        bean.setDeviceType("android");
        bean.setExtensionUserId(BaseApp.inviteUID);
        bean.setDeviceId(DeviceUtils.getAndroidID(App.getInstance()));

        HttpEngine.getLoginService().loginWithCode(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<LoginResult>() {
                    @Override
                    protected void onSuccess200(LoginResult result) {
                        SPKeys.saveUserToken(result.token);
                        //注册
                        OpenInstall.reportRegister();
                        showToast("登录成功！");
                        EventBus.getDefault().post(new LoginSuccessEvent());
                    }

                    @Override
                    protected void onFailure(LoginResult collectResult) {
                        super.onFailure(collectResult);
                        showToast("登录失败，请重试！");
                    }
                });
    }

}
