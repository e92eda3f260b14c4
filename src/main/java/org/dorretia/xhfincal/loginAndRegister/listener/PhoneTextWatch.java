/*
 * Validates a phone number field after every edit with RegexUtils.isMobileExact and shows a tick
 * view only when the text matches. It also tells an optional listener of success or of a failed
 * full-length entry.
 */
package org.dorretia.xhfincal.loginAndRegister.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import org.dorretia.lib.base.App;
import org.dorretia.lib.util.common.RegexUtils;

public class PhoneTextWatch  implements TextWatcher {
    private int VISIBLE_PHONE = View.GONE;
    private View correctIcon;
    private   boolean isAdjust=true;
    private OnTextWatchActionListener onTextWatchActionListener;

    public PhoneTextWatch(View correctIcon){
        this.correctIcon = correctIcon;
    }

    public boolean getIsAdjust() {
        return isAdjust;
    }

    public void setOnTextWatchActionListener(OnTextWatchActionListener onTextWatchActionListener){
        this.onTextWatchActionListener = onTextWatchActionListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (App.DEBUG) Log.e(getClass().getSimpleName(), s.toString());
        // The check runs on the whole current text, so an edit that spoils a valid number hides
        // the icon again.
        VISIBLE_PHONE = RegexUtils.isMobileExact(s.toString())? View.VISIBLE:View.GONE;

        if(correctIcon!=null)
            correctIcon.setVisibility(VISIBLE_PHONE);

        if(VISIBLE_PHONE== View.VISIBLE&& onTextWatchActionListener!=null){
            onTextWatchActionListener.showSuccess();
        }else{
            // An error is reported only once at least 11 characters are in and they still fail the
            // check; at 10 characters there is no callback.
            if(VISIBLE_PHONE== View.GONE&& s.length()>=11){
                    if(onTextWatchActionListener!=null){
                        onTextWatchActionListener.showErrorAction();
                    }
            }
        }
    }
}
