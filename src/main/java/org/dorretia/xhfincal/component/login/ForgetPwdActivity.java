/*
 * Starts a password reset. The phone field enables the send button only while it holds a valid
 * mobile number. When data loads, a random "android-" id is created and used to fetch an image
 * captcha, and tapping the image fetches a new one with the same id. Tapping send posts the phone,
 * id and typed captcha to request an SMS code, and on success opens CheckCodeActivity with them. A
 * ResetSuccessEvent from the event bus closes the screen.
 */
package org.dorretia.xhfincal.component.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

import org.dorretia.basecore.base.IEventBus;
import org.dorretia.basecore.log.CoreLog;
import org.dorretia.basecore.statusbar.StatusBarUtil;
import org.dorretia.basecore.utils.SoftKeyboardUtil;
import org.dorretia.lib.util.common.RegexUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.event.ResetSuccessEvent;
import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.widget.CommonEditText2;
import org.greenrobot.eventbus.Subscribe;

public class ForgetPwdActivity extends BusCoreActivity implements IEventBus {

    private static final String TAG = "ForgetPwdActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.cet_phone)
    CommonEditText2 cetPhone;
    @BindView(R.id.tv_get_code)
    TextView tvEetCode;
    @BindView(R.id.cet_mobile_captcha)
    CommonEditText2 cetMobileCaptcha;
    @BindView(R.id.iv_mobile_captcha)
    ImageView ivMobileCaptcha;

    /**
     * Set in initData and null before it. The same value goes with every captcha fetch, with the
     * SMS request, and on to CheckCodeActivity.
     */
    private String mobileUUID;

    public static void open(Context context) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_new_login_forget_pwd;
    }

    @Override
    protected boolean setStatusBar() {
        return true;
    }

    @Override
    protected void initTitle() {
        // Moves the back button below the status bar by setting its top margin to the status bar
        // height. The cast requires the button's parent to be a RelativeLayout; any other parent
        // throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBack.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this);
        ivBack.setLayoutParams(layoutParams);
    }

    @Override
    protected void initView() {
        // Re-runs checkStatus after every edit, so the send button's state always follows the
        // current phone text.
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

        // The first call runs before any typing, so an empty field starts with the button dimmed
        // and unclickable.
        checkStatus();
    }

    @Override
    protected void initData() {
        // Focus is set 100 ms later, after the view has had time to be laid out.
        cetPhone.postDelayed(() -> cetPhone.setFocus(), 100);
        // The result is "android-" followed by a 36-character random UUID, 44 characters in all,
        // and it stays fixed for this screen's life.
        mobileUUID = "android-" + UUID.randomUUID().toString();
        getMobileCode(mobileUUID);
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_get_code)
    public void onTvGetCodeClicked() {
        // Only the captcha is checked here. The phone number was already checked by checkStatus,
        // which makes the button unclickable while the number is invalid.
        if (TextUtils.isEmpty(cetMobileCaptcha.getText().toString())) {
            showToast("验证码不能为空！");
            return;
        }
        SoftKeyboardUtil.hideSoftKeyboard(this);
        HttpEngine.getLoginService()
                .sendSmsCodeWithoutLogin(cetPhone.getText().toString(), mobileUUID, cetMobileCaptcha.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                    @Override
                    protected void onSuccess200(BaseResult obj) {
                        // The phone and captcha texts are read again when the response arrives, so
                        // edits made during the request are what gets passed. The server's msg
                        // goes in as the second argument.
                        CheckCodeActivity.open(ForgetPwdActivity.this,
                                cetPhone.getText().toString(), obj.msg,
                                mobileUUID, cetMobileCaptcha.getText().toString(),
                                CheckCodeActivity.CHECK_CODE_TYPE.RECETPWD);
                    }

                    @Override
                    protected void onFailure(BaseResult obj) {
                        // The base failure handling runs first, then this screen's retry toast.
                        super.onFailure(obj);
                        showToast("获取验证码失败，请重试！");
                    }
                });
    }

    @OnClick(R.id.iv_mobile_captcha)
    public void onIvMobileCaptchaClicked() {
        // Reuses the same id, and the new image replaces the old one in the view.
        getMobileCode(mobileUUID);
    }

    private void checkStatus() {
        boolean enable = true;
        // Disables the button for an empty field or for text that fails the exact-mobile check;
        // "138", for example, fails.
        if (TextUtils.isEmpty(cetPhone.getText()) || !RegexUtils.isMobileExact(cetPhone.getText().toString())) {
            CoreLog.e(TAG, "请输入正确的手机号码！");
            enable = false;
        }
        // A dimmed alpha of 0.5 is only a visual cue. setClickable(false) is what actually blocks
        // taps.
        tvEetCode.setAlpha(enable ? 1 : 0.5f);
        tvEetCode.setClickable(enable);
    }

    @Subscribe
    public void onResetSuccessEvent(ResetSuccessEvent event) {
        finish();
    }

    private void getMobileCode(String uuid) {
        HttpEngine.getLoginService()
                .getCaptchaImage(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseDataResult<String>>() {
                    @Override
                    protected void onSuccess200(BaseDataResult<String> obj) {
                        // The response data is a Base64 string that is decoded to raw image bytes
                        // for Glide. With no onFailure override, failures get only MyObserver's
                        // default handling.
                        byte[] bytes = Base64.decode(obj.data, Base64.DEFAULT);
                        Glide.with(getContext()).load(bytes).into(ivMobileCaptcha);
                    }
                });
    }
}
