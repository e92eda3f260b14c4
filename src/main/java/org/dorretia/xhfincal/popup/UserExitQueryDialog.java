/*
 * Shows the exit-confirmation layout and routes both of its buttons to one click handler on this
 * dialog.
 */
package org.dorretia.xhfincal.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.popup.listener.OnUserExitActionListener;

/**
 * Asks before leaving the account; confirming closes it and tells the listener.
 */
public class UserExitQueryDialog extends Dialog implements View.OnClickListener {
    private OnUserExitActionListener onUserExitActionListener;

    public UserExitQueryDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    public void setOnUserExitActionListener(OnUserExitActionListener onUserExitActionListener) {
        this.onUserExitActionListener = onUserExitActionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The buttons are looked up after setContentView, because before that call findViewById
        // has no layout to search.
        setContentView(R.layout.dialog_user_exit_layout);
        findViewById(R.id.btn_sure).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Either button closes the dialog first. Only the sure button then calls the listener, and
        // if no listener is set, confirming just closes the dialog.
        dismiss();
        if (view.getId() == R.id.btn_sure && onUserExitActionListener != null) {
            onUserExitActionListener.onExitAccount();
        }
    }
}
