/*
 * Makes a button with a 60-second cooldown. start disables it and shows the whole seconds left on
 * each tick. reset, reached when the timer finishes or the view detaches, restores the saved text
 * and enables the button again.
 */
package org.dorretia.xhfincal.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * SMS code button: start() disables it and counts down from 60 seconds ("45秒后重新获取"), then
 * enables it again with its own text.
 */
public class TimingButton extends Button {
    private static final long TOTAL_TIME = 60000;

    private CharSequence normalText;
    private CountDownTimer timer;

    public TimingButton(Context context) {
        super(context);
    }

    public TimingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        // A non-null timer means a countdown is already running, so a second start is ignored
        // instead of restarting it.
        if (timer != null) {
            return;
        }
        // Saved so reset can put the button's own text back after the countdown has replaced it.
        normalText = getText();
        setEnabled(false);
        timer = new CountDownTimer(TOTAL_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59400 ms left shows 60 and 1 ms shows 1, so the
                // label never reads 0 while the timer runs.
                setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        timer.start();
    }

    private void reset() {
        // The null check makes reset a no-op when no countdown is running, so detaching an idle
        // button leaves its text and state as they are.
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(normalText);
            setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping the timer when the view leaves its window keeps later ticks from changing a
        // detached button.
        reset();
        super.onDetachedFromWindow();
    }
}
