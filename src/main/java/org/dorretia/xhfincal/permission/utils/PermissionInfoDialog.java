package org.dorretia.xhfincal.permission.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Shown when a permission was denied for good: says so and offers the app's settings page, where
 * the user can grant it.
 */
public class PermissionInfoDialog {

    public static void showPermissionDennyDialog(Context context) {
        // Cancel has no listener and only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("权限被拒绝")
                .setMessage("所需权限已被拒绝，请到设置中开启相应权限后重试。")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    // The package: URI opens this app's own details page in system settings.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    // startActivity from a non-Activity context requires a new task.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                })
                .show();
    }
}
