/*
 * Builds the ISetting intent. Below Android 6.0, if a hard-coded security package has a launch
 * intent, getSetting starts it directly and returns null. Otherwise it returns a new-task intent
 * for the system settings home page.
 */
package org.dorretia.xhfincal.permission.support;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.dorretia.xhfincal.permission.interf.ISetting;

/**
 * Description：返回设置页面(permission)
 */
public class ViVo implements ISetting {


    private Context context;


    public ViVo(Context context) {
        this.context = context;
    }

    @Override
    public Intent getSetting() {
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage("com.iqoo.secure");
        if (intent != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            context.startActivity(intent);
            // Null tells callers the screen is already open, so they must check for it before
            // starting anything.
            return null;
        } else {
            intent = new Intent();
            // 跳转到系统设置首页
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.SETTINGS");
        }
        return intent;
    }



}
