/*
 * Builds the hint area shown at one end of a pull: an icon or a progress spinner beside a main
 * label and an optional sub-label, centred in a FrameLayout. The start flag picks the pull-down or
 * pull-up wording. The container drives it through pullToRefresh, releaseToRefresh, refreshing and
 * reset as its state changes. The container also reads getContentSize to size the padding that
 * hides it.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;

/**
 * 下拉/上拉时显示的提示区：图标、进度圈、提示文字与上次更新时间
 */
public class LoadingLayout extends FrameLayout implements ILoadingLayout {
    private final ImageView imageView;
    private final ProgressBar progressBar;
    private final TextView labelView;
    private final TextView subLabelView;
    /**
     * The state methods show these three labels. Setting a label changes the displayed text only
     * on the next matching state call.
     */
    private CharSequence pullLabel;
    private CharSequence refreshingLabel;
    private CharSequence releaseLabel;

    public LoadingLayout(Context context, boolean start) {
        super(context);
        // Sizes are given in dp and converted to pixels: at density 2, the 12dp padding is 24px,
        // and the 24dp icon and spinner are 48px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        LinearLayout inner = new LinearLayout(context);
        inner.setOrientation(LinearLayout.HORIZONTAL);
        inner.setGravity(Gravity.CENTER);
        inner.setPadding(padding, padding, padding, padding);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        imageView = new ImageView(context);
        inner.addView(imageView, new LinearLayout.LayoutParams(size, size));
        progressBar = new ProgressBar(context);
        // The spinner starts hidden, and only refreshing shows it in place of the icon.
        progressBar.setVisibility(View.GONE);
        inner.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        labelView = new TextView(context);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        subLabelView = new TextView(context);
        subLabelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subLabelView.setVisibility(View.GONE);
        texts.addView(labelView);
        texts.addView(subLabelView);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding;
        inner.addView(texts, textParams);
        addView(inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (start) {
            pullLabel = "下拉刷新";
            releaseLabel = "释放立即刷新";
            refreshingLabel = "正在刷新...";
        } else {
            pullLabel = "上拉加载更多";
            releaseLabel = "释放加载更多";
            refreshingLabel = "正在加载...";
        }
        // Puts the pull label and the idle icon state in place before the first display.
        reset();
    }

    /**
     * Measures itself unconstrained when not yet measured, so the height is known before the first
     * layout, which the container needs in its constructor. For example, at density 2, if the 48px
     * icon is the tallest item, the height is 24 + 48 + 24 = 96px.
     */
    public final int getContentSize() {
        if (getMeasuredHeight() == 0) {
            measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        return getMeasuredHeight();
    }

    public final void pullToRefresh() {
        labelView.setText(pullLabel);
    }

    public final void releaseToRefresh() {
        labelView.setText(releaseLabel);
    }

    public final void refreshing() {
        labelView.setText(refreshingLabel);
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void reset() {
        labelView.setText(pullLabel);
        // The icon shows only after a drawable has been set through setLoadingDrawable.
        imageView.setVisibility(imageView.getDrawable() != null ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        labelView.setTypeface(tf);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        subLabelView.setText(label);
        // A null or empty label hides the sub-label so that it takes no space.
        subLabelView.setVisibility(label == null || label.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
