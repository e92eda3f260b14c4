package org.dorretia.xhfincal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dorretia.xhfincal.R;

/**
 * Text that shows at most MAX_COLLAPSED_LINES lines with a 展开/收起 toggle when it is longer. In a
 * list the collapsed state of each row is kept in the shared SparseBooleanArray under the row's
 * position (missing means collapsed), so a recycled view shows the row's own state.
 */
public class ExpandableTextView extends LinearLayout {
    private static final int MAX_COLLAPSED_LINES = 4;

    private TextView tvContent;
    private TextView tvToggle;
    /**
     * True means at most MAX_COLLAPSED_LINES lines show.
     */
    private boolean collapsed = true;
    /**
     * Set on a text change or a toggle. Only then does onMeasure redo the two-pass check.
     */
    private boolean relayout;
    private SparseBooleanArray collapsedStatus;
    private int position;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_expandable_text_view, this, true);
        tvContent = findViewById(R.id.tv_expandable_content);
        tvToggle = findViewById(R.id.tv_expandable_toggle);
        tvToggle.setOnClickListener(v -> {
            collapsed = !collapsed;
            if (collapsedStatus != null) {
                // Saved under the row position so that a recycled view restores this row's state.
                collapsedStatus.put(position, collapsed);
            }
            relayout = true;
            requestLayout();
        });
    }

    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        // A row never toggled reads as collapsed.
        collapsed = collapsedStatus.get(position, true);
        setText(text);
    }

    public void setText(CharSequence text) {
        relayout = true;
        tvContent.setText(text);
        requestLayout();
    }

    public CharSequence getText() {
        return tvContent.getText();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // While the view is GONE the flag stays set, so the check runs once it shows again.
        if (!relayout || getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        // Measure the full text first to learn whether it needs the toggle at all.
        tvToggle.setVisibility(View.GONE);
        tvContent.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text that fits in 4 lines keeps the toggle hidden and has no line limit.
        if (tvContent.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (collapsed) {
            tvContent.setMaxLines(MAX_COLLAPSED_LINES);
        }
        tvToggle.setText(collapsed ? "展开" : "收起");
        tvToggle.setVisibility(View.VISIBLE);
        // Measured again because the line limit and the toggle's visibility have changed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
