// Part of the RxPermissions stand-in (com.tbruyelle.rxpermissions2): the headless fragment that asks Android
// for permissions and receives onRequestPermissionsResult.
package com.tbruyelle.rxpermissions2;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Holds answers by request code; unlike RxPermissions' retained fragment, these vanish if the
 * activity is recreated.
 */
public class RxPermissionsFragment extends Fragment {

    interface Answer {
        void onAnswer(String[] permissions, int[] grantResults);
    }

    private final SparseArray<Answer> pending = new SparseArray<>();
    private int nextCode = 1;

    void request(String[] permissions, Answer answer) {
        int code = nextCode++ & 0xff;
        pending.put(code, answer);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Answer answer = pending.get(requestCode);
        if (answer == null) return;
        pending.remove(requestCode);
        answer.onAnswer(permissions, grantResults);
    }
}
