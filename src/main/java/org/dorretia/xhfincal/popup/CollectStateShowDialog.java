/*
 * Brief message dialog that closes itself. The text set beforehand is shown in onCreate, and a
 * timer started when the window attaches dismisses the dialog 800 ms later unless the window
 * detaches first.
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

public class CollectStateShowDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String text;

    public CollectStateShowDialog(BaseActivity context) {
        super(context,R.style.MyDialogDisable);
    }

    /**
     * Empty or null text is ignored, which leaves any earlier value, or the layout's own title, in
     * place.
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_collect_state_show_layout);
        ButterKnife.bind(this);

        if(!TextUtils.isEmpty(text)){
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

    /**
     * Cancelling here stops onFinish from calling dismiss once the dialog has left its window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The interval equals the duration, so onTick does nothing and the timer's only effect is the
     * dismiss in onFinish.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(800l, 800l) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            dismiss();
        }
    };

}
