/*
 * Shows one line of text in a dialog that dismisses itself three seconds after it is attached to a
 * window. setText stores the text and onCreate copies it into tv_title, so the text must be set
 * before the dialog is first shown. An empty text leaves the layout's default in place.
 */
package org.dorretia.xhfincal.popup;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.dorretia.lib.base.BaseActivity;
import org.dorretia.xhfincal.R;

/** 成功提示对话框，3秒后自动关闭
 */
public class SuccessDialog extends Dialog {
    private BaseActivity content;
    private String text;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    public SuccessDialog(BaseActivity context) {
        super(context, R.style.MyDialog);
        this.content = context;
    }

    /**
     * Null or empty strings are ignored and the previous text is kept.
     */
    public void setText(String text){
        if(!TextUtils.isEmpty(text)){
            this.text = text;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_success_layout);
        ButterKnife.bind(this);
        if(!TextUtils.isEmpty(text)){
            tvTitle.setText(text);
        }
    }

    /**
     * Counts 3000 ms with ticks every 1000 ms. Only the finish does anything: it closes the
     * dialog.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            dismiss();
        }
    };
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The countdown starts each time the dialog's window is attached.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops a pending finish from calling dismiss on a dialog that has
        // already been closed some other way.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
