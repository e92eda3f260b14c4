/*
 * Error dialog that shows a message and an optional retry label. Both buttons only dismiss it, and
 * a timer started on window attach dismisses it after three seconds if it is still up. The texts
 * must be set before the first show, because onCreate applies them only once.
 */
package org.dorretia.xhfincal.popup;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.dorretia.lib.base.BaseActivity;
import org.dorretia.xhfincal.R;

public class FailDialog extends Dialog {
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_retry)
    TextView btnRetry;

    private String text;
    private String retry;
    private BaseActivity context;

    public FailDialog(BaseActivity context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
        }
    }

    /**
     * retry is stored only when text is also non-empty, so setText("", "Again") changes nothing
     * and the button keeps its layout label.
     */
    public void setText(String text, String retry) {
        if (!TextUtils.isEmpty(text)) {
            this.text = text;

            if (!TextUtils.isEmpty(retry)) {
                this.retry = retry;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fail_layout);
        ButterKnife.bind(this);

        // Fields left unset keep the layout's default strings.
        if (!TextUtils.isEmpty(text)) {
            tvTitle.setText(text);
        }

        if (!TextUtils.isEmpty(retry)) {
            btnRetry.setText(retry);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * Cancelling stops a pending onFinish from dismissing after the window is gone, for example
     * when the user has already closed the dialog.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Both cases dismiss, so pressing retry gives no separate callback here.
     */
    @OnClick({R.id.btn_retry, R.id.btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                dismiss();
                break;
            case R.id.btn_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Runs for 3000 ms with empty 1000 ms ticks; only onFinish acts.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3000l, 1000l) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            dismiss();
        }
    };


}
