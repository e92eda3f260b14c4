// Stand-in for SmartRefreshLayout 2.x's classic footer (com.scwang.smart.refresh.footer.ClassicsFooter):
// the served io.github.scwang90 artifacts are built on the support library, which this androidx app
// lacks. A plain 60dp row whose text tells the load-more phase.
package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;

/**
 * One centered dark-gray label in a 60dp row, and attrs reach only FrameLayout. While noMoreData
 * is set, reset and pulling keep the no-more text, yet loading and finish still replace it.
 */
public class ClassicsFooter extends FrameLayout implements RefreshFooter {

    private final TextView title;
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.DKGRAY);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        onReset();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onReset() {
        title.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
    }

    @Override
    public void onPulling(boolean overThreshold) {
        if (!noMoreData) title.setText(overThreshold ? "释放立即加载" : "上拉加载更多");
    }

    @Override
    public void onLoading() {
        title.setText("正在加载...");
    }

    @Override
    public void onFinish(boolean success) {
        title.setText(success ? "加载完成" : "加载失败");
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        onReset();
    }
}
