/*
 * Builds a one-line live comment bar in code rather than from a layout: an edit box that takes the
 * free width and a blue send label beside it. A tap on send passes the box's text to the listener
 * and then clears the box. The host screen can call onBackAction from its back handling and stop
 * there when it returns true.
 */
package org.dorretia.xhfincal.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 直播评论输入条：输入框与“发送”，发送后清空输入框
 */
public class InputPanel extends LinearLayout {

    public interface InputPanelListener {
        void onSendClick(String text);
    }

    private final EditText editText;
    private InputPanelListener listener;

    public InputPanel(Context context) {
        this(context, null);
    }

    public InputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setHint("说点什么…");
        editText.setTextSize(14);
        editText.setSingleLine(true);
        // Width 0 with weight 1 makes the box take all the width the send label leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView btnSend = new TextView(context);
        btnSend.setText("发送");
        btnSend.setTextColor(Color.WHITE);
        btnSend.setBackgroundColor(Color.parseColor("#1A6DE5"));
        // The padding is in raw pixels, not dp, so it looks smaller on denser screens.
        btnSend.setPadding(30, 15, 30, 15);
        addView(btnSend, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        btnSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so a run of spaces counts as content and is sent as is.
                String text = editText.getText().toString();
                // Without a listener nothing is sent and the box keeps its text; the box is
                // cleared only after a send.
                if (listener != null && !TextUtils.isEmpty(text)) {
                    listener.onSendClick(text);
                    editText.setText("");
                }
            }
        });
    }

    public void setPanelListener(InputPanelListener listener) {
        this.listener = listener;
    }

    /**
     * 输入框有焦点时收起键盘并让出焦点，返回 true 表示已处理返回键
     */
    public boolean onBackAction() {
        // When the box lacks focus, false tells the caller the back press is still theirs to
        // handle.
        if (editText.hasFocus()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            editText.clearFocus();
            return true;
        }
        return false;
    }
}
