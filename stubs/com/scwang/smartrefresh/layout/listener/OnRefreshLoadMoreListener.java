// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener),
// which no registry serves: the 1.x refresh and load-more callbacks in one listener.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
