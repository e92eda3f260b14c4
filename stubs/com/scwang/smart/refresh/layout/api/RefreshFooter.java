// Stand-in for SmartRefreshLayout 2.x (com.scwang.smart.refresh.layout.api.RefreshFooter): the served
// io.github.scwang90 artifacts are built on the support library, which this androidx app lacks.
// The view shown below the content while it is pulled up and loading more; told each phase.
package com.scwang.smart.refresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    /** Idle: hidden below the content. */
    void onReset();

    /** Being pulled up; overThreshold: a release now starts loading. */
    void onPulling(boolean overThreshold);

    void onLoading();

    void onFinish(boolean success);

    /** Whether the list has no more pages; while true the footer says so and nothing loads. */
    void setNoMoreData(boolean noMoreData);
}
