// Stand-in for SmartRefreshLayout 2.x (com.scwang.smart.refresh.layout.api.RefreshHeader): the served
// io.github.scwang90 artifacts are built on the support library, which this androidx app lacks.
// The view shown above the content while it is pulled down and refreshing; told each phase.
package com.scwang.smart.refresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    /** Idle: hidden above the content. */
    void onReset();

    /** Being pulled; overThreshold: a release now starts a refresh. */
    void onPulling(boolean overThreshold);

    void onRefreshing();

    void onFinish(boolean success);
}
