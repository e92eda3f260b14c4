/*
 * Binds a phone number to a WeChat or QQ login. On start it makes one random captcha id and loads
 * a captcha image for it. The send-code button is enabled only while the phone field holds a valid
 * mobile number. Sending an SMS code passes the phone, captcha id and typed captcha; on success it
 * opens CheckCodeActivity with these and with the third-party type, uid and nickname from the
 * intent. The screen closes when a LoginSuccessEvent arrives over EventBus.
 */
package org.dorretia.xhfincal.component.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

import org.dorretia.basecore.base.IEventBus;
import org.dorretia.basecore.utils.SoftKeyboardUtil;
import org.dorretia.lib.util.common.RegexUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.event.LoginSuccessEvent;
import org.dorretia.xhfincal.component.login.CheckCodeActivity;
import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.widget.CommonEditText2;
import org.dorretia.xhfincal.widget.navigationbar.DefaultNavigationBar;
import org.greenrobot.eventbus.Subscribe;

/**
 * 三方登录绑定手机号：图形验证码，发送短信，再由 CheckCodeActivity(BIND_THIRD) 验证并登录
 */
public class BindPhoneActivity extends BusCoreActivity implements IEventBus {

    private static final String EXTRA_THIRD_TYPE = "extra_third_type";
    private static final String EXTRA_UID = "extra_uid";
    private static final String EXTRA_NICKNAME = "extra_nickname";

    @BindView(R.id.cet_phone)
    CommonEditText2 cetPhone;
    @BindView(R.id.cet_mobile_captcha)
    CommonEditText2 cetMobileCaptcha;
    @BindView(R.id.iv_mobile_captcha)
    ImageView ivMobileCaptcha;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    /**
     * One id per screen, made in initData. Both the captcha image request and the SMS request
     * carry it, which ties the typed captcha to the image it was read from.
     */
    private String mobileUUID;

    /**
     * @param type 1：微信 2：QQ
     */
    public static void open(Context context, int type, String uid, String nickname) {
        // The type, uid and nickname ride as extras and are read back only after the SMS request
        // succeeds.
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra(EXTRA_THIRD_TYPE, type);
        intent.putExtra(EXTRA_UID, uid);
        intent.putExtra(EXTRA_NICKNAME, nickname);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_bind_phone;
    }

    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("绑定手机号")
                .builder();
    }

    @Override
    protected void initView() {
        cetPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkStatus();
            }
        });
        // Runs once at start so the button reflects the empty field (dimmed, not clickable) before
        // any typing.
        checkStatus();
    }

    @Override
    protected void initData() {
        // The id is made before the first captcha request because getMobileCode sends it. Tapping
        // the image later reuses the same id.
        mobileUUID = "android-" + UUID.randomUUID().toString();
        getMobileCode();
    }

    private void checkStatus() {
        // For example, an empty field gives enable false, so the button is at alpha 0.5 and not
        // clickable. A number RegexUtils.isMobileExact accepts gives alpha 1 and clickable.
        boolean enable = !TextUtils.isEmpty(cetPhone.getText()) && RegexUtils.isMobileExact(cetPhone.getText().toString());
        tvGetCode.setAlpha(enable ? 1 : 0.5f);
        tvGetCode.setClickable(enable);
    }

    @OnClick(R.id.iv_mobile_captcha)
    public void onIvMobileCaptchaClicked() {
        getMobileCode();
    }

    @OnClick(R.id.tv_get_code)
    public void onTvGetCodeClicked() {
        // The phone is not checked again here; this relies on checkStatus having gated the button.
        // An empty captcha stops with a toast before any request.
        final String phone = cetPhone.getText().toString();
        final String captcha = cetMobileCaptcha.getText().toString();
        if (TextUtils.isEmpty(captcha)) {
            showToast("验证码不能为空！");
            return;
        }
        SoftKeyboardUtil.hideSoftKeyboard(this);
        HttpEngine.getLoginService()
                .sendSmsCode(phone, mobileUUID, captcha)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                    @Override
                    protected void onSuccess200(BaseResult obj) {
                        // The reply's msg is passed on to CheckCodeActivity. The type falls back
                        // to 2, which open's doc lists as QQ, when the extra is missing.
                        CheckCodeActivity.openWithThird(BindPhoneActivity.this, phone, obj.msg, mobileUUID, captcha,
                                getIntent().getIntExtra(EXTRA_THIRD_TYPE, 2),
                                getIntent().getStringExtra(EXTRA_UID),
                                getIntent().getStringExtra(EXTRA_NICKNAME));
                    }

                    @Override
                    protected void onFailure(BaseResult obj) {
                        // The base failure handling runs first, then this screen's retry toast.
                        super.onFailure(obj);
                        showToast("获取验证码失败，请重试！");
                    }
                });
    }

    private void getMobileCode() {
        HttpEngine.getLoginService()
                .getCaptchaImage(mobileUUID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseDataResult<String>>() {
                    @Override
                    protected void onSuccess200(BaseDataResult<String> obj) {
                        // The captcha arrives as a Base64 string in data, and the decoded bytes go
                        // straight to Glide for the image view.
                        byte[] bytes = Base64.decode(obj.data, Base64.DEFAULT);
                        Glide.with(getContext()).load(bytes).into(ivMobileCaptcha);
                    }
                });
    }

    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // Closes on any login success, including the one CheckCodeActivity completes.
        finish();
    }
}
