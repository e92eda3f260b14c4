/*
 * Builds a single-line input with a clear button. The constructor inflates a layout and attaches a
 * TextWatcher that shows the button only while text is present. It then applies hint, initial
 * text, length limit and input type from CommonEditText2 styled attributes. Tapping the button
 * empties the field, which fires the watcher and hides the button again. The other methods forward
 * to the inner EditText, and setFocus also asks for the soft keyboard.
 */
package org.dorretia.xhfincal.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.dorretia.basecore.utils.SoftKeyboardUtil;
import org.dorretia.xhfincal.R;

/**
 * 自定义EditText框
 */

public class CommonEditText2 extends RelativeLayout {

    private EditText edit_text;
    private ImageView iv_right;

    public CommonEditText2(Context context) {
        this(context, null);
    }

    public CommonEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.weight_common_edittext2, this, true);
        edit_text = view.findViewById(R.id.edit_text);
        iv_right = view.findViewById(R.id.iv_right);

        edit_text.setTextIsSelectable(false);
        // The textWatcher field is already set here, because field initializers run after super
        // and before the rest of the constructor body. Attaching it before setText below means
        // initial text from attributes also reveals the clear button.
        edit_text.addTextChangedListener(textWatcher);

        // INVISIBLE rather than GONE keeps the button's space, so the text area does not resize
        // when the button appears.
        iv_right.setVisibility(INVISIBLE);
        iv_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_text.setText("");
            }
        });

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonEditText2);

        int hintId = a.getResourceId(0, 0);
        edit_text.setHint(hintId > 0 ? this.getResources().getText(hintId) : a.getString(0));

        int textId = a.getResourceId(3, 0);
        edit_text.setText(textId > 0 ? this.getResources().getText(textId) : a.getString(3));

        int maxLength = a.getInt(2, -1);
        if (maxLength != -1) {
            edit_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        // Uses the same codes as CommonEditText, plus 4 for a password field, which sets
        // PasswordTransformationMethod and the password input variation.
        int type = a.getInt(1, -1);
        edit_text.setSingleLine();
        if (type == 1) {
            edit_text.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (type == 2) {
            edit_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (type == 3) {
            edit_text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if (type == 4) {
            edit_text.setTransformationMethod(PasswordTransformationMethod.getInstance());
            edit_text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        a.recycle();
    }

    public Editable getText() {
        return edit_text.getText();
    }

    public void setText(int res) {
        edit_text.setText(res);
    }

    public void setText(CharSequence text) {
        edit_text.setText(text);
    }

    public void setEditSelection(int num) {
        edit_text.setSelection(num);
    }

    public void setImeOptions(int option) {
        edit_text.setImeOptions(option);
    }

    /**
     * 设置焦点
     */
    public void setFocus() {
        // Focus is requested first, so the keyboard opened through SoftKeyboardUtil targets this
        // field.
        edit_text.requestFocus();
        SoftKeyboardUtil.showSoftKeyboard(edit_text, getContext());
    }

    public void addTextChangedListener(TextWatcher watcher) {
        edit_text.addTextChangedListener(watcher);
    }

    public void setNextFocusForward(int id) {
        edit_text.setNextFocusForwardId(id);
    }

    /**
     * Only onTextChanged acts; the other two callbacks are empty but the interface requires them.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // isEmpty covers both null and zero length, such as the "" set by the clear button.
            if (TextUtils.isEmpty(text)) {
                iv_right.setVisibility(INVISIBLE);
            } else {
                iv_right.setVisibility(VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
}
