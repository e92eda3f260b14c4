/*
 * Rotates a list of strings through a TextSwitcher on the main thread. create shows the first
 * string without animation and starts a self-reposting step. Each step moves to the next string
 * every three seconds, wrapping at the end. stop removes the pending step.
 */
package org.dorretia.xhfincal.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextSwitcher;

import java.util.List;

/**
 * 快讯轮播: shows the texts one after another in a TextSwitcher, a new one every few seconds.
 */
public class TextSwitcherAnimation {

    private static final long DELAY = 3000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextSwitcher textSwitcher;
    private List<String> texts;
    private int index;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            index = (index + 1) % texts.size();
            textSwitcher.setText(texts.get(index));
            handler.postDelayed(this, DELAY);
        }
    };

    public TextSwitcherAnimation(TextSwitcher textSwitcher, List<String> texts) {
        this.textSwitcher = textSwitcher;
        this.texts = texts;
    }

    /**
     * Shows the first text and starts the rotation.
     */
    public void create() {
        index = 0;
        textSwitcher.setCurrentText(texts.isEmpty() ? "" : texts.get(0));
        start();
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
        // Setting -1 makes the next step show the new list's first string, and lets start run even
        // for a one-string list.
        index = -1;
    }

    public void start() {
        stop();
        // With an empty list the modulo in next would divide by zero, so no step is posted.
        if (!texts.isEmpty() && (texts.size() > 1 || index < 0)) {
            handler.post(next);
        }
    }

    public void stop() {
        handler.removeCallbacks(next);
    }
}
