/*
 * Asks the user for a set of runtime permissions through an explanatory dialog and reports the
 * outcome through a callback. Creating the object is enough to start the flow, because the
 * constructor shows the dialog. If every permission is already granted, the dialog is built but
 * not shown, and success is reported at once. Otherwise the user either declines or triggers the
 * system request through RxPermissions, and either choice ends in one callback.
 */
package org.dorretia.xhfincal.utils;

import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import org.dorretia.xhfincal.R;

public class PermissionUtil {

    public FragmentActivity mContext;
    public String describe;
    public String[] mPermissions;
    public PermissionResult mResult;

    /**
     * The fields must be assigned before showPermissionDialog runs, since it reads all four of
     * them.
     */
    public PermissionUtil(FragmentActivity context, String describe, String[] mPermissions, PermissionResult result) {
        this.mContext = context;
        this.describe = describe;
        this.mPermissions = mPermissions;
        this.mResult = result;

        showPermissionDialog();
    }

    public void showPermissionDialog() {
        Dialog mDialog = new Dialog(mContext, R.style.Dialog_Fullscreen);
        mDialog.setContentView(R.layout.dialog_check_permission);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog takes 80% of the screen width, so on a 1080-pixel-wide display it is 864
        // pixels wide.
        lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8); //设置宽度
        lp.alpha = 1f;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(true);

        TextView textView = mDialog.findViewById(R.id.tv_content);
        textView.setText(describe);
        mDialog.findViewById(R.id.tv_left).setOnClickListener(view -> {
            mResult.permissionFail();
            mDialog.dismiss();
        });
        mDialog.findViewById(R.id.tv_right).setOnClickListener(view -> {
            checkPermission();
            mDialog.dismiss();
        });
        // When every permission is already granted, success is reported and the user never sees
        // the dialog.
        if (isEnableAll()) {
            mResult.permissionSuccess();
        } else {
            mDialog.show();
        }
    }

    public void checkPermission() {
        // requestEachCombined emits one combined result, and granted is true only when every
        // permission in the array was granted.
        new RxPermissions(mContext).requestEachCombined(mPermissions).subscribe(permission -> {
            if (permission.granted) {
                mResult.permissionSuccess();
                Log.e("bs666", "同意权限");
            } else if (permission.shouldShowRequestPermissionRationale) {
                mResult.permissionFail();
                Log.e("bs666", "未同意权限");
            } else {
                mResult.permissionFail();
                Log.e("bs666", "未同意权限");
            }
        });
    }


    /**
     * With an empty permissions array the loop never runs, so this returns true.
     */
    public boolean isEnableAll() {
        RxPermissions rxPermissions = new RxPermissions(mContext);
        for (String p : mPermissions) {
            if (!rxPermissions.isGranted(p))
                return false;
        }
        return true;
    }


    /**
     * Each flow in this class ends in exactly one of these two callbacks.
     */
    public interface PermissionResult {
        void permissionSuccess();

        void permissionFail();
    }

}
