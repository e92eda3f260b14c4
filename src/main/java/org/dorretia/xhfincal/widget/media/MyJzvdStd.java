/*
 * Standard player whose back button stays visible after it returns to normal screen mode.
 */
package org.dorretia.xhfincal.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

public class MyJzvdStd extends JzvdStd {
    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();

        // Set after the parent call, so this visibility is the final one.
        backButton.setVisibility(View.VISIBLE);
    }
}
