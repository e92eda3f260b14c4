/*
 * Extends the newer refresh layout and also implements the older RefreshLayout interface, so
 * screens written against the 1.x listener can use it. The constructor sets the classic header and
 * footer once. setOnRefreshLoadMoreListener wraps the 1.x listener in a new-API adapter that hands
 * this layout, not the library's argument, to the old callbacks. A null listener is passed on as
 * null.
 */
package org.dorretia.xhfincal.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * The older screens' pull-to-refresh / load-more layout with the classic header and footer. It
 * takes the 1.x listener and hands itself to it; complete() ends whichever of the two is running.
 */
public class MyRefreshLayout extends SmartRefreshLayout implements RefreshLayout {

    public MyRefreshLayout(Context context) {
        this(context, null);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshHeader(new ClassicsHeader(context));
        setRefreshFooter(new ClassicsFooter(context));
    }

    public void setOnRefreshLoadMoreListener(final OnRefreshLoadMoreListener listener) {
        // The new-API refreshLayout argument is ignored; the old callbacks get
        // MyRefreshLayout.this, which has the type the 1.x interface expects.
        setOnRefreshLoadMoreListener(listener == null ? null : new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                listener.onRefresh(MyRefreshLayout.this);
            }

            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                listener.onLoadMore(MyRefreshLayout.this);
            }
        });
    }

    /**
     * Calling both finish methods lets one call end either gesture, so the screen need not track
     * whether a refresh or a load-more is running.
     */
    public void complete() {
        finishRefresh();
        finishLoadMore();
    }
}
