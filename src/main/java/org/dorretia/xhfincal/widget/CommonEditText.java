/*
 * Builds a labelled single-line input row. The constructor inflates a layout into this
 * RelativeLayout and configures its EditText, left label and required marker from CommonEditText
 * styled attributes. setOptions or setOptions2 can later relabel the row from a field item and
 * toggle the marker. The other methods forward to the inner EditText, so callers can use the row
 * as one field.
 */
package org.dorretia.xhfincal.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dorretia.basecore.utils.FontUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.model.beans.activity.ActivityDetailResult;

public class CommonEditText extends RelativeLayout {
    private EditText edittext;
    private TextView leftText;
    private View tvNotnull;

    public CommonEditText(Context context) {
        this(context, null);
    }

    public CommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.weight_common_edittext, this, true);
        edittext = view.findViewById(R.id.edittext);
        leftText = view.findViewById(R.id.tv_left);
        tvNotnull = view.findViewById(R.id.tv_notnull);

        edittext.setTextIsSelectable(false);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonEditText);
        int hintId = a.getResourceId(0, 0);
        // A resource reference takes priority; otherwise the literal string is used, and it may be
        // null. Index 5 below follows the same rule for the initial text.
        edittext.setHint(hintId > 0 ? this.getResources().getText(hintId) : a.getString(0));

        int textId = a.getResourceId(5, 0);
        edittext.setText(textId > 0 ? this.getResources().getText(textId) : a.getString(5));

        int leftid = a.getResourceId(2, 0);
        if (leftid > 0) {
            leftText.setText(this.getResources().getText(leftid));
        } else {
            // When there is no label text, the label is set to GONE so it takes no space.
            // setOptions and setOptions2 make it visible again.
            if (TextUtils.isEmpty(a.getString(2))) {
                leftText.setVisibility(View.GONE);
            } else {
                leftText.setText(a.getString(2));
            }
        }

        // 1 selects plain text, 2 numbers and 3 email. -1 or any other value keeps the layout's
        // input type.
        int type = a.getInt(1, -1);
        edittext.setSingleLine();
        if (type == 1) {
            edittext.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (type == 2) {
            edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (type == 3) {
            edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }

        // -1 means no limit. For example, 11 installs a LengthFilter that caps input at 11
        // characters and replaces any filters from the layout.
        int maxLength = a.getInt(3, -1);
        if (maxLength != -1) {
            edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        // getDimension already returns pixels, so COMPLEX_UNIT_PX prevents scaling twice. For
        // example, 16sp at scale 2 arrives as 32 and is applied as 32px.
        float textSize = a.getDimension(6, -1);
        if (textSize != -1) {
            edittext.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // The TypedArray is recycled once reading ends and must not be used after this point.
        a.recycle();
    }

    /**
     * left is kept only as the view's tag. needflag 1 shows the marker; any other value makes it
     * INVISIBLE, which keeps its space so the row does not shift. Item types 1 to 3 map to input
     * types as in the constructor; other types keep the current input type.
     */
    public void setOptions(String left, ActivityDetailResult.ExActivityFieldItem item) {
        setTag(left);
        leftText.setText(FontUtils.justifyString(item.getName(), 3));
        leftText.setVisibility(View.VISIBLE);
        if (item.getNeedflag() == 1) {
            tvNotnull.setVisibility(View.VISIBLE);
        } else {
            tvNotnull.setVisibility(View.INVISIBLE);
        }
        if (item.getType() == 1) {
            edittext.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (item.getType() == 2) {
            edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (item.getType() == 3) {
            edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }

    }

    /**
     * Works like setOptions, but the marker follows isNotnullflag, the label comes from name, and
     * the input type is left unchanged.
     */
    public void setOptions2(String identify, String name, ActivityDetailResult.CommonActivityFieldItem item) {
        setTag(identify);
        if (item.isNotnullflag()) {
            tvNotnull.setVisibility(View.VISIBLE);
        } else {
            tvNotnull.setVisibility(View.INVISIBLE);
        }
        leftText.setText(FontUtils.justifyString(name, 3));
        leftText.setVisibility(View.VISIBLE);
    }

    public Editable getText() {
        return edittext.getText();
    }

    public EditText getEdittext() {
        return edittext;
    }

    public void setText(int res) {
        edittext.setText(res);
    }

    public void setText(CharSequence text) {
        edittext.setText(text);
    }

    public void setEditSelection(int num) {
        edittext.setSelection(num);
    }

    public void setImeOptions(int option) {
        edittext.setImeOptions(option);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        edittext.addTextChangedListener(watcher);
    }

    public void setNextFocusForward(int id) {
        edittext.setNextFocusForwardId(id);
    }

    /**
     * Disabling a ViewGroup does not disable its children, so the inner EditText is switched as
     * well.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        edittext.setEnabled(enabled);
    }
}
