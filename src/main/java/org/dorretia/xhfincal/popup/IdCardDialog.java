/*
 * Notice dialog with an optional title and a single button. It closes when that button is pressed,
 * or on its own two seconds after its window attaches.
 */
package org.dorretia.xhfincal.popup;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.dorretia.lib.base.BaseActivity;
import org.dorretia.xhfincal.R;

public class IdCardDialog  extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_next)
    TextView btnNext;

    private String title;
    private BaseActivity context;

    /**
     * Overloads Dialog.setTitle(CharSequence) for String arguments and keeps the text for
     * onCreate, where an empty value leaves the layout's title.
     */
    public void setTitle(String title){
        this.title = title;
    }

    public IdCardDialog(BaseActivity context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_id_card_layout);
        ButterKnife.bind(this);

        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
    }

    /**
     * The only button just closes the dialog.
     */
    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * Dismisses the dialog and cancels the timer when the window goes away, so no onFinish fires
     * afterwards.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Runs for 2000 ms with 1000 ms ticks that do nothing; the dismiss comes from onFinish.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            dismiss();
        }
    };
}
