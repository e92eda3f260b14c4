/*
 * Registration screen asking for a mobile number, image captcha, SMS code and a password of at
 * least six characters, with an agreement checkbox that starts checked. initView wires the
 * listeners, builds the agreement link text and fetches an image captcha under a random id that
 * the SMS request reuses. Registration posts the form with device details and, on success, closes
 * the activity without storing any token. Network calls subscribe on the RxJava io scheduler and
 * deliver on the main thread, where views are updated.
 */
package org.dorretia.xhfincal.component.login;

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
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

import org.dorretia.basecore.base.BaseCoreActivity;
import org.dorretia.basecore.utils.SoftKeyboardUtil;
import org.dorretia.lib.base.App;
import org.dorretia.lib.util.device.DeviceUtils;
import org.dorretia.lib.util.system.ToastUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.component.base.AssetsHelper;
import org.dorretia.xhfincal.component.base.MyBaseWebActivity;
import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.beans.login.LoginBean;
import org.dorretia.xhfincal.component.model.beans.login.LoginResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.widget.TimingButton;

public class RegisterActivity extends BaseCoreActivity {
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_allow_protocol)
    TextView tvAllowProtocol;
    @BindView(R.id.iv_allow_protocol)
    ImageView ivAllowProtocol;
    @BindView(R.id.rl_allow_protocol)
    LinearLayout rlAllow;
    @BindView(R.id.et_pw)
    EditText etPW;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_mobile_captcha)
    ImageView ivMobileCaptcha;
    @BindView(R.id.tb_code)
    TimingButton tbCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;

    /**
     * The agreement starts accepted here, unlike the login fragment; tapping the icon clears it
     * and blocks registration.
     */
    boolean isAgree = true;

    /**
     * Random "android-"-prefixed UUID set once in initView; the captcha fetch, each refresh and
     * the SMS request all use it, so the typed captcha matches the image fetched for this screen.
     */
    private String mobileUUID;

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
    }


    @Override
    protected boolean setStatusBar() {
        return true;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {

        ImmersionBar.with(this).statusBarDarkFont(true).init();

        ivBack.setOnClickListener(v -> finish());

        initAgree();

        // The listener is attached before mobileUUID is assigned, but it reads the field at click
        // time, which comes after the next line has run.
        ivMobileCaptcha.setOnClickListener(v -> getMobileCode(mobileUUID));

        mobileUUID = "android-" + UUID.randomUUID().toString();
        getMobileCode(mobileUUID);

        // Same mobile and captcha checks as the register button, without the agreement check; the
        // countdown starts only on a successful send.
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


        // Checks stop at the first failure: agreement, a mobile of exactly 11 characters, a
        // non-empty image captcha and SMS code, then a password of at least 6 characters (a
        // 5-character password fails with "请输入正确密码").
        btnLogin.setOnClickListener(v -> {

            if (!isAgree) {
                showToast("请同意服务协议");
                return;
            }
            if (etMobile.getText().toString().length() != 11) {
                showToast("请输入正确手机号");
                return;
            }
            if (etCaptcha.getText().toString().length() == 0) {
                showToast("请输入图形验证码");
                return;
            }
            if (etCode.getText().toString().length() == 0) {
                showToast("请输入验证码");
                return;
            }
            if (etPW.getText().toString().length() < 6) {
                showToast("请输入正确密码");
                return;
            }

            register();
        });
    }

    /**
     * Same agreement sentence as the login screen, with link ranges [5,15) and [16,22) taken from
     * indexOf on the 22-character string, tinted with R.color.text_blue resolved from the
     * activity's context; the icon toggles isAgree.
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

        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_blue)), str.indexOf("《示例应用服务协议》"), str.indexOf("和"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                MyBaseWebActivity.open(getContext(), AssetsHelper.getInstance().getProtocol(), "隐私政策");
            }
        }, str.indexOf("和") + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_blue)), str.indexOf("和") + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAllowProtocol.setText(ss);
        tvAllowProtocol.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件


        ivAllowProtocol.setOnClickListener(v -> {
            isAgree = !isAgree;
            ivAllowProtocol.setImageResource(isAgree
                    ? R.mipmap.icon_common_choose_selected
                    : R.mipmap.icon_common_choose_unselected);

        });
    }

    /**
     * Fetches the captcha image for uuid and shows it after Base64-decoding the response data;
     * tapping the image calls this again with the same id.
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
     * Requests an SMS code for the mobile under mobileUUID with the typed image captcha; the
     * TimingButton countdown starts only when the request succeeds.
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
     * Sends mobile, SMS code (in the captcha field), password, device type, invite id and Android
     * ID. Success shows a toast and finishes the activity without reading the returned
     * LoginResult; failure shows a generic toast after MyObserver's own handling.
     */
    private void register() {
        SoftKeyboardUtil.hideSoftKeyboard(this);

        LoginBean bean = new LoginBean();
        bean.setMobile(etMobile.getText().toString());
        bean.setCaptcha(etCode.getText().toString() + "");
        bean.setPassword(etPW.getText().toString());
        SoftKeyboardUtil.hideSoftKeyboard(this);
        bean.setDeviceType("android");
        bean.setExtensionUserId(BaseApp.inviteUID);
        bean.setDeviceId(DeviceUtils.getAndroidID(App.getInstance()));

        HttpEngine.getLoginService().register(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<LoginResult>() {
                    @Override
                    protected void onSuccess200(LoginResult result) {
                        showToast("注册成功！");
                        finish();
                    }

                    @Override
                    protected void onFailure(LoginResult collectResult) {
                        super.onFailure(collectResult);
                        showToast("注册失败，请重试！");
                    }
                });
    }

    /**
     * Toast helper used by every validation and network message in this activity, always the short
     * duration.
     */
    private void showToast(String msg) {
        ToastUtils.showShortToast(getContext(), msg);
    }
}
