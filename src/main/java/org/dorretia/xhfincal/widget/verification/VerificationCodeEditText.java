/*
 * Draws its own six-box code view over a number-only EditText. The constructor removes the
 * background and cursor, limits input to six characters and sets up the two paints.
 * onSelectionChanged keeps the caret at the end, so the digits fill the boxes from the left.
 * onDraw never calls the EditText's own drawing, so only the six equal boxes, spread across the
 * width with fixed gaps, and the digits centered in them are drawn.
 */
package org.dorretia.xhfincal.widget.verification;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-digit code input drawn as six boxes, one digit in each; the box the next digit goes into is
 * highlighted. It is an EditText, so text watchers see every change as usual.
 */
public class VerificationCodeEditText extends EditText {
    private static final int CODE_LENGTH = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private float gap;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // The gap between boxes is 10 dp, for example 30 px at density 3.
        gap = 10 * density;
        // With no background, the boxes drawn in onDraw are the only frame.
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter cuts any typed or pasted input past six characters, so code.length()
        // in onDraw never exceeds CODE_LENGTH.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 22 sp, because scaledDensity includes the user's font scale.
        textPaint.setTextSize(22 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Digits are only added or removed at the end.
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            // Moving the selection back to the end means a tap in the middle cannot place the
            // caret there, so deleting always removes the last digit.
            setSelection(getText().length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String code = getText() == null ? "" : getText().toString();
        float half = boxPaint.getStrokeWidth() / 2;
        // Six boxes share what five gaps leave: a 600 px wide view with 30 px gaps gives (600 −
        // 150) / 6 = 75 px per box.
        float boxWidth = (getWidth() - gap * (CODE_LENGTH - 1)) / CODE_LENGTH;
        // Boxes are square unless the view is shorter than a box is wide, in which case they take
        // the full height.
        float boxHeight = Math.min(getHeight(), boxWidth);
        // Centers the boxes vertically: a 100 px tall view with 75 px boxes starts them at 12.5
        // px.
        float top = (getHeight() - boxHeight) / 2;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Offsetting by the middle of ascent and descent centers the glyphs on the box's midline
        // rather than putting their baseline there.
        float baseline = top + boxHeight / 2 - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < CODE_LENGTH; i++) {
            float left = i * (boxWidth + gap);
            // Insetting by half the stroke keeps the whole stroke inside the view, so the edges at
            // 0 and at the full width are not clipped.
            box.set(left + half, top + half, left + boxWidth - half, top + boxHeight - half);
            // The box at index code.length() is the next to fill and is highlighted only while the
            // view is focused; with all six digits entered, no index matches and no box is
            // highlighted.
            boxPaint.setColor(i == code.length() && isFocused() ? Color.parseColor("#2D7BF4") : Color.parseColor("#DDDDDD"));
            // The corner radius is four half-strokes, which is twice the stroke width: 2 px at
            // density 1.
            canvas.drawRoundRect(box, 4 * half, 4 * half, boxPaint);
            if (i < code.length()) {
                // Each character is drawn at its box's horizontal center on the shared baseline.
                canvas.drawText(code.substring(i, i + 1), left + boxWidth / 2, baseline, textPaint);
            }
        }
    }
}
