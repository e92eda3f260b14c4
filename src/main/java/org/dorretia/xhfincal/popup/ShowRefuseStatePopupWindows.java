/*
 * Shows a title and content message in a dialog that closes itself three seconds after it is
 * attached to a window, or sooner when btn_next is pressed. Text given to setTitle or setText
 * before the dialog is first created is copied into the views in onCreate. Empty values leave the
 * layout's own text in place.
 */
package org.dorretia.xhfincal.popup;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.dorretia.lib.base.BaseActivity;
import org.dorretia.xhfincal.R;

public class ShowRefuseStatePopupWindows extends Dialog {
    private BaseActivity context;
    private String title;
    private String content;

    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.iv_show)
    ImageView ivShow;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    public ShowRefuseStatePopupWindows(BaseActivity context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }
    /**
     * Null or empty titles are ignored and the earlier title is kept. The title only reaches the
     * view if this is called before onCreate runs.
     */
    public void setTitle(String title){
        if(!TextUtils.isEmpty(title)){
            this.title = title;
        }
    }
    /**
     * content is stored only when title is non-empty, so a call with an empty title changes
     * neither field.
     */
    public void setText(String title,String content){
        if(!TextUtils.isEmpty(title)){
            this.title = title;
            if(!TextUtils.isEmpty(content)){
                this.content = content;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_popup_refuse_state_view);
        ButterKnife.bind(this);
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        if(!TextUtils.isEmpty(content)){
            tvContent.setText(content);
        }
    }

    /**
     * Runs for 3000 ms with ticks every 1000 ms. The ticks do nothing; onFinish dismisses the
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
        // The three seconds start counting when the dialog's window is attached.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelled on detach, so a dialog already closed by the button is not dismissed again by
        // a timer that is still running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        dismiss();
    }
}
