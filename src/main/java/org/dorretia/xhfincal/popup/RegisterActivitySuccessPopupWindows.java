/*
 * Popup whose only data is the ticket number passed to the constructor. The number is written into
 * tv_ano right away, so it cannot be changed later. Both buttons dismiss before calling the
 * listener, and show centres the popup in the anchor's window.
 */
package org.dorretia.xhfincal.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.dorretia.xhfincal.R;

/**
 * Sign-up done: shows the ticket number; next and close dismiss it.
 */
public class RegisterActivitySuccessPopupWindows extends PopupWindow {
    private OnPopupClickListener onPopupClickListener;

    public interface OnPopupClickListener {
        void cancel();

        void onNext();
    }

    /**
     * ano is shown as given; a null value leaves the TextView empty.
     */
    public RegisterActivitySuccessPopupWindows(Context context, String ano) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_popup_register_success_view, null);
        ((TextView) view.findViewById(R.id.tv_ano)).setText(ano);
        view.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss first, so the popup is already closed when onNext runs.
                dismiss();
                if (onPopupClickListener != null) {
                    onPopupClickListener.onNext();
                }
            }
        });
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onPopupClickListener != null) {
                    onPopupClickListener.cancel();
                }
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background lets outside touches dismiss the popup without any callback.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOnPopupClickListener(OnPopupClickListener onPopupClickListener) {
        this.onPopupClickListener = onPopupClickListener;
    }

    public void show(View anchor) {
        // The anchor only supplies the window token, and the popup is centred with no offset. The
        // anchor must already be attached to a window when show is called.
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
