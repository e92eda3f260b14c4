/*
 * Supplies a pull-to-refresh header made of one gray, centered label 50 dp tall, whose text the
 * refresh library changes through the IRefreshHeader hooks. Reset and pull show the pull prompt,
 * refreshing shows progress, and complete shows the done text.
 */
package org.dorretia.xhfincal.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ajguan.library.IRefreshHeader;
import com.ajguan.library.State;

import org.dorretia.basecore.utils.DpToPxUtils;

/**
 * 下拉刷新头部: tells the user what a pull does now, what the refresh is doing, and when it is done.
 */
public class RefreshHeaderView extends FrameLayout implements IRefreshHeader {

    private final TextView tvState;

    public RefreshHeaderView(Context context) {
        super(context);
        tvState = new TextView(context);
        tvState.setGravity(Gravity.CENTER);
        tvState.setTextColor(Color.GRAY);
        addView(tvState, new LayoutParams(LayoutParams.MATCH_PARENT, DpToPxUtils.dip2px(context, 50)));
        // Calling reset here gives the label its starting text before the first hook arrives.
        reset();
    }

    @Override
    public void reset() {
        tvState.setText("下拉刷新");
    }

    @Override
    public void pull() {
        tvState.setText("下拉刷新");
    }

    @Override
    public void refreshing() {
        tvState.setText("正在刷新...");
    }

    @Override
    public void onPositionChange(float currentPos, float lastPos, float refreshPos, boolean isTouch, State state) {
        // Only a finger-driven pull changes the prompt: at or past refreshPos (for example 120
        // against 100) it asks the user to release, and below it asks them to pull. Position
        // changes without touch leave the text alone.
        if (isTouch && state == State.PULL) {
            tvState.setText(currentPos >= refreshPos ? "释放立即刷新" : "下拉刷新");
        }
    }

    @Override
    public void complete() {
        tvState.setText("刷新完成");
    }
}
