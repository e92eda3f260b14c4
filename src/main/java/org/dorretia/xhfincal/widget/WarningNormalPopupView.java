/*
 * Builds a centered confirmation popup from an inflated layout, with title, content and
 * sub-content text, one confirm view and three cancel views. Each click calls the matching method
 * of the optional onWarningClickListener and then dismisses the popup. The three cancel views
 * share one listener object. The text setters can be called any time after construction, because
 * the views are looked up in the constructor.
 */
package org.dorretia.xhfincal.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.dorretia.xhfincal.R;

/**
 * 警告弹窗
 */
public class WarningNormalPopupView extends PopupWindow {


    private View view;

    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvSubContent;

    /**
     * Null or empty text is shown as an empty string rather than passed through.
     */
    public void setContentText(String text) {
        tvContent.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    public void setTitleText(String text) {
        tvTitle.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    public void setSubContentVisible(int visible) {
          tvSubContent.setVisibility(View.VISIBLE);
    }

    /**
     * Callbacks for the two groups of controls: yes for the confirm view, cancelAction for any of
     * the three cancel views.
     */
    public interface onWarningClickListener {

        void yes();

        void cancelAction();
    }

    private onWarningClickListener onWarningClickListener;

    public void setOnWarningClickListener(WarningNormalPopupView.onWarningClickListener onWarningClickListener) {
        this.onWarningClickListener = onWarningClickListener;
    }


    public WarningNormalPopupView(Context context) {
        // Inflated with a null parent, so the popup's size comes from the width and height set on
        // the window below.
        view = LayoutInflater.from(context).inflate(R.layout.warning_normal_pupup_view, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvSubContent = (TextView) view.findViewById(R.id.tv_sub_content);
        TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        TextView btnYest = (TextView) view.findViewById(R.id.btn_yes);

        View btnCancel1 = view.findViewById(R.id.btn_cancel_1);

        View btnCancel2 = view.findViewById(R.id.btn_cancel_2);

        // onClickListener is set by a field initializer, which runs before this constructor body,
        // so it is already non-null here.
        btnCancel.setOnClickListener(onClickListener);
        btnCancel1.setOnClickListener(onClickListener);
        btnCancel2.setOnClickListener(onClickListener);

        btnYest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is optional; dismiss runs whether or not one is set.
                if (onWarningClickListener != null) {
                    onWarningClickListener.yes();
                }
                dismiss();
            }
        });

        // 设置弹窗的View
        this.setContentView(view);
        // 设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // With focus and outside touch enabled, a touch outside can close the popup; that path
        // does not go through onClickListener, so cancelAction is not called.
        this.setOutsideTouchable(true);

        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);

    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 取消
            if (onWarningClickListener != null) {
                onWarningClickListener.cancelAction();
            }
            dismiss();
        }
    };


    /**
     * The given view only supplies the window to attach to; the popup is placed at the screen
     * center with zero offset.
     */
    public void show(View view) {
        // 弹出到屏幕中间
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
