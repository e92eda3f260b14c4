/*
 * Timed progress dialog. A rotating image starts in onCreate, and about one second after the
 * window attaches, the message and a completion image replace the spinner. At three seconds the
 * dialog dismisses itself and notifies an optional listener. The message and image must be set
 * before that second tick to take effect.
 */
package org.dorretia.xhfincal.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;

public class LoadingProcessDialog extends Dialog {
    @BindView(R.id.iv_loading_view)
    ImageView ivLoadingView;
    @BindView(R.id.tv_show_desc)
    TextView tvShowDesc;

    private String message;
    /**
     * -1 means there is no completion image, so the spinner image stays in place after its
     * animation is cleared.
     */
    private int img = -1;

    public LoadingProcessDialog(Context context) {
        super(context, R.style.MyDialog);
    }


    public void setMessage(String message) {
        this.message = message;
    }

    public void setCompleteImg(int img) {
        this.img = img;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_layout);
        ButterKnife.bind(this);

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_animation);
        ivLoadingView.startAnimation(animation);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * Cancelling on detach means a dialog closed early never reaches onFinish, so the listener is
     * not called.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Counts onTick calls; the UI switch happens only when the count reaches exactly 2.
     */
    private int count = 0;

    /**
     * CountDownTimer ticks first at start, then near 2000 ms remaining and possibly near 1000 ms,
     * so a count of 2 falls on the tick about one second in.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3000l, 1000l) {
        @Override
        public void onTick(long millisUntilFinished) {
            count++;
            LogUtils.e("清理成功" + millisUntilFinished);
            if (count == 2) {
                if (!TextUtils.isEmpty(message)) {
                    tvShowDesc.setText(message);
                }
                ivLoadingView.clearAnimation();
                if (img != -1) {
                    ivLoadingView.setImageResource(img);
                }
            }
        }

        // dismiss runs before the listener, so onCleanComplete runs while the dialog is already
        // closing.
        @Override
        public void onFinish() {
            LogUtils.e("完成清理");
            dismiss();
            if (onCleanCompleteListener != null) {
                onCleanCompleteListener.onCleanComplete();
            }
        }
    };

    public interface OnCleanCompleteListener {
        void onCleanComplete();
    }

    private OnCleanCompleteListener onCleanCompleteListener;

    public void setOnCleanCompleteListener(OnCleanCompleteListener onCleanCompleteListener) {
        this.onCleanCompleteListener = onCleanCompleteListener;
    }
}
