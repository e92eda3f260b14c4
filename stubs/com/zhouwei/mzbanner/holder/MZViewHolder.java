// Stand-in for MZBanner's holder.MZViewHolder (com.zhouwei.mzbanner, not served): builds a banner
// page's view and fills it with that page's item.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
