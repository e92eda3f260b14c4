/*
 * permissionRequest checks each requested permission and calls back at once when none is missing.
 * Otherwise it parks the listener in a static field and starts this activity with only the missing
 * permissions. The activity asks the system once, in its first onCreate.
 * onRequestPermissionsResult then takes the listener out of the static field, finishes, and sorts
 * the answer into granted, deny or cancel. Because the listener is static, only one request can be
 * pending at a time; a second call before the first result replaces the first listener.
 */
package org.dorretia.xhfincal.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.permission.interf.IPermission;
import org.dorretia.xhfincal.permission.utils.PermissionInfoDialog;

/**
 * 申请权限：已全部授予时直接回调 permissionGranted；否则打开本页向系统申请，
 * 按结果回调 permissionGranted、permissionDeny（有权限被拒且不再询问）或 permissionCancel，然后关闭本页。
 */
public class PermissionRequestActivity extends AppCompatActivity {
    /** 开播所需权限 */
    public static final String[] VIDEO_PERMISSONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Intent extra keys shared by permissionRequest, which writes them, and onCreate, which reads
     * them; both sides must use the same names.
     */
    private static final String KEY_PERMISSIONS = "permissions";
    private static final String KEY_REQUEST_CODE = "requestCode";
    /**
     * Static because a listener object cannot travel inside the Intent. It is cleared on each
     * result so nothing keeps it once the activity has finished.
     */
    private static IPermission permissionListener;
    /**
     * Read from the Intent in onCreate. In onRequestPermissionsResult, the parameter of the same
     * name shadows this field, and that parameter is the code the system hands back.
     */
    private int requestCode;

    public static void permissionRequest(Context context, String[] permissions, int requestCode, IPermission listener) {
        // Collects only the permissions not yet granted. E.g. with CAMERA granted and RECORD_AUDIO
        // not, denied = [RECORD_AUDIO], so the system prompt asks for that one alone.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // Nothing missing: the callback runs synchronously on the caller's thread and no activity
        // is started.
        if (denied.isEmpty()) {
            listener.permissionGranted(requestCode);
            return;
        }
        // Stored before startActivity so it is in place by the time the result arrives; any
        // listener from an earlier pending call is overwritten.
        permissionListener = listener;
        Intent intent = new Intent(context, PermissionRequestActivity.class);
        intent.putExtra(KEY_PERMISSIONS, denied.toArray(new String[0]));
        intent.putExtra(KEY_REQUEST_CODE, requestCode);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Uses the application context from BaseApp, so it can be called without an activity at hand.
     */
    public static void showPermissionGrantCancel() {
        Toast.makeText(BaseApp.getContext(), "权限申请已取消！请授予权限！", Toast.LENGTH_SHORT).show();
    }

    /**
     * The context must be able to host a dialog, because PermissionInfoDialog builds an
     * AlertDialog on it.
     */
    public static void showPermissionGrantDenny(Context context) {
        PermissionInfoDialog.showPermissionDennyDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 if the extra is absent.
        requestCode = getIntent().getIntExtra(KEY_REQUEST_CODE, 0);
        // Asks only on first creation. After a configuration change the system request is already
        // in flight and its result is still delivered, so asking again would show a second prompt.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(KEY_PERMISSIONS), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Read and cleared before anything else, so a repeated result delivery cannot reach the
        // same listener twice.
        IPermission listener = permissionListener;
        permissionListener = null;
        // Finishing here closes the screen in every branch, including the early return below.
        finish();
        if (listener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        boolean neverAsk = false;
        for (int i = 0; i < permissions.length; i++) {
            // A missing entry in grantResults counts as denied, so a grantResults array shorter
            // than permissions can never mark a permission as granted.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // After a denial, a false rationale means the user chose not to be asked again, or
                // a policy forbids the permission. A single such permission is enough to set
                // neverAsk.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    neverAsk = true;
                }
            }
        }
        // An empty permissions array, which Android delivers when the request is interrupted,
        // fails both length checks and ends in permissionCancel. Example with two permissions: if
        // one is denied but a rationale is still allowed, the result is permissionCancel; if one
        // is denied without a rationale, the result is permissionDeny with just that one in the
        // list.
        if (permissions.length > 0 && denied.isEmpty()) {
            listener.permissionGranted(requestCode);
        } else if (neverAsk && permissions.length > 0) {
            listener.permissionDeny(requestCode, denied);
        } else {
            listener.permissionCancel(requestCode);
        }
    }
}
