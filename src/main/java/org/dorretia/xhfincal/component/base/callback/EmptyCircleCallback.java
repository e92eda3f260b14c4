/*
 * LoadSir state page inflated from item_callback_empty_circle, adding no click or lifecycle
 * handling of its own.
 */
package org.dorretia.xhfincal.component.base.callback;

import com.kingja.loadsir.callback.Callback;

import org.dorretia.xhfincal.R;

public class EmptyCircleCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.item_callback_empty_circle;
    }
}
