/*
 * Builds a horizontal input bar by inflating a layout into itself, then wires two click handlers
 * found by id. The send view reads the box and trims it; when text is left, it clears the box and
 * passes the text to the listener. The image view only forwards a choose-image event. The listener
 * may be set at any time or never, because each handler checks it for null at click time. The
 * keyboard helpers move focus onto or off the box and ask the input method manager to show or hide
 * the keyboard for it.
 */
package org.dorretia.xhfincal.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.dorretia.xhfincal.R;

/**
 * Comment input bar: an image button, the text box and a send button. Send hands the trimmed text
 * to the listener and clears the box; empty text is not sent.
 */
public class CommentEditText extends LinearLayout {
    private EditText etContent;
    private CommentListener listener;

    public CommentEditText(Context context) {
        this(context, null);
    }

    public CommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Eight dp in pixels, truncated by the cast: density 2.0 gives 16 px on each side, and
        // density 1.33 gives 10.64, which becomes 10.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // Passing this with attachToRoot true puts the layout's views inside the bar, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.widget_comment_edit_text, this, true);
        etContent = findViewById(R.id.et_comment_content);
        findViewById(R.id.tv_comment_send).setOnClickListener(v -> {
            String content = etContent.getText().toString().trim();
            // Input made only of whitespace trims to empty and is dropped here, and the box keeps
            // what was typed.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // The box is cleared before the listener runs, so the listener sees it empty; with no
            // listener set, the text is still cleared and lost.
            etContent.setText("");
            if (listener != null) {
                listener.onSend(content);
            }
        });
        findViewById(R.id.iv_comment_image).setOnClickListener(v -> {
            if (listener != null) {
                listener.onChooseImage();
            }
        });
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    /**
     * Focus goes to the box first so the keyboard opens for this box.
     */
    public void showSoftKeyboard() {
        etContent.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etContent, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftKeyboard() {
        etContent.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
    }

    public interface CommentListener {
        void onSend(String content);

        void onChooseImage();
    }
}
