// Stand-in for the bannerlayout library (com.bannerlayout.Interface.OnBannerClickListener): a tap on a
// page, with its position and image.
package com.bannerlayout.Interface;

import android.view.View;

public interface OnBannerClickListener {
    void onBannerClick(View view, int position, Object model);
}
