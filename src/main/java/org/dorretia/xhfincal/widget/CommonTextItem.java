/*
 * Builds a one-line display row from a layout, with optional left and right icons, left and right
 * texts, and a bottom divider. Each part is set from CommonTextItem styled attributes, and missing
 * icons or texts are removed with GONE. setLeftText and setRightText later show and update the
 * texts, and hideRightImg removes the right icon.
 */
package org.dorretia.xhfincal.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.dorretia.xhfincal.R;

/**
 * 封装公共文字的Item
 */

public class CommonTextItem extends LinearLayout {
    private ImageView iv_right;
    private ImageView iv_left;
    private TextView tv_left;
    private TextView tv_right;
    private View view_line;

    public CommonTextItem(Context context) {
        super(context);
    }

    public CommonTextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_common_text, this, true);
        iv_right = view.findViewById(R.id.iv_right);
        iv_left = view.findViewById(R.id.iv_left);
        tv_left = view.findViewById(R.id.tv_left);
        tv_right = view.findViewById(R.id.tv_right);
        view_line = view.findViewById(R.id.view_line);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTextItem);
        // -1 is the default when no drawable is given, so an absent icon is removed rather than
        // showing an empty image.
        int rightImgResId = a.getResourceId(5, -1);
        if (rightImgResId == -1) {
            iv_right.setVisibility(View.GONE);
        } else {
            iv_right.setImageResource(rightImgResId);
        }

        int leftImgResId = a.getResourceId(3, -1);
        if (leftImgResId == -1) {
            iv_left.setVisibility(View.GONE);
        } else {
            iv_left.setImageResource(leftImgResId);
        }

        String leftText = a.getString(4);
        if (TextUtils.isEmpty(leftText)) {
            tv_left.setVisibility(View.GONE);
        } else {
            tv_left.setText(leftText);
        }

        // Both text colors fall back to R.color.text_title when the attribute is missing.
        int leftTextColor = a.getColor(0, ContextCompat.getColor(getContext(), R.color.text_title));
        tv_left.setTextColor(leftTextColor);

        String rightText = a.getString(6);
        if (TextUtils.isEmpty(rightText)) {
            tv_right.setVisibility(View.GONE);
        } else {
            tv_right.setText(rightText);
        }

        int rightTextColor = a.getColor(1, ContextCompat.getColor(getContext(), R.color.text_title));
        tv_right.setTextColor(rightTextColor);
        // Hiding uses INVISIBLE, so the line keeps its height and the row's size stays the same.
        boolean hideLine = a.getBoolean(2, false);
        view_line.setVisibility(hideLine ? View.INVISIBLE : View.VISIBLE);
        a.recycle();
    }

    public CommonTextItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hideRightImg() {
        iv_right.setVisibility(GONE);
    }

    /**
     * A color of 0 keeps the current color, so Color.TRANSPARENT, which is 0, also leaves it
     * unchanged. The text is shown even if the constructor hid it.
     */
    public void setLeftText(String text, int color) {
        tv_left.setVisibility(VISIBLE);
        tv_left.setText(text);
        if (color != 0) {
            tv_left.setTextColor(color);
        }
    }

    /**
     * Unlike setLeftText, color here is a color resource id resolved through getResources; 0 keeps
     * the current color.
     */
    public void setRightText(String text, int color) {
        tv_right.setVisibility(VISIBLE);
        tv_right.setText(text);
        if (color != 0) {
            tv_right.setTextColor(getResources().getColor(color));
        }
    }
}
