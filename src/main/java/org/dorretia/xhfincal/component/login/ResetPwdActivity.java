/*
 * Second step of a password reset. It receives a phone number and an SMS code through its intent,
 * lets the user type a new password twice, and sends all three to resetPwd. open puts the extras
 * that initView reads. Every edit in either field runs checkCanLogin, which keeps tvLogin dimmed
 * and unclickable until both passwords pass RegexUtils.isPwdExact and match. A successful reset
 * posts ResetSuccessEvent, and this activity's own subscriber then finishes it.
 */
package org.dorretia.xhfincal.component.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.dorretia.basecore.base.IEventBus;
import org.dorretia.basecore.log.CoreLog;
import org.dorretia.basecore.statusbar.StatusBarUtil;
import org.dorretia.basecore.utils.SoftKeyboardUtil;
import org.dorretia.lib.util.common.RegexUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.event.ResetSuccessEvent;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.beans.login.LoginBean;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.widget.CommonEditText2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 输入新密码
 */
public class ResetPwdActivity extends BusCoreActivity implements IEventBus {
    private static final String TAG = "ResetPwdActivity";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.cet_pwd)
    CommonEditText2 cetPwd;
    @BindView(R.id.cet_pwd_retry)
    CommonEditText2 cetPwdRetry;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    /**
     * Intent keys shared by open, which writes them, and initView, which reads them back.
     */
    private static final String EXTRA_PHONE = "extra_phone";
    private static final String EXTRA_SMSCODE = "extra_smscode";

    private String phone;
    private String smsCode;

    /**
     * 打开当前界面
     * @param context 上下文
     * @param phone 手机号码
     * @param smsCode 验证码
     */
    public static void open(Context context, String phone, String smsCode){
        // Starts this screen; use this rather than a bare intent so that both extras are present.
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_SMSCODE, smsCode);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_new_login_reset_pwd;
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
        // 获取手机号码
        phone = getIntent().getStringExtra(EXTRA_PHONE);
        smsCode = getIntent().getStringExtra(EXTRA_SMSCODE);
        // 状态栏
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBack.getLayoutParams();
        params.topMargin = StatusBarUtil.getStatusBarHeight(this);
        ivBack.setLayoutParams(params);

        // 密码输入监听
        cetPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCanLogin();
            }
        });
        cetPwdRetry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCanLogin();
            }
        });
        // 是否可以登录, 默认false
        checkCanLogin();
    }

    @Override
    protected void initData() {
        // Focus moves to the first password field 100 ms after initData, through the view's
        // message queue.
        cetPwd.postDelayed(() -> cetPwd.setFocus(), 100);
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_login)
    public void onTvLoginClicked() {
        // Only the first field is sent; checkCanLogin has already required the two fields to be
        // equal.
        LoginBean params = new LoginBean();
        params.setMobile(phone);
        params.setPassword(cetPwd.getText().toString());
        params.setCaptcha(smsCode);

        HttpEngine.getLoginService().resetPwd(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                    @Override
                    protected void onSuccess200(BaseResult loginResult) {
                        SoftKeyboardUtil.hideSoftKeyboard(ResetPwdActivity.this);
                        showToast("重置成功，重新登录！");
                        // The activity closes through onResetSuccessEvent when this event arrives,
                        // not by a direct finish here.
                        EventBus.getDefault().post(new ResetSuccessEvent());
                    }

                    @Override
                    protected void onFailure(BaseResult loginResult) {
                        super.onFailure(loginResult);
                        showToast("重置失败，请重试！");
                    }
                });
    }

    /**
     * 判断是否可以登录了
     */
    private void checkCanLogin() {
        // The checks run in order. For example, a valid first password with an empty second field
        // gives "请输入二次密码！" and leaves canLogin false. The tip is only logged, never shown.
        boolean canLogin = false;
        String tip = "";
        if(TextUtils.isEmpty(cetPwd.getText().toString()) || !RegexUtils.isPwdExact(cetPwd.getText().toString())){
            tip = "请输入正确的密码！";
        }else if(TextUtils.isEmpty(cetPwdRetry.getText().toString()) || !RegexUtils.isPwdExact(cetPwdRetry.getText().toString())){
            tip = "请输入二次密码！";
        }else if(!TextUtils.equals(cetPwd.getText().toString(), cetPwdRetry.getText().toString())){
            tip = "两次密码不一致！";
        }else{
            canLogin = true;
            tip = "可以登录";
        }
        CoreLog.e(TAG, tip);
        // Half alpha shows the disabled state, and setClickable(false) stops the bound click
        // handler from firing.
        tvLogin.setAlpha(canLogin ? 1f : 0.5f);
        tvLogin.setClickable(canLogin);
    }

    /**
     * Receives the event posted after a successful reset and closes this screen.
     */
    @Subscribe
    public void onResetSuccessEvent(ResetSuccessEvent event) {
        finish();
    }
}//end class
