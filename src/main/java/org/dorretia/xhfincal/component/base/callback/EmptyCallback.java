/*
 * LoadSir state page whose view comes from the item_callback_empty layout; it overrides nothing
 * else.
 */
package org.dorretia.xhfincal.component.base.callback;

import com.kingja.loadsir.callback.Callback;

import org.dorretia.xhfincal.R;

public class EmptyCallback extends Callback {


    @Override
    protected int onCreateView() {
        return R.layout.item_callback_empty;
    }
}
