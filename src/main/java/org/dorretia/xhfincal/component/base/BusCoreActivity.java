/*
 * Base activity that sets the screen-adaptation contract and offers a short-toast helper for
 * subclasses.
 */
package org.dorretia.xhfincal.component.base;

import android.os.Bundle;

import me.jessyan.autosize.internal.CustomAdapt;

import org.dorretia.basecore.base.BaseCoreActivity;
import org.dorretia.lib.util.system.ToastUtils;

public abstract class BusCoreActivity extends BaseCoreActivity implements CustomAdapt {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showToast(String text) {
        ToastUtils.showShortToast(getContext(), text);
    }

    /**
     * Subclasses are laid out as if the screen were 360 dp across, because isBaseOnWidth makes the
     * width the scaled dimension.
     */
    @Override
    public float getSizeInDp() {
        return 360;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
