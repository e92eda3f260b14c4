/*
 * Builds its view from dialog_clean_cache_layout in onCreate and sends both buttons to the same
 * onClick. Either button closes the dialog; the clearing itself is left entirely to the listener.
 */
package org.dorretia.xhfincal.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.popup.listener.OnCleanCacheActionListener;

/**
 * Asks before clearing the cache; confirming closes it and tells the listener.
 */
public class CleanCacheDialog extends Dialog implements View.OnClickListener {
    /**
     * May stay null; in that case the sure button simply closes the dialog.
     */
    private OnCleanCacheActionListener onCleanCacheActionListener;

    public CleanCacheDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    public void setOnCleanCacheActionListener(OnCleanCacheActionListener onCleanCacheActionListener) {
        this.onCleanCacheActionListener = onCleanCacheActionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clean_cache_layout);
        findViewById(R.id.btn_sure).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismiss comes first for both buttons, so the dialog is gone before the listener starts
        // its work, and the cancel button needs no branch of its own.
        dismiss();
        if (view.getId() == R.id.btn_sure && onCleanCacheActionListener != null) {
            onCleanCacheActionListener.onCleanCacheAction();
        }
    }
}
