/*
 * LoadSir state page inflated from the item_callback_empty_master_message layout, with no click or
 * lifecycle behaviour added.
 */
package org.dorretia.xhfincal.component.base.callback;

import com.kingja.loadsir.callback.Callback;

import org.dorretia.xhfincal.R;

public class EmptyMasterMessageCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.item_callback_empty_master_message;
    }
}
