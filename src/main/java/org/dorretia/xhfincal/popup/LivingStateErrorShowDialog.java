/*
 * Error dialog offering two choices, each of which closes it first. The cancel button reports
 * onFinish and the other button reports onRetry to an optional listener.
 */
package org.dorretia.xhfincal.popup;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.dorretia.lib.base.BaseActivity;
import org.dorretia.xhfincal.R;

public class LivingStateErrorShowDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_certification_identity)
    TextView btnCertificationIdentity;

    public LivingStateErrorShowDialog(@NonNull BaseActivity context) {
        super(context, R.style.MyDialog);
    }

    /**
     * No fields are filled in, so the dialog's content is fixed by the layout resource.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_living_state_error_show_view);
        ButterKnife.bind(this);
    }


    /**
     * Both branches dismiss before calling back; with no listener registered, either button only
     * closes the dialog.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_certification_identity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                if (onLiveFinishListener != null) {
                    onLiveFinishListener.onFinish();
                }
                break;
            case R.id.btn_certification_identity:
                dismiss();
                if (onLiveFinishListener != null) {
                    onLiveFinishListener.onRetry();
                }
                break;
        }
    }


    private OnLiveFinishListener onLiveFinishListener;

    public void setOnLiveFinishListener(OnLiveFinishListener onLiveFinishListener) {
        this.onLiveFinishListener = onLiveFinishListener;
    }


    /**
     * onFinish fires when the user gives up through the cancel button, and onRetry fires when the
     * user picks the certification button.
     */
    public interface OnLiveFinishListener {
        void onFinish();
        void onRetry();
    }
}
