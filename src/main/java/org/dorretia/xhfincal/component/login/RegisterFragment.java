/*
 * Registration screen: it collects a mobile number, a password, an image captcha and an SMS code,
 * checks them on the device and sends them to the login service. initView sets up the agreement
 * text and checkbox, creates one "android-" UUID for the screen, and loads the captcha image for
 * that UUID. The SMS request sends the same UUID back, which ties the image the user read to the
 * code they typed. Each request runs on the io scheduler and handles its result on the main
 * thread. After a successful registration the token is saved, a LoginSuccessEvent is posted and
 * the host activity finishes.
 */
package org.dorretia.xhfincal.component.login;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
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

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fm.openinstall.OpenInstall;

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

/**
 * 注册
 */
public class RegisterFragment extends BusCoreFragment {
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_pw)
    EditText etPW;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.iv_mobile_captcha)
    ImageView ivMobileCaptcha;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tb_code)
    TimingButton tbCode;
    @BindView(R.id.tv_allow_protocol)
    TextView tvAllowProtocol;
    @BindView(R.id.rl_allow_protocol)
    LinearLayout rlAllow;
    @BindView(R.id.iv_allow_protocol)
    ImageView ivAllowProtocol;
    @BindView(R.id.btn_login)
    Button btnLogin;
    /**
     * Only tapping ivAllowProtocol flips this value. The register button refuses to go on while it
     * is false.
     */
    boolean isAgree = false;  // 是否同意隐私协议

    /**
     * Captcha session key. It is set once in initView and reused both for refreshing the image and
     * by sendSmsCode.
     */
    private String mobileUUID;

    @Override
    protected int getContentView() {
        return R.layout.fragment_register;
    }//end method

    @Override
    protected void initView() {
        // Shows the icon that matches the starting state, which is unselected because isAgree
        // starts false.
        ivAllowProtocol.setImageResource(isAgree ? R.mipmap.icon_common_choose_selected : R.mipmap.icon_common_choose_unselected);
        initAgree();

        // The lambda reads mobileUUID when it is tapped, so assigning the field after this line is
        // fine. A refresh requests the image again under the same key.
        ivMobileCaptcha.setOnClickListener(v -> {
            // 加载新的验证码
            getMobileCode(mobileUUID);
        });
        // 默认进行一次点击
        mobileUUID = "android-" + UUID.randomUUID().toString();
        getMobileCode(mobileUUID);

        tbCode.setOnClickListener(v -> {
            // Only the length is checked here: any entry of exactly 11 characters passes.
            if (etMobile.getText().toString().length() != 11) {
                showToast("请输入正确手机号");
                return;
            }
            if (etCaptcha.getText().toString().length() == 0) {
                showToast("请输入图形验证码");
                return;
            }
            // Sends the typed captcha together with mobileUUID, so it must match the image loaded
            // for that key.
            sendSmsCode();
        });

        btnLogin.setOnClickListener(v -> {
            // Checks run in this order: agreement, mobile, image captcha, SMS code, password. The
            // first failure shows one toast and stops.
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
            // The password needs at least 6 characters; this code sets no upper limit or content
            // rule.
            if (etPW.getText().toString().length() < 6) {
                showToast("请输入正确密码");
                return;
            }

            register();
        });
    }

    @Override
    protected void initData() {

    }

    private void initAgree() {
        // The span ranges come from indexOf on this literal. "登录即同意" is 5 characters and the
        // 12-character agreement title follows, so the first link covers 5 to 17. "和" sits at 17,
        // so the privacy link covers 18 to 24. The title must not contain "和", or the first match
        // would move.
        final String content="登录即同意"+"《新华日报财经服务协议》"+"和"+"《隐私政策》";
        SpannableString spannableString = new SpannableString(content);
        // 服务协议部分
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the protocol content from AssetsHelper in the web activity, titled "服务协议".
                MyBaseWebActivity.open(getContext(), AssetsHelper.getInstance().getProtocol(), "服务协议");

            }
        }, content.indexOf("《新华日报财经服务协议》"), content.indexOf("和"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Colours the same range as the agreement link, so the clickable text stands out.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f24220")),
                content.indexOf("《新华日报财经服务协议》"), content.indexOf("和"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 隐私政策部分
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Loads the same AssetsHelper protocol content as the agreement link; only the
                // title differs.
                MyBaseWebActivity.open(getContext(), AssetsHelper.getInstance().getProtocol(), "隐私政策");
            }
        }, content.indexOf("和") + 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f24220")),
                content.indexOf("和") + 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置文字
        tvAllowProtocol.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvAllowProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        ivAllowProtocol.setOnClickListener(v -> {
            // Flips the consent state and redraws the checkbox to match.
            isAgree = !isAgree;
            ivAllowProtocol.setImageResource(isAgree ? R.mipmap.icon_common_choose_selected : R.mipmap.icon_common_choose_unselected);
        });
    }

    /**
     * 获取手机 图形验证码
     *
     * @param uuid 参数
     */
    private void getMobileCode(String uuid) {
        // The response data is a base64 string, which is decoded to bytes for Glide. Only success
        // is handled here; other outcomes go to MyObserver's own handling.
        HttpEngine.getLoginService().getCaptchaImage(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseDataResult<String>>() {
                    @Override
                    protected void onSuccess200(BaseDataResult<String> result) {
                        // base64解码
                        byte[] bytes = Base64.decode(result.data, Base64.DEFAULT);
                        // Glide decodes the raw byte array as an image, so no file or URL is
                        // involved.
                        Glide.with(getContext()).load(bytes).into(ivMobileCaptcha);
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        // Sends the mobile number, the session UUID and the captcha as typed.
        HttpEngine.getLoginService().sendSmsCode(etMobile.getText().toString(), mobileUUID, etCaptcha.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                    @Override
                    protected void onSuccess200(BaseResult result) {
                        showToast("发送成功");
                        // The countdown on tbCode starts only after a successful send.
                        tbCode.start();
                    }

                    @Override
                    protected void onFailure(BaseResult result) {
                        // Runs the base failure handling first, then adds this screen's message.
                        super.onFailure(result);
                        showToast("获取验证码失败，请重试！");
                    }
                });
    }

    /**
     * 注册
     */
    private void register() {
        SoftKeyboardUtil.hideSoftKeyboard(requireActivity());
        LoginBean params = new LoginBean();
        params.setMobile(etMobile.getText().toString());
        // The SMS code from etCode goes into the request's captcha field.
        params.setCaptcha(etCode.getText().toString().toString());
        params.setPassword(etPW.getText().toString());
        SoftKeyboardUtil.hideSoftKeyboard(requireActivity());
        params.setDeviceType("android");
        // The inviter id is read from the static field on BaseApp.
        params.setExtensionUserId(BaseApp.inviteUID);  // 邀请人id
        // The device id is taken from the application context, not from this fragment.
        params.setDeviceId(DeviceUtils.getAndroidID(App.getInstance()));

        HttpEngine.getLoginService().register(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<LoginResult>() {
                    @Override
                    protected void onSuccess200(LoginResult loginResult) {
                        // The token is stored before LoginSuccessEvent is posted, so it is already
                        // saved by the time the event goes out.
                        SPKeys.saveUserToken(loginResult.token);
                        // 统计注册
                        OpenInstall.reportRegister();

                        showToast("注册成功！");
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        // Closes the activity that hosts this fragment once registration has
                        // succeeded.
                        getActivity().finish();
                    }

                    @Override
                    protected void onFailure(LoginResult loginResult) {
                        super.onFailure(loginResult);
                        showToast("注册失败，请重试！");
                    }
                });
    }
}//end class
