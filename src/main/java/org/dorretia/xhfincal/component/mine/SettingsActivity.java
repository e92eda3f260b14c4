/*
 * Settings screen whose account actions (set password, delete account, log out) each call the
 * login service and report the outcome with a toast. Deleting the account and logging out share
 * the same success path: clear the stored user info, post LogoutSuccessEvent on the default
 * EventBus, then finish. Click handlers are wired through ButterKnife @OnClick.
 */
package org.dorretia.xhfincal.component.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.dorretia.basecore.utils.SharedPreferencesUtil;
import org.dorretia.lib.util.common.RegexUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.event.LogoutSuccessEvent;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.widget.CommonTextItem;
import org.dorretia.xhfincal.widget.dialog.AlertDialog;
import org.dorretia.xhfincal.widget.navigationbar.DefaultNavigationBar;
import org.greenrobot.eventbus.EventBus;

/**
 * 设置：设置密码、注销账号、退出登录；账号相关的项只在登录时显示
 */
public class SettingsActivity extends BusCoreActivity {

    @BindView(R.id.cti_set_pwd)
    CommonTextItem ctiSetPwd;
    @BindView(R.id.cti_cancel_account)
    CommonTextItem ctiCancelAccount;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    public static void open(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("设置")
                .builder();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so a login state changed on another screen shows up when the
        // user returns here.
        int visible = SPKeys.isLogin() ? View.VISIBLE : View.GONE;
        ctiSetPwd.setVisibility(visible);
        ctiCancelAccount.setVisibility(visible);
        tvLogout.setVisibility(visible);
    }

    @OnClick(R.id.cti_set_pwd)
    public void onCtiSetPwdClicked() {
        // The dialog stays open on an invalid password or a failed request. Only cancel or a
        // successful set closes it. RegexUtils.isPwdExact checks the input locally before any
        // request is sent.
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setContentView(R.layout.dialog_mine_set_pwd)
                .show();
        dialog.setOnClickListener(R.id.tv_cancel, view -> dialog.dismiss());
        dialog.setOnClickListener(R.id.tv_done, view -> {
            String pwd = ((EditText) dialog.getView(R.id.et_pwd)).getText().toString();
            if (!RegexUtils.isPwdExact(pwd)) {
                showToast("请输入正确的密码！");
                return;
            }
            HttpEngine.getLoginService().setPwd(pwd)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<BaseResult>() {
                        @Override
                        protected void onSuccess200(BaseResult result) {
                            showToast("密码设置成功！");
                            dialog.dismiss();
                        }

                        @Override
                        protected void onFailure(BaseResult result) {
                            super.onFailure(result);
                            showToast("密码设置失败，请重试！");
                        }
                    });
        });
    }

    @OnClick(R.id.cti_cancel_account)
    public void onCtiCancelAccountClicked() {
        // Reuses the shared title-style dialog layout, with the warning text placed into
        // tv_content.
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setContentView(R.layout.dialog_common_title_style)
                .setText(R.id.tv_content, "注销后账号将无法恢复，确认注销账号？")
                .setCancelable(false)
                .show();
        dialog.setOnClickListener(R.id.tv_cancel, view -> dialog.dismiss());
        dialog.setOnClickListener(R.id.tv_done, view -> {
            dialog.dismiss();
            // The dialog is closed before the request, so a failure only shows a toast and the
            // user must open it again to retry. The user id is read from shared preferences under
            // KEY_USER_ID.
            String userId = SharedPreferencesUtil.getInstance(this).getString(SPKeys.KEY_USER_ID, "");
            HttpEngine.getLoginService().accountDestroy(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<BaseResult>() {
                        @Override
                        protected void onSuccess200(BaseResult result) {
                            // Local user info is cleared only after the server confirms. On
                            // failure the user stays logged in locally.
                            SPKeys.removeUserInfo();
                            EventBus.getDefault().post(new LogoutSuccessEvent());
                            showToast("账号已注销");
                            finish();
                        }

                        @Override
                        protected void onFailure(BaseResult result) {
                            super.onFailure(result);
                            showToast("注销失败，请重试！");
                        }
                    });
        });
    }

    @OnClick(R.id.tv_logout)
    public void onTvLogoutClicked() {
        // There is no confirmation dialog: one tap sends the logout request.
        HttpEngine.getLoginService().logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                    @Override
                    protected void onSuccess200(BaseResult result) {
                        // This is the same sequence as account deletion: clear the stored user
                        // info, post the event, then close the screen.
                        SPKeys.removeUserInfo();
                        EventBus.getDefault().post(new LogoutSuccessEvent());
                        showToast("已退出登录");
                        finish();
                    }

                    @Override
                    protected void onFailure(BaseResult result) {
                        super.onFailure(result);
                        showToast("退出登录失败，请重试！");
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_settings;
    }
}
