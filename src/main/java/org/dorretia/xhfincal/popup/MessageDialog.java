/*
 * title and desc are only stored by their setters and applied in onCreate. They take effect if set
 * before the dialog is first shown; later calls do not update the views.
 */
package org.dorretia.xhfincal.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import org.dorretia.xhfincal.R;

/**
 * Notice that a submission was received; title and text can be replaced before show, the button
 * closes it.
 */
public class MessageDialog extends Dialog {
    private String title;
    private String desc;

    public MessageDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    /**
     * This overloads Dialog.setTitle(CharSequence), so a String argument lands here and is placed
     * into tv_title, not into the window title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_layout);
        // TextUtils.isEmpty treats null and "" alike, so in both cases the text from the layout
        // stays.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
        if (!TextUtils.isEmpty(desc)) {
            ((TextView) findViewById(R.id.tv_desc)).setText(desc);
        }
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
