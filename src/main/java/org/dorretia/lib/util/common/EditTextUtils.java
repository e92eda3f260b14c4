/*
 * Turns a text field into one that wraps over any number of lines but keeps an IME action key.
 */
package org.dorretia.lib.util.common;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

public class EditTextUtils {

    /**
     * 多行显示，同时保留键盘的动作键（搜索/发送等）
     */
    public static void setMultiLineShow(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setSingleLine(false);
        // Resets the raw type to plain text without the multi-line flag that setSingleLine(false)
        // added, so the keyboard shows an action key rather than Enter.
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        editText.setHorizontallyScrolling(false);
        editText.setMaxLines(Integer.MAX_VALUE);
        // An existing action such as search or send is kept; only a field with none gets Done.
        if (editText.getImeOptions() == EditorInfo.IME_NULL) {
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }
}
