// Stand-in for SmartRefreshLayout 2.x's classic header (com.scwang.smart.refresh.header.ClassicsHeader):
// the served io.github.scwang90 artifacts are built on the support library, which this androidx app
// lacks. A plain 60dp row whose text tells the refresh phase.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

public class ClassicsHeader extends FrameLayout implements RefreshHeader {

    private final TextView title;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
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
        title.setText("下拉可以刷新");
    }

    @Override
    public void onPulling(boolean overThreshold) {
        title.setText(overThreshold ? "释放立即刷新" : "下拉可以刷新");
    }

    @Override
    public void onRefreshing() {
        title.setText("正在刷新...");
    }

    @Override
    public void onFinish(boolean success) {
        title.setText(success ? "刷新完成" : "刷新失败");
    }
}
