// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): asks Android for runtime permissions through a
// headless fragment and emits the answers as an RxJava 2 Observable.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

import java.util.Arrays;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits one Permission for all the given ones: granted when every one is granted, with the
     * rationale flag set when any refused one may still be asked again.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(emitter -> {
            // With no permissions this emits one granted answer. The library throws
            // IllegalArgumentException instead.
            boolean all = true;
            for (String p : permissions) {
                if (!isGranted(p)) all = false;
            }
            if (all) {
                emitter.onNext(new Permission(TextUtils.join(", ", permissions), true, false));
                emitter.onComplete();
                return;
            }
            fragment().request(permissions, (names, results) -> {
                // An empty answer (the request was interrupted) counts as refused.
                boolean granted = true;
                boolean rationale = false;
                for (String p : permissions) {
                    int i = Arrays.asList(names).indexOf(p);
                    if (i < 0 || i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        if (activity.shouldShowRequestPermissionRationale(p)) rationale = true;
                    }
                }
                emitter.onNext(new Permission(TextUtils.join(", ", permissions), granted, rationale));
                emitter.onComplete();
            });
        });
    }

    private RxPermissionsFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}
