/*
 * Base fragment that handles an expired login from inside a fragment. loginStateTimeout logs the
 * current state and resets the token, the login flag and the user in memory and in saved
 * preferences. It then shows a dialog whose button calls ActivityManager.closeAllActivity and
 * starts MainActivity from the host activity.
 */
package org.dorretia.xhfincal.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import org.dorretia.lib.base.App;
import org.dorretia.lib.base.BaseFragment;
import org.dorretia.lib.util.common.ActivityManager;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.MainActivity;
import org.dorretia.xhfincal.utils.PreferenceUtils;

public abstract class CustomerFragment extends BaseFragment {
    public boolean isVisible = false; // 标识当前页面是否可见
    public long delayMillis = 1000; // 延迟时间


    /**
     * 登录状态失效
     */
    public void loginStateTimeout(String msg) {
        LogUtils.e("CustomerFragment,BaseApp.isLoginState=" + BaseApp.isLoginState + ",App.token isEmpty=" + TextUtils.isEmpty(App.token));
        // Returns early only when the flag says logged in but the token is empty; every other
        // combination resets. For example, isLoginState false with an empty token still clears
        // state and shows the dialog, whereas CustomerActivity.loginStateTimeout requires a
        // non-empty token before doing anything.
        if (BaseApp.isLoginState && TextUtils.isEmpty(App.token)) {
            return;
        }

        App.token = "";
        BaseApp.isLoginState = false;
        BaseApp.userEntity = null;
        PreferenceUtils.saveToken(getContext(), App.token);
        PreferenceUtils.saveLoginState(getContext(), false);
        PreferenceUtils.saveUser(getContext(), BaseApp.userEntity);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(TextUtils.isEmpty(msg) ? "已在其他设备登录，登录状态失效！" : msg);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityManager.getInstance().closeAllActivity(); // 关闭所有Activity
                Intent intent = new Intent();
                // getActivity() must still return the host when the button is tapped, because the
                // intent and startActivity both go through it.
                intent.setClass(getActivity(), MainActivity.class);
                getActivity().startActivity(intent);
            }
        });
        builder.show();
    }
}
