/*
 * Base activity that gives its subclasses a loading overlay, a dark-font immersive status bar and
 * a shared reaction to an expired login. onCreate builds the LoadingView and sets up ImmersionBar
 * before the base class's onCreate runs, and onDestroy releases ImmersionBar after the base
 * class's onDestroy. loginStateTimeout clears the token, the login flag and the user both in
 * memory and in saved preferences. It then shows a dialog whose button calls
 * ActivityManager.finishAllActivity and opens MainActivity. setWindowsAlpha and resetWindowsAlpha
 * dim and restore the whole window.
 */
package org.dorretia.xhfincal.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import org.dorretia.lib.base.App;
import org.dorretia.lib.base.BaseActivity;
import org.dorretia.lib.util.common.ActivityManager;
import org.dorretia.lib.util.statusBar.ImmersionBar;
import org.dorretia.xhfincal.MainActivity;
import org.dorretia.xhfincal.utils.PreferenceUtils;
import org.dorretia.xhfincal.widget.LoadingView;

public abstract class CustomerActivity extends BaseActivity {
    private LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        loadingView = new LoadingView(this);
        // 初始化沉浸式
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
        super.onCreate(savedInstanceState);
    }

    /**
     * 适合一般的网络请求等待缓冲视图，只能用于Activity
     */
    public void dismissLoading() {
        // loadingView is assigned only in onCreate, so these null checks turn the three loading
        // helpers into no-ops when they are called before then.
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    /**
     * 设置请求内容(Activity专用)
     *
     * @param title
     */
    public void setLoadingTitle(String title) {
        if (loadingView != null) {
            loadingView.setTitle(title);
        }
    }

    /**
     * 适合一般的网络请求等待缓冲视图，只能用于Activity和Fragment
     */
    public void showLoading() {
        if (loadingView != null) {
            loadingView.show();
        }
    }

    /**
     * 登录状态失效
     */
    public void loginStateTimeout(String msg) {
        // Acts only while a token is held. After the first call empties App.token, later expiry
        // responses skip the reset and show no second dialog.
        if (!TextUtils.isEmpty(App.token)) {
            App.token = "";
            BaseApp.isLoginState = false;
            BaseApp.userEntity = null;
            PreferenceUtils.saveLoginState(this, false);
            PreferenceUtils.saveToken(this, App.token);
            PreferenceUtils.saveUser(this, BaseApp.userEntity);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(TextUtils.isEmpty(msg) ? "已在其他设备登录，登录状态失效！" : msg);
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityManager.getInstance().finishAllActivity();
                    Intent intent = new Intent();
                    intent.setClass(tag, MainActivity.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            });
            builder.show();
        }
    }

    public void setWindowsAlpha() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 0.6 dims the window to 60% opacity. Nothing here undoes it except resetWindowsAlpha,
        // which sets the alpha back to 1, so callers must pair the two.
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
    }

    public void resetWindowsAlpha() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁沉浸式
        ImmersionBar.with(this).destroy();
    }
}
