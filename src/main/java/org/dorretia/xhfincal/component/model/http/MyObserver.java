/*
 * Base RxJava observer for the service calls that routes each response by its BaseResult code.
 * Code 200 goes to onSuccess200. Code 401 shows the server message, clears stored user info and
 * opens the login screen, then calls onFailure. Any other code goes to onFailure quietly.
 * Transport errors reach onFailure with null and show a fixed network-error toast, and the two
 * flags let a caller suppress the login redirect or the toasts.
 */
package org.dorretia.xhfincal.component.model.http;

import android.content.Intent;

import io.reactivex.observers.DisposableObserver;

import org.dorretia.basecore.log.CoreLog;
import org.dorretia.lib.util.system.ToastUtils;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.login.LoginActivity;
import org.dorretia.xhfincal.component.model.BaseResult;

public abstract class MyObserver<T> extends DisposableObserver<T> {

    private boolean goToLogin = true;

    private boolean showToast = true;

    public MyObserver() {
    }

    /**
     * @param goToLogin 401 时跳转到登录
     * @param showToast 是否显示 toast
     */
    public MyObserver(boolean goToLogin, boolean showToast) {
        this.goToLogin = goToLogin;
        this.showToast = showToast;
    }

    @Override
    public void onNext(T t) {
        // Values that are not BaseResult instances call neither onSuccess200 nor onFailure.
        if (t instanceof BaseResult) {
            BaseResult baseResult = (BaseResult) t;
            final int code = baseResult.code;
            if (code == 200) {
                onSuccess200(t);
            } else {
                if (code == 401) {
                    showToast(baseResult.msg);
                    goToLogin();
                    onFailure(t);
                } else {
                    // 其他错误码不显示
                    onFailure(t);
                }
            }
        }
    }

    protected abstract void onSuccess200(T t);

    protected void onFailure(T t) {

    }

    @Override
    public void onError(Throwable e) {
        // Passes null because no response exists here, so every onFailure override must accept
        // null.
        onFailure(null);
        CoreLog.error("MyObserver",e);
        showToast("网络出错了！");
    }

    @Override
    public void onComplete() {

    }

    private void goToLogin() {
        if (goToLogin) {
            SPKeys.removeUserInfo();
            Intent intent = new Intent(BaseApp.getContext(), LoginActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApp.getContext().startActivity(intent);
        }
    }

    private void showToast(String msg) {
        if (showToast) {
            ToastUtils.showShortToast(BaseApp.getContext(), msg);
        }
    }
}
