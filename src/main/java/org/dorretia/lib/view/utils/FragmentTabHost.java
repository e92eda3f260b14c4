/*
 * Subclass of the AndroidX FragmentTabHost that adds no behaviour; both constructors pass their
 * arguments straight to the parent.
 */
package org.dorretia.lib.view.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 底部Tab与Fragment切换（基于androidx的FragmentTabHost）
 */
public class FragmentTabHost extends androidx.fragment.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
