/*
 * Shows a short failure message in a dialog that closes itself about three seconds after it
 * appears. The timer starts when the dialog attaches to a window and is cancelled when it
 * detaches, so a dialog closed early gets no late dismiss from the old countdown. setText only
 * affects the display if it is called before the first onCreate. Null or empty text keeps the
 * title from the layout.
 */
package org.telvotix.lib.umshare.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import org.telvotix.lib.umshare.R;

public class UmShareFailDialog extends Dialog {
    private String text;
    TextView tvTitle;

    /**
     * Counts 3000 ms in 1000 ms steps; the ticks do nothing and only onFinish acts.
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

    public UmShareFailDialog(Context context) {
        super(context, R.style.UmMyDialog);
    }

    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.umeng_dialog_fail_layout);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(text)) {
            tvTitle.setText(text);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
