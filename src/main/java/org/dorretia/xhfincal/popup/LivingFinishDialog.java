/*
 * Dialog with one button that closes it and then tells an optional listener the step is finished;
 * nothing else is shown or configured.
 */
package org.dorretia.xhfincal.popup;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.dorretia.lib.base.BaseActivity;
import org.dorretia.xhfincal.R;

public class LivingFinishDialog extends Dialog {

    @BindView(R.id.btn_certification_identity)
    TextView btnCertificationIdentity;


    public LivingFinishDialog(@NonNull BaseActivity context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_living_finish_view);
        ButterKnife.bind(this);
    }

    /**
     * dismiss runs before the callback, so the listener acts while the dialog is already closing.
     * With no listener set, the click only closes it.
     */
    @OnClick(R.id.btn_certification_identity)
    public void onViewClicked() {
        dismiss();
        if (onLiveFinishListener != null) {
            onLiveFinishListener.onFinish();
        }
    }

    /**
     * Nullable; set it through setOnLivingFinishListener before the user can click.
     */
    private OnLivingFinishListener onLiveFinishListener;

    public void setOnLivingFinishListener(OnLivingFinishListener onLiveFinishListener) {
        this.onLiveFinishListener = onLiveFinishListener;
    }


    public interface OnLivingFinishListener {
        void onFinish();
    }
}
