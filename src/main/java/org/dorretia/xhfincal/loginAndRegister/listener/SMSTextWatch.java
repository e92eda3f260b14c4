package org.dorretia.xhfincal.loginAndRegister.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Checks the typed SMS code against the code the server sent: every edit is passed on, a match
 * reports success and a wrong code of full length (4) reports an error.
 */
public class SMSTextWatch implements TextWatcher {
    private String code;
    private OnTextWatchModifyActionListener onTextWatchActionListener;

    public String getCode() {
        // Null reads as empty, so nothing counts as a match before a code is set.
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOnTextWatchActionListener(OnTextWatchModifyActionListener onTextWatchActionListener) {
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
        // Without a listener, no edit is reported at all.
        if (onTextWatchActionListener == null) return;
        String text = s.toString();
        onTextWatchActionListener.onTextChanged(text);
        // Case is ignored. With code "A1B2", typing "a1b2" succeeds, "1234" reports an error, and
        // "12" only reports the change.
        if (!getCode().isEmpty() && getCode().equalsIgnoreCase(text)) {
            onTextWatchActionListener.showSuccess();
        } else if (text.length() == 4) {
            onTextWatchActionListener.showErrorAction();
        }
    }
}
