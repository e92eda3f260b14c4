/*
 * Builds a search box: an EditText with a left icon and a right clear icon, configured from
 * CommonSearchView styled attributes. A TextWatcher shows the clear icon while text is present,
 * and clicking the icon empties the field. The other methods forward to the inner EditText, and
 * setEnabled keeps the EditText in step with the container.
 */
package org.dorretia.xhfincal.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.dorretia.xhfincal.R;

public class CommonSearchView extends RelativeLayout {
    private EditText et_search;
    private ImageView iv_left;
    private ImageView iv_right;

    public CommonSearchView(Context context) {
        super(context);
    }

    public CommonSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.weight_common_search, this, true);
        et_search = view.findViewById(R.id.et_search);
        iv_left = view.findViewById(R.id.iv_left);
        iv_right = view.findViewById(R.id.iv_right);

        et_search.setTextIsSelectable(false);
        // The watcher is attached before the initial text is applied below, so text from
        // attributes makes the clear icon visible.
        et_search.addTextChangedListener(textWatcher);

        iv_right.setVisibility(INVISIBLE);
        iv_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");
            }
        });

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonSearchView);
        // -1 is the default when no drawable is given, so the icon is removed with GONE. Index 3
        // below does the same for the right icon.
        int leftImgRes = a.getResourceId(1, -1);
        if (leftImgRes == -1) {
            iv_left.setVisibility(View.GONE);
        } else {
            iv_left.setImageResource(leftImgRes);
        }

        int rightImgRes = a.getResourceId(3, -1);
        if (rightImgRes == -1) {
            iv_right.setVisibility(View.GONE);
        } else {
            iv_right.setImageResource(rightImgRes);
        }

        int hintId = a.getResourceId(0, 0);
        // A hint resource takes priority over a literal string; the initial text at index 4
        // follows the same rule.
        et_search.setHint(hintId > 0 ? this.getResources().getText(hintId) : a.getString(0));

        int textId = a.getResourceId(4, 0);
        et_search.setText(textId > 0 ? this.getResources().getText(textId) : a.getString(4));

        // -1 means no limit; otherwise a single LengthFilter replaces the layout's filters.
        int maxLength = a.getInt(2, -1);
        if (maxLength != -1) {
            et_search.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        // getDimension returns pixels, hence COMPLEX_UNIT_PX; -1 marks the attribute as absent.
        float textSize = a.getDimension(5, -1);
        if (textSize != -1) {
            et_search.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        a.recycle();
    }

    public Editable getText() {
        return et_search.getText();
    }

    /**
     * Gives direct access to the inner EditText for settings these wrapper methods do not forward.
     */
    public EditText getEdittext() {
        return et_search;
    }

    public void setText(int res) {
        et_search.setText(res);
    }

    public void setText(CharSequence text) {
        et_search.setText(text);
    }

    public void setEditSelection(int num) {
        et_search.setSelection(num);
    }

    public void setImeOptions(int option) {
        et_search.setImeOptions(option);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        et_search.addTextChangedListener(watcher);
    }

    public void setNextFocusForward(int id) {
        et_search.setNextFocusForwardId(id);
    }

    /**
     * ViewGroup.setEnabled does not reach children, so the EditText is disabled directly.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        et_search.setEnabled(enabled);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // Empty or null text hides the clear icon with INVISIBLE, keeping its space; any
            // character shows it.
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
