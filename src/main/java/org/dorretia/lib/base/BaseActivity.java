/*
 * Base activity that wraps its context for Calligraphy fonts, records itself as the app's current
 * activity while resumed, shows short toasts, and takes network connect and disconnect callbacks
 * that do nothing here and are left for subclasses to override.
 */
package org.dorretia.lib.base;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.dorretia.lib.util.netstate.NetChangeObserver;
import org.dorretia.lib.util.netstate.NetWorkUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Activity基类：分页与加载状态、Toast提示、网络状态回调
 */
public class BaseActivity extends AppCompatActivity implements NetChangeObserver {
    /**
     * Simple name of the runtime subclass, so each activity gets its own tag.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * 当前Activity，供内部类和对话框作Context使用
     */
    protected BaseActivity tag = this;
    /**
     * 当前页码，从1开始
     */
    protected int pageNo = 1;
    /**
     * 数据是否已加载过，网络恢复时据此决定是否隐藏断网提示
     */
    protected boolean isLoadComplete;

    @Override
    protected void attachBaseContext(Context newBase) {
        // App配置的Calligraphy默认字体经此生效
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so the app-wide field follows whichever activity came to the front
        // last.
        App.getInstance().currentActivity = this;
    }

    @Override
    protected void onPause() {
        // Cleared only while it still points here, so a newer activity stored by its own onResume
        // is never erased.
        if (App.getInstance().currentActivity == this) {
            App.getInstance().currentActivity = null;
        }
        super.onPause();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shared message for a permission request the user declined.
     */
    public void showPermissionCancelToast() {
        showToast("权限申请已取消！请授予权限！");
    }

    /**
     * 网络连接
     */
    @Override
    public void onConnect(NetWorkUtils.NetworkType type) {
    }

    /**
     * 网络断开
     */
    @Override
    public void onDisConnect() {
    }
}
